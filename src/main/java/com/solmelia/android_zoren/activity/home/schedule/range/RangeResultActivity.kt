/*
 * Shows voyages between two continents picked on the previous screen, chosen by a service that the
 * user can switch. initUI reads the "start" and "end" extras, which initData relies on. initData
 * posts the continent pair to get the services, keeps them in list for the picker popup and loads
 * the first page of voyages for the first service through getlistData. Each voyage becomes three
 * label and value entries in listBean, and scrolling to the end asks for further pages until
 * totalPage. Both requests send the same bean and mutate the same sqlParameterBean.
 */
package com.solmelia.android_zoren.activity.home.schedule.range

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.RangeRecySCVAdapter
import com.solmelia.android_zoren.adapter.RangeResultRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.RangeResultBean
import com.solmelia.android_zoren.data.RangeResultSvcBean
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_range_result.*

class RangeResultActivity : BaseBarActivity(), View.OnClickListener {
    // Continent names from the intent extras. Any value other than the six tested in initData
    // leaves the matching cnti_fm or cnti_to unset.
    var start: String? = null
    var end: String? = null
    // Backing list handed to the voyage adapter in initUI. getlist appends to this same instance,
    // so it must not be reassigned.
    var listBean: MutableList<RangeResultBean> = ArrayList();
    // Page of voyages last requested, starting at 1. onLoadMore raises it by one, and picking a
    // service in the popup sets it back to 1.
    var pageNo = 1
    var pageSize:Int? = 20
    var totalPage = 1
    var bean = Bean()
    var sqlParameterList = ArrayList<Bean.SqlParameterBean>()
    var sqlParameterBean = Bean.SqlParameterBean()
    // Services from the first request. The popup adapter reads this same list, so it is cleared
    // and refilled in place.
    var list: MutableList<RangeResultSvcBean.DataBean.ContentBean> = ArrayList();

    override fun initLayoutid(): Int {
        return R.layout.activity_range_result;
    }

    override fun initData() {
        getToken();
        showLoadingExt(this@RangeResultActivity,"loading！")
        // Maps each name to one letter, e.g. "Europe" gives "E". A null start makes every equals
        // false, so nothing is set.
        if (start.equals("Asia")) {
            sqlParameterBean.cnti_fm = "A"
        } else if (start.equals("Europe")) {
            sqlParameterBean.cnti_fm = "E"
        } else if (start.equals("America")) {
            sqlParameterBean.cnti_fm = "M"
        } else if (start.equals("Africa")) {
            sqlParameterBean.cnti_fm = "F"
        } else if (start.equals("Ocean")) {
            sqlParameterBean.cnti_fm = "O"
        } else if (start.equals("Undefined")) {
            sqlParameterBean.cnti_fm = "Z"
        }

        if (end.equals("Asia")) {
            sqlParameterBean.cnti_to = "A"
        } else if (end.equals("Europe")) {
            sqlParameterBean.cnti_to = "E"
        } else if (end.equals("America")) {
            sqlParameterBean.cnti_to = "M"
        } else if (end.equals("Africa")) {
            sqlParameterBean.cnti_to = "F"
        } else if (end.equals("Ocean")) {
            sqlParameterBean.cnti_to = "O"
        } else if (end.equals("Undefined")) {
            sqlParameterBean.cnti_to = "Z"
        }
        // sqlParameterList holds the shared parameter object, which bean serialises as the SQL
        // parameters. A refresh asks again for every service between the two continents.
        sqlParameterBean.svc_cd = null
        sqlParameterList.add(sqlParameterBean)
        bean.sqlParameter = sqlParameterList

        Log.e("TAGRange", Gson().toJson(bean))

        // Non-empty content shows view, fills list and chains into getlistData. The loading dialog
        // stays up until that second request ends. Null data or empty content shows no_null, and
        // an error shows wifi.
        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/SVC_C2C/all", GsonUtil.GsonString(bean),object : HttpCallback<RangeResultSvcBean>(){
            override fun success(t: RangeResultSvcBean?) {
                if (t != null) {
                    if (!t.data?.content.isNullOrEmpty()){
                        wifi.visibility = View.GONE
                        view.visibility =View.VISIBLE
                        no_null.visibility = View.GONE
                        list.clear()
                        list.addAll(t.data!!.content!!)

                        getlistData(t.data!!.content!![0].svc_cd!!)

                    }

                    else{
                        wifi.visibility = View.GONE
                        view.visibility =View.GONE
                        no_null.visibility = View.VISIBLE
                        dismissLoadingExt(this@RangeResultActivity)

                    }
                }

                else{
                    wifi.visibility = View.GONE
                    view.visibility =View.GONE
                    no_null.visibility = View.VISIBLE
                    dismissLoadingExt(this@RangeResultActivity)
                }
            }

            override fun error(message: String?) {
                wifi.visibility = View.VISIBLE
                view.visibility =View.GONE
                no_null.visibility = View.GONE
                dismissLoadingExt(this@RangeResultActivity)
            }

        })


    }

    // Posts one page request for service name with the current pageNo and pageSize. It writes name
    // into editRange, and onLoadMore reads it back from there for later pages. Rows are appended
    // to listBean by getlist.
    fun getlistData(name: String) {
        editRange.setText(name)
        // Clearing keeps exactly one parameter in sqlParameterList. The same sqlParameterBean still
        // carries cnti_fm and cnti_to from initData and now also gets svc_cd.
        sqlParameterList.clear()
        sqlParameterBean.svc_cd = name
        bean.pageNo = pageNo
        bean.pageSize = pageSize
        sqlParameterList.add(sqlParameterBean)
        bean.sqlParameter = sqlParameterList
        Log.e("TAG", Gson().toJson(bean))

        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/SVVD_C2C/page", GsonUtil.GsonString(bean),object : HttpCallback<RangeResultBean>(){
            override fun success(t: RangeResultBean?) {
                if (t != null) {
                   if (!t.data?.content.isNullOrEmpty()){
                       wifi.visibility = View.GONE
                       view1.visibility =View.VISIBLE
                       no_null1.visibility = View.GONE
                       // onLoadMore compares totalPage with pageNo. With
                       // totalPage 3, scrolling loads pages 2 and 3 and then stops.
                       totalPage = t.data!!.totalPage!!
                       getlist(t.data!!.content);

                       // The adapter's load state follows whether the page just loaded is the last
                       // one.
                       if (totalPage != pageNo) {
                           adapter.setLoadState(adapter.LOADING_COMPLETE)
                       } else {
                           adapter.setLoadState(adapter.LOADING_END)
                       }
                       // Sets the resource text first and then appends the total, e.g. the label
                       // followed by " 57".
                       size_range.setText(R.string.totals)
                       size_range.text =size_range.text.toString() + " "+ t.data!!.total
                       dismissLoadingExt(this@RangeResultActivity)
                   }
                    else{
                       // An empty page swaps in no_null1 rather than no_null, which belongs to the
                       // service request.
                       wifi.visibility = View.GONE
                       view1.visibility =View.GONE
                       no_null1.visibility = View.VISIBLE
                       dismissLoadingExt(this@RangeResultActivity)
                   }
                }

                else{
                    wifi.visibility = View.GONE
                    view1.visibility =View.GONE
                    no_null1.visibility = View.VISIBLE
                    dismissLoadingExt(this@RangeResultActivity)
                }
            }

            override fun error(message: String?) {
                Log.e("message",message!!)
                wifi.visibility = View.VISIBLE
                view.visibility =View.GONE
                no_null.visibility = View.GONE
                dismissLoadingExt(this@RangeResultActivity)
            }
        })


    }

    lateinit var adapter :RangeResultRecyAdapter
    @SuppressLint("NotifyDataSetChanged")
    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.setText(R.string.search_result)
        view_titleBar_goBackBtn.setOnClickListener {
            finish();
        }
        no_txt.text ="Empty Page"
        refresh.setOnClickListener {
            initData()
        }

        // Not focusable, so a tap reaches onClick and opens the service popup instead of editing
        // the text.
        editRange.isFocusable = false
        //文字描边加粗
        editRange.paint.style = Paint.Style.FILL_AND_STROKE
        //设置描边宽度
        editRange.paint.strokeWidth = 1.0f

        // The extras must exist and hold strings under "start" and "end", or these casts throw.
        val bundle = intent.extras!!
        start = bundle.get("start") as String
        end = bundle.get("end") as String
        val manager = LinearLayoutManager(this)

        adapter = RangeResultRecyAdapter(listBean, this)
        recyclerRange.layoutManager = manager
        recyclerRange.adapter = adapter
        // Fetches the next page only while pageNo differs from totalPage, reusing the service
        // shown in editRange.
        recyclerRange.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {

                if (totalPage != pageNo) {
                    pageNo += 1
                    getlistData(editRange.text.toString())
                }
            }

            override fun onRefresh() {
            }
        })
        editRange.setOnClickListener(this)
    }

    // Serves both editRange and the popup's close image, because initpop registers this activity
    // as the listener on img_finish.
    override fun onClick(view: View?) {
        if (view!!.id == R.id.editRange) {
            initpop()
        } else if (view.id == R.id.img_finish) {
            popupWindow.dismiss()
        }
    }

    // Builds one RangeResultBean per voyage with three entries: vessel name, voyage number and
    // consortium voyage. Each value falls back to "--" when null. Only the first entry is marked
    // selected, and it also carries vsl_cd, sch_voy_nr and remark.
    private fun getlist(content: List<RangeResultBean.DataBean.ContentBean>?) {

        content!!.forEach {
               val listOne = RangeResultBean()

               val list :MutableList<RangeResultBean.DatasBean> = ArrayList()
               (0..2).forEach {i ->
                 val  datasBean  =  RangeResultBean.DatasBean()
                   when (i) {
                       0 -> {
                           datasBean.isSelect = true
                           datasBean.contractId = it.vsl_en_nm?:"--"
                           datasBean.name = "Vessel"
                           datasBean.vsl = it.vsl_cd
                           datasBean.vslvoy = it.sch_voy_nr
                           datasBean.remark = it.remark
                       }
                       1 -> {
                           datasBean.isSelect = false
                           datasBean.contractId = it.sch_voy_nr?:"--"
                           datasBean.name = "Voyage No."
                       }
                       2 -> {
                           datasBean.isSelect = false
                           datasBean.contractId = it.consortium_voyage?:"--"
                           datasBean.name = "Consortium Voyage"
                       }
                   }


                   list.add(datasBean)

               }
               listOne.datas = list
            // Appends rather than replaces, so pages accumulate. The popup listener clears
            // listBean before loading another service.
            listBean.add(listOne)
        }
    }

    @SuppressLint("InflateParams", "NotifyDataSetChanged")
    private fun initpop() {
        // Inflates a fresh popup on every tap of editRange, listing the services from list.
        // popupWindow is replaced by the new instance.
        val view = LayoutInflater.from(this@RangeResultActivity).inflate(R.layout.popu_range, null)
        //点击消失popu的关闭按键
        val image = view.findViewById<ImageView>(R.id.img_finish)
        //加载列表
        val recyclerView = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        val manager = LinearLayoutManager(this@RangeResultActivity)
        val adapter = RangeRecySCVAdapter(list, this@RangeResultActivity)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        image.setOnClickListener(this)
        popupWindow = PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true
        // Setting a background drawable together with isOutsideTouchable lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(recyclerRange, Gravity.BOTTOM, 10, 10)
        // Dims the activity window to 0.7 while the popup shows. The dismiss listener restores 1.
        backgroundAlpha(this@RangeResultActivity, 0.7f)
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener {
            backgroundAlpha(this@RangeResultActivity, 1f)
            popupWindow.dismiss()
        }
        adapter.setOnItemClickListener(object :RangeRecySCVAdapter.OnItemClickListener{
            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(item: String) {
                // Resets paging, clears old rows and scrolls to the top before requesting page 1
                // of the chosen service.
                pageNo = 1
                listBean.clear()
                this@RangeResultActivity.adapter.setLoadState()
                recyclerRange.scrollToPosition(0)
                showLoadingExt(this@RangeResultActivity,"loading！")
                getlistData(item)
                backgroundAlpha(this@RangeResultActivity, 1f)
                popupWindow.dismiss()
            }
        })
    }

    // Assigned in initpop. The img_finish branch of onClick runs only after a popup has been
    // created.
    lateinit var popupWindow: PopupWindow
    // Changes the window's alpha on its attributes object, then assigns that object back so the
    // window applies it. FLAG_DIM_BEHIND is added on every call, including the restore to 1.
    fun backgroundAlpha(activity: Activity, alpha: Float) {
        val layoutParams = activity.window.attributes
        layoutParams.alpha = alpha
        activity.window.attributes = layoutParams
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    }


}

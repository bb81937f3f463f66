/*
 * Loads a vessel voyage's schedule page by page from an HTTP endpoint and shows it in two lists.
 * The first list is four header rows taken from the first record; the second collects the content
 * records of every page. initUI reads the vessel code, voyage and remark from the intent and sets
 * up the adapters and the scroll listener. initData posts the current pageNo, and its callback
 * switches between the content, empty and network-error views. Scrolling to the bottom advances
 * pageNo and calls initData again. The loading flag and totalPage keep a new request from starting
 * while one is in flight or after the last page. A response uses the lateinit adapters, so initUI
 * must have run before any response arrives.
 */
package com.solmelia.android_zoren.activity.home.schedule.range

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.RangeFullRecyAdapter
import com.solmelia.android_zoren.adapter.RangeVesselRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.RangeDetailBean
import com.solmelia.android_zoren.data.VesselDetailBean
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.solmelia.android_zoren.view.NewNestedScrollView
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson

class RangeDetailsActivity : BaseBarActivity() {
    /**
     * Header rows for the vessel list. getlist fills it only for page 1, so later pages don't add
     * them again.
     */
    var list = mutableListOf<RangeDetailBean.DataBean>()
    lateinit var adapterVessel:RangeVesselRecyAdapter

    /**
     * Collects the records of every page loaded so far. After each load, records with status "S"
     * are moved to the end.
     */
    var listCargo = mutableListOf<VesselDetailBean.DataBean.ContentBean>()
    lateinit var adapterFull:RangeFullRecyAdapter

    override fun initLayoutid(): Int {
        return R.layout.activity_range_details
    }

    /**
     * Comes from the "edit" intent extra and is sent as vsl_cd.
     */
    var vslCd:String? = null
    var vslVoy:String? = null
    var remark:String? = null
    /**
     * Stays 0 until the first non-empty response, so the bottom-scroll check cannot match it
     * before then.
     */
    var totalPage = 0
    var pageNo:Int = 1
    var loading = false
    var pageSize:Int? = 50
    /**
     * Reused as the request body. Each initData call overwrites its page fields and its parameter
     * list.
     */
    var bean = Bean()

    override fun initUI() {
        statusBarDarkFont(true)

        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.details)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }
        // Retries with the current pageNo, not page 1, so a later page that failed is asked for
        // again.
        findViewById<TextView>(R.id.refresh).setOnClickListener {
            initData()
        }
        findViewById<TextView>(R.id.no_txt).setText("Empty Page")

        vslCd = intent.getStringExtra("edit")
        vslVoy = intent.getStringExtra("vslvoy")
        remark = intent.getStringExtra("remark")

        var layoutManager = LinearLayoutManager(this)
        adapterVessel = RangeVesselRecyAdapter(list,this)
        findViewById<RecyclerView>(R.id.recyclerRangeVessel).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerRangeVessel).adapter = adapterVessel


        var layoutManagerFull = LinearLayoutManager(this)
        adapterFull = RangeFullRecyAdapter(listCargo,this)
        findViewById<RecyclerView>(R.id.recyclerRangeFull).layoutManager = layoutManagerFull
        findViewById<RecyclerView>(R.id.recyclerRangeFull).adapter = adapterFull


        findViewById<NewNestedScrollView>(R.id.view).addScrollChangeListener(object :
            NewNestedScrollView.AddScrollChangeListener {
            override fun onScrollState(state: NewNestedScrollView.ScrollState?) {

            }

            override fun onScrollChange(
                bottom: Boolean,
                top: Boolean,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                if(bottom){
                    // No page is asked for while one is loading. totalPage is from the last
                    // non-empty response, so loading stops once pageNo reaches it. With totalPage 3,
                    // pageNo goes 1, 2, 3 and then stops.
                    if (!loading && this@RangeDetailsActivity.totalPage != this@RangeDetailsActivity.pageNo){
                        this@RangeDetailsActivity.pageNo = this@RangeDetailsActivity.pageNo + 1
                        this@RangeDetailsActivity.initData()
                    }

                }
            }

        })


    }

    override fun initData() {

//        接口
        showLoadingExt(this,"loading！")
        loading = true
        var sqlParameterArray = mutableListOf<Bean.SqlParameterBean>()
        var sqlParameter = Bean.SqlParameterBean()
        // A missing extra becomes the text "null" here, because toString on a null String? returns
        // "null".
        sqlParameter.vsl_cd = vslCd.toString()
        sqlParameter.voy_no = vslVoy.toString()


        bean.pageNo = pageNo
        bean.pageSize = pageSize
        sqlParameterArray.add(sqlParameter)
        bean.sqlParameter = sqlParameterArray
        Log.e("TAG",Gson().toJson(bean))

        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/SVVD_VSL/page", GsonUtil.GsonString(bean),object :HttpCallback<VesselDetailBean>(){
            override fun success(t: VesselDetailBean?) {
                loading = false
                if (t != null) {
                    // A missing data or content counts as empty. A non-empty content also guarantees
                    // getlist has an entry at index 0.
                    if (!t.data?.content.isNullOrEmpty()){
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<NewNestedScrollView>(R.id.view).visibility = View.VISIBLE
                        findViewById<View>(R.id.no_null).visibility = View.GONE
                        // The !! throws if the server sends content without totalPage.
                        totalPage = t.data!!.totalPage!!
                        if (pageNo == 1){
                            getlist(t.data!!.content!!)
                            adapterVessel.setLoadState()
                        }
                        findViewById<TextView>(R.id.size_range).setText(R.string.totals)
                        // Builds the label from the localized totals text plus the server's total,
                        // e.g. "<totals> 120".
                        findViewById<TextView>(R.id.size_range).setText(findViewById<TextView>(R.id.size_range).text.toString()+" "+t.data!!.total)

                        listCargo.addAll(t.data!!.content!!)
                        // Move entries with change status "S" to the end of the list
                        var iter = listCargo.iterator()
                        var listNew= mutableListOf<VesselDetailBean.DataBean.ContentBean>()
                        while (iter.hasNext()){
                            var item = iter.next()
                            if (item.sch_chng_sts_cd.equals( "S", ignoreCase = false)){
                                iter.remove()
                                listNew.add(item)
                            }

                        }
                        listCargo.addAll(listNew)


                        adapterFull.setLoadState()


                        dismissLoadingExt(this@RangeDetailsActivity)
                    }else{
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<NewNestedScrollView>(R.id.view).visibility = View.GONE
                        findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                        dismissLoadingExt(this@RangeDetailsActivity)

                    }

                }else{
                    findViewById<View>(R.id.wifi).visibility = View.GONE
                    findViewById<NewNestedScrollView>(R.id.view).visibility = View.GONE
                    findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                    dismissLoadingExt(this@RangeDetailsActivity)
                }
            }

            // pageNo is not rolled back, so the refresh button asks again for the same page that
            // failed.
            override fun error(message: String?) {
                loading = false
                findViewById<View>(R.id.wifi).visibility = View.VISIBLE
                findViewById<NewNestedScrollView>(R.id.view).visibility = View.GONE
                findViewById<View>(R.id.no_null).visibility = View.GONE
                dismissLoadingExt(this@RangeDetailsActivity)
            }

        })
    }

    /**
     * Turns the first record into four label/value rows: vessel name, voyage number, consortium
     * voyage and the remark from the intent. Only the vessel row is selected. A null voyage field
     * shows "--", while a null vessel name shows the text "null" because it goes through toString.
     */
    private fun getlist(dataArray: List<VesselDetailBean.DataBean.ContentBean>) {
        var data = dataArray[0]
        for (i in 0..3){
            var rangeBean = RangeDetailBean.DataBean()
            if (i==0){
                rangeBean.isSelect = true
                rangeBean.name = "Vessel"
                rangeBean.contractId = data.vsl_en_nm.toString()
            }
            if (i==1){
                rangeBean.name = "Voyage No."
                rangeBean.contractId = data.sch_voy_nr?:"--"
            }
            if (i==2){
                rangeBean.name = "Consortium Voyage"
                rangeBean.contractId = data.consortium_voyage?:"--"
            }
            if (i==3){
                rangeBean.name = "Remark"

                // The remark uses "#" as a line break, so "Berth A#Delayed" shows on two lines. A
                // null or blank remark shows "--".
                if(remark.isNullOrBlank()) rangeBean.contractId = "--"
                else rangeBean.contractId = remark?.replace("#","\n")
            }

            list.add(rangeBean)
        }
    }
}

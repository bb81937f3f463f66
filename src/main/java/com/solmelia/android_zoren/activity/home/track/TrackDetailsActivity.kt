/*
 * Shows paged cargo tracking results for a search text passed in the launching intent. initUI
 * reads the text, attaches an adapter over the shared `list` and requests the next page when the
 * user scrolls to the end. initData posts the paging request, and getlist flattens each returned
 * row into eight labeled entries that are appended to `list`. Each response, empty result or error
 * shows exactly one of the results view, the empty view (`no_null`) or the network error view
 * (`wifi`).
 */
package com.solmelia.android_zoren.activity.home.track

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.TrackDetailsRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.Bean.SqlParameterBean
import com.solmelia.android_zoren.data.TrackDetailsBean
import com.solmelia.android_zoren.data.TrackDetailsBean.DatasBean
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson

class TrackDetailsActivity : BaseBarActivity() {
    /**
     * Search value taken from the intent extras. It is sent as `bl_nr` in every page request.
     */
    var text: String? = null
    var extras: Bundle? = null
    /**
     * The same instance is handed to the adapter. getlist appends to it and nothing here clears
     * it, so every successful response adds rows after those already present.
     */
    var list: MutableList<TrackDetailsBean> = ArrayList()
    /**
     * Holds the `totalPage` from the last successful response. Both counters start at 1, so
     * scrolling requests nothing until a response reports more than one page.
     */
    var page = 1
    /**
     * The page number sent in the next request. It only goes up, by one on each scroll to the end.
     */
    var pageNo = 1
    var pageSize: Int? = 50 //每页
    lateinit var myadapter: TrackDetailsRecyAdapter
    var bean = Bean()
    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.search_result)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.refresh).setOnClickListener {
            initData()
        }
        findViewById<TextView>(R.id.no_txt).setText("Empty Page")
        extras = intent.extras
        // The cast needs the "text" extra to be present and a String. Otherwise this line throws.
        text = extras!!["text"] as String
        // Appends the search text to the label's layout text. This runs once per initUI call.
        findViewById<TextView>(R.id.txt).setText(findViewById<TextView>(R.id.txt).text.toString() + " " + text)
        val manager = LinearLayoutManager(this)
        myadapter = TrackDetailsRecyAdapter(list, this)
        findViewById<RecyclerView>(R.id.recycler).layoutManager=manager
        findViewById<RecyclerView>(R.id.recycler).adapter=myadapter
        findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onRefresh() {}

            override fun onLoadMore() {
                // Stops paging once the page sent equals the reported total. With totalPage 3,
                // successive scrolls request pages 2 and 3, and after that nothing more.
                if (page == pageNo) {
                } else {
                    pageNo += 1
                    initData()
                }
            }
        })
    }

    override fun initData() {
        getToken()
        showLoadingExt(this,"loading！")
        // This local list and this local bean shadow the fields, which is why the request body is
        // reached as `this.bean`.
        val list = ArrayList<SqlParameterBean>()
        val bean = SqlParameterBean()
        // If `text` were null, toString would send the literal "null".
        bean.bl_nr=text.toString()
        this.bean.pageNo = pageNo
        this.bean.pageSize=pageSize
        list.add(bean)
        this.bean.sqlParameter= list
        Log.e("TAG", Gson().toJson(this.bean))
        // Sends the whole `Bean` (page number, page size and one parameter) as a JSON body. The
        // callback below handles the parsed `TrackDetailsBean`.
        postJson(
            "http://203.0.113.10:9987/dw-api/ZLH_DATA/CARGO_TRACKING/page",
           GsonUtil.GsonString(this.bean), object :
                HttpCallback<TrackDetailsBean>() {
                override fun success(t: TrackDetailsBean?) {
                    if (t != null) {
                        // The `!!` on data and content throw if the response has either one
                        // missing.
                        if (t.data!!.content!!.size > 0) {
                            findViewById<View>(R.id.wifi).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.v).visibility = View.VISIBLE
                            findViewById<View>(R.id.no_null).visibility = View.GONE
                            // Saves the total page count that the scroll listener compares
                            // against.
                            page =t.data!!.totalPage!!
                            getlist(t.data!!.content!!)
                            myadapter.setLoadState()
                            // Resets the label to the resource string before appending the total,
                            // so repeated responses don't build up text.
                            findViewById<TextView>(R.id.size).setText(R.string.totals)
                            findViewById<TextView>(R.id.size).setText(findViewById<TextView>(R.id.size).text.toString() + " " + t.data!!.total)
                            dismissLoadingExt(this@TrackDetailsActivity)
                        } else {
                            findViewById<View>(R.id.wifi).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.v).visibility = View.GONE
                            findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                            dismissLoadingExt(this@TrackDetailsActivity)
                        }
                    } else {
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.v).visibility = View.GONE
                        findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                        dismissLoadingExt(this@TrackDetailsActivity)
                    }
                }

                // Any request failure shows the network error view, with the refresh button that
                // calls initData again.
                override fun error(message: String?) {
                    findViewById<View>(R.id.wifi).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.v).visibility = View.GONE
                    findViewById<View>(R.id.no_null).visibility = View.GONE
                    dismissLoadingExt(this@TrackDetailsActivity)
                }
            })
    }

    override fun initLayoutid(): Int {
        return R.layout.activity_track_details
    }

    /**
     * Turns each row into one `TrackDetailsBean` holding eight label/value entries in a fixed
     * order, indexed 0 to 7. A null field becomes "--".
     */
    private fun getlist(t: List<TrackDetailsBean.DataBean.ContentBean>) {
        for (i in t.indices) {
            val bean = TrackDetailsBean()
            val arrayList = ArrayList<DatasBean>()
            for (e in 0..7) {
                val contid = DatasBean()
                when (e) {
                    0 -> {
                        // Only the first entry is marked selected, and only it carries
                        // `sys_bl_nr`.
                        contid.isSelect = true
                        contid.contractId = if (t[i].cont_nr == null) "--" else t[i].cont_nr
                        contid.name = "Container No."
                        contid.sys_bl_nr = t[i].sys_bl_nr
                    }
                    1 -> {
                        contid.isSelect = false
                        contid.contractId = if (t[i].cont_seal_nr == null) "--" else t[i].cont_seal_nr
                        contid.name = "Seal No."
                    }
                    2 -> {
                        contid.isSelect = false
                        contid.contractId = if (t[i].cont_tp_size_rmk == null) "--" else t[i].cont_tp_size_rmk
                        contid.name = "Type/Size"
                    }
                    3 -> {
                        contid.isSelect = false
                        contid.contractId = if (t[i].cont_mvt_evnt_st_dt == null) "--" else t[i].cont_mvt_evnt_st_dt
                        contid.name = "Event Date / Time"
                    }
                    4 -> {
                        contid.isSelect = false
                        contid.contractId = if (t[i].mvt_sts_nm == null) "--" else t[i].mvt_sts_nm
                        contid.name = "Status"
                    }
                    5 -> {
                        contid.isSelect = false
                        contid.contractId = if (t[i].place == null) "--" else t[i].place
                        contid.name = "Place"
                    }
                    6 -> {
                        contid.isSelect = false
                        // Needs both weight and unit to be present. For example, a weight of 1200
                        // with unit "T" gives "1200 T", and if either is missing the value is
                        // "--".
                        contid.contractId = if (t[i].cont_wt == null || t[i].wt_unt_cd == null) "--" else "" + t[i].cont_wt + " " +  t[i].wt_unt_cd
                        contid.name = "Weight"
                    }
                    7 -> {
                        contid.isSelect = false
                        contid.contractId = if (t[i].purchase_order_no == null) "--" else t[i].purchase_order_no
                        contid.name = "Purchase Order No"
                    }
                }
                arrayList.add(contid)
            }
            bean.datas=arrayList
            // Appends to the field `list` that the adapter displays, not to a local list.
            list.add(bean)
        }
    }
}

/*
 * Shows cargo tracking results for a container number, and an optional bill number, passed in the
 * launching intent. initUI reads those extras and binds two RecyclerViews to two lists. initData
 * posts one request body to two endpoints, one filling the sailing list and one filling the
 * routing list. Each callback switches between the retry view, the scrolling results and the empty
 * view, and showNoRows keeps one request's rows on screen when the other request returns nothing.
 * initData needs initUI to have run first, because it reads text and sys and uses the lateinit
 * adapters.
 */
package com.solmelia.android_zoren.activity.home.track

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.TrackCargoRecyAdapter
import com.solmelia.android_zoren.adapter.TrackSailingRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.TrackCargoBean
import com.solmelia.android_zoren.data.TrackCargoSailingBean
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.solmelia.android_zoren.view.NewNestedScrollView
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson

class CargoTrackingActivity: BaseBarActivity() {
    override fun initLayoutid(): Int {
        return R.layout.activity_cargo_tracking
    }
    /**
     * Intent extras, kept so initUI can read text and sys from them.
     */
    var extras: Bundle ?=null
    /**
     * Container number, sent as cont_nr in every request.
     */
    var text: String ?=null
    /**
     * Bill number, sent as bl_nr; it stays null when the intent has no "sys" extra.
     */
    var sys: String ?=null
    /**
     * Sailing rows shared with adapterSailing; they are cleared and refilled in place, so the
     * adapter keeps the same list.
     */
    var listDatas: MutableList<TrackCargoSailingBean.DataBean.ContentBean> = ArrayList()
    /**
     * Routing rows shared with myadapter, refilled in place the same way.
     */
    var listD: MutableList<TrackCargoBean.DataBean.ContentBean> = ArrayList()
    /**
     * Request body reused across calls; each initData call replaces its sqlParameter.
     */
    var bean = Bean()
    lateinit var adapterSailing:  TrackSailingRecyAdapter
    lateinit var myadapter: TrackCargoRecyAdapter

    var  isSelect = true
    override fun initData() {
        getToken()
        showLoadingExt(this,"loading！")
        // The body holds one parameter entry that carries both the bill and container numbers.
        var sqlParameter: MutableList<Bean.SqlParameterBean> = ArrayList()
        var sqlParameterBean = Bean.SqlParameterBean()
        sqlParameterBean.bl_nr = sys
        sqlParameterBean.cont_nr = text
        sqlParameter.add(sqlParameterBean)
        bean.sqlParameter = sqlParameter
        Log.e("TAGSSSS", Gson().toJson( bean))
        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/CARGO_TRACKING_SI/all", GsonUtil.GsonString(bean),object : HttpCallback<TrackCargoSailingBean>() {
            override fun success(result: TrackCargoSailingBean?) {
                if (result != null) {
                    if (result.data!!.content!!.size > 0) {
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<NewNestedScrollView>(R.id.v).visibility = View.VISIBLE
                        findViewById<View>(R.id.no_null).visibility = View.GONE
                        // Clearing before adding stops a refresh from doubling the rows.
                        listDatas.clear()
                        listDatas.addAll(result.data!!.content!!)
                        adapterSailing.setLoadState()
                        dismissLoadingExt(this@CargoTrackingActivity)
                    } else {
                        // No sailing rows is passed the routing list, so routing rows already
                        // shown stay visible.
                        showNoRows(listD, false)
                        dismissLoadingExt(this@CargoTrackingActivity)
                    }
                } else {
                    showNoRows(listD, false)
                    dismissLoadingExt(this@CargoTrackingActivity)
                }
            }
            override fun error(text: String?) {
                // A failed sailing request shows the retry page only when routing found nothing.
                showNoRows(listD, true)
                dismissLoadingExt(this@CargoTrackingActivity)
            }
        })


        Log.e("TAG", Gson().toJson( bean))
        // Same body as the sailing request; the two calls run independently and may finish in any
        // order.
        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/CARGO_TRACKING_ROUTING/all", GsonUtil.GsonString(bean),object : HttpCallback<TrackCargoBean>() {
            override fun success(result: TrackCargoBean?) {
                if (result != null) {
                    if (result.data!!.content!!.size > 0) {
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<NewNestedScrollView>(R.id.v).visibility = View.VISIBLE
                        findViewById<View>(R.id.no_null).visibility = View.GONE
                        listD.clear()
                        listD.addAll(result.data!!.content!!)
                        myadapter.setLoadState()
                        dismissLoadingExt(this@CargoTrackingActivity)
                    } else {
                        // Mirror of the sailing case: sailing rows already shown stay visible.
                        showNoRows(listDatas, false)
                        dismissLoadingExt(this@CargoTrackingActivity)
                    }
                } else {
                    showNoRows(listDatas, false)
                    dismissLoadingExt(this@CargoTrackingActivity)
                }
            }
            override fun error(text: String?) {
                showNoRows(listDatas, true)
                dismissLoadingExt(this@CargoTrackingActivity)
            }
        })
    }

    /**
     * Shows the retry page when the request [failed], else the empty page, but only while the
     * other request's list is empty: rows it found stay shown.
     */
    private fun showNoRows(otherList: List<*>, failed: Boolean) {
        // Example: the sailing request fails (failed = true) while listD holds 3 rows, so nothing
        // changes; if listD were empty, the retry view would show and the results and empty views
        // would hide.
        if (otherList.isEmpty()) {
            findViewById<View>(R.id.wifi).visibility = if (failed) View.VISIBLE else View.GONE
            findViewById<NewNestedScrollView>(R.id.v).visibility = View.GONE
            findViewById<View>(R.id.no_null).visibility = if (failed) View.GONE else View.VISIBLE
        }
    }

    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.search_result)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener { finish() }

        // Refresh re-sends both requests with the same text and sys values.
        findViewById<TextView>(R.id.refresh).setOnClickListener(View.OnClickListener { initData() })
        findViewById<TextView>(R.id.no_txt).setText("Empty Page")
        extras = intent.extras
        // The "text" extra is read as a String before any other extra.
        text = extras!!.get("text") as String
        if (extras!=null){
            // sys is set only when the extra exists; otherwise it stays null.
            if (extras?.get("sys")!=null)
            sys = extras?.get("sys") as String
        }

        // The adapter keeps a reference to listDatas, which initData later refills.
        adapterSailing = TrackSailingRecyAdapter(listDatas, this)
        var  manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerSailing).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerSailing).adapter = adapterSailing

        // The routing adapter likewise keeps a reference to listD.
        myadapter = TrackCargoRecyAdapter(listD, this)
        var  myManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerCargo).layoutManager = myManager
        findViewById<RecyclerView>(R.id.recyclerCargo).adapter = myadapter
    }

    private fun getlist(content: MutableList<TrackCargoBean.DataBean.ContentBean>) {

    }

}

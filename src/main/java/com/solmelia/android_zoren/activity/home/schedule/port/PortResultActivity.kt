/*
 * Requests one page of port schedule results from a remote endpoint and appends them to a list
 * shown in a RecyclerView, loading further pages as the user scrolls. initData builds the request
 * from the criteria fields and the adapter that initUI sets up from intent extras. pageNo and
 * totalPage are shared between the scroll listener and the response callback: onLoadMore advances
 * pageNo and calls initData again, and success updates totalPage and the adapter's load state.
 * Each response shows exactly one of three views: wifi on error, v with results, or no_null when
 * nothing came back.
 */
package com.solmelia.android_zoren.activity.home.schedule.port

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.PortResltRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.PortResultSBean
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_port_result.*

class PortResultActivity : BaseBarActivity() {
    lateinit var adapter: PortResltRecyAdapter
    var list: MutableList<PortResultSBean.DataBean.ContentBean> = mutableListOf()
    var period: String? = null
    var mode: String? = null
    var start: String? = null
    var end: String? = null
    var edit: String? = null
    // One-based page index sent as bean.pageNo; only onLoadMore changes it.
    var pageNo = 1
    var pageSize: Int? = 50

    // Total page count from the last successful response. It starts at 1 so that, with pageNo also
    // 1, onLoadMore requests nothing before the first reply.
    var totalPage = 1

    // A single request bean reused across calls; each initData overwrites its pageNo, pageSize and
    // sqlParameter.
    var bean = Bean()
    override fun initData() {
        getToken()
        showLoadingExt(this@PortResultActivity, "loading！")

        val sqlParameterList: MutableList<Bean.SqlParameterBean> = mutableListOf()
        val beanSql = Bean.SqlParameterBean()
        // If mode is null, only_ocean_ind stays unset. The exact text "Including Feeder Vessels"
        // maps to "N", and any other value maps to "Y".
        if (mode != null) {
            if (mode == "Including Feeder Vessels") {
                beanSql.only_ocean_ind = "N"
            } else {
                beanSql.only_ocean_ind = "Y"
            }
        }
        // toString on a null String gives the text "null", so a missing criterion is sent as that
        // literal word.
        beanSql.loc_nm = edit.toString()
        beanSql.date_fm = start.toString()
        beanSql.date_to = end.toString()
        bean.pageNo = pageNo
        bean.pageSize = pageSize

        sqlParameterList.add(beanSql)
        bean.sqlParameter = sqlParameterList
        Log.e("TAGPORT", Gson().toJson(bean))
        //网络请求
        postJson(
            "http://203.0.113.10:9987/dw-api/ZLH_DATA/SVVD_PORT/page",
            GsonUtil.GsonString(bean), object : HttpCallback<PortResultSBean>() {
                // A failed request shows the wifi view and hides both the results and empty views.
                override fun error(message: String?) {
                    findViewById<View>(R.id.wifi).visibility = View.VISIBLE
                    v.visibility = View.GONE
                    no_null.visibility = View.GONE
                    dismissLoadingExt(this@PortResultActivity)

                }

                override fun success(data: PortResultSBean?) {
                    if (data != null) {
                        // A null data.data, a null content or an empty content list all fall into
                        // the empty branch.
                        if (!data.data?.content.isNullOrEmpty()) {
                            findViewById<View>(R.id.wifi).visibility = View.GONE
                            v.visibility = View.VISIBLE
                            no_null.visibility = View.GONE
                            totalPage = data.data!!.totalPage!!
                            list.addAll(data.data!!.content!!)
                            // Example: with totalPage 3 and pageNo 1 the adapter gets
                            // LOADING_COMPLETE, so more pages can load. Once pageNo reaches 3 it
                            // gets LOADING_END.
                            if (totalPage != pageNo) {
                                adapter.setLoadState(adapter.LOADING_COMPLETE)
                            } else {
                                adapter.setLoadState(adapter.LOADING_END)
                            }

                            // Reset to the base string first, so appending the total does not
                            // stack up across pages.
                            size_port.setText(R.string.totals)
                            size_port.setText(size_port.text.toString() + " " + data.data!!.total)

                            dismissLoadingExt(this@PortResultActivity)

                        } else {

                            findViewById<View>(R.id.wifi).visibility = View.GONE
                            v.visibility = View.GONE
                            no_null.visibility = View.VISIBLE
                            dismissLoadingExt(this@PortResultActivity)

                        }
                    } else {
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        v.visibility = View.GONE
                        no_null.visibility = View.VISIBLE
                        dismissLoadingExt(this@PortResultActivity)
                    }
                }
            })
        //网络请求end


    }


    override fun initLayoutid(): Int {
        return R.layout.activity_port_result
    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.setText(R.string.search_result)
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        refresh.setOnClickListener {
            // Runs initData again with the current pageNo and appends the result to the existing
            // list.
            initData()
        }
        no_txt.setText("Empty Page")
        // The !! and the as String casts throw if the intent lacks any of these five keys or any
        // value is not a String.
        val extras: Bundle = intent.extras!!
        period = extras.get("period") as String
        mode = extras.get("mode") as String
        start = extras.get("start") as String
        end = extras.get("end") as String
        edit = extras.get("edit") as String


        adapter = PortResltRecyAdapter(list, this)
        recyclerPort.layoutManager = LinearLayoutManager(this)
        recyclerPort.adapter = adapter


        recyclerPort.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onRefresh() {
            }

            // Requests the next page only while pages remain. Example: with pageNo 1 and totalPage
            // 3, pageNo becomes 2 before the request is sent.
            override fun onLoadMore() {
                if (totalPage != pageNo) {
                    pageNo = pageNo + 1
                    initData()
                }
            }


        })


    }

}

/*
 * Shows a paged list of point-to-point results for search criteria passed in as a
 * HistorySchedulePointBean extra. initUI reads that extra, binds the adapter to the shared list
 * field and installs an endless-scroll listener. initData turns the criteria into one SQL
 * parameter entry, posts it with the current pageNo and pageSize, and appends each returned page
 * to the same list. The scroll listener and the HTTP callback share the list, pageNo and totalPage
 * fields, and initUI must run before initData so that historyTabBean is set.
 */
package com.solmelia.android_zoren.activity.home.schedule.point

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.PointResultRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.HistorySchedulePointBean
import com.solmelia.android_zoren.data.PointResultBean
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.solmelia.android_zoren.utils.TimeUtils
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_point_details_result.*
import java.text.SimpleDateFormat
import java.util.ArrayList

/**点对点列表
 * */
class PointDetailsResultActivity : BaseBarActivity() {
    lateinit var adapter: PointResultRecyAdapter
    var historyTabBean: HistorySchedulePointBean? = null
    /**
     * Backing list handed to the adapter by reference; pages are appended here and never replaced,
     * so each request adds rows below the earlier ones.
     */
    var list: MutableList<PointResultBean.DataBean.ContentBean> = ArrayList()
    /**
     * Request body reused across page loads; every initData call overwrites its pageNo, pageSize
     * and sqlParameter.
     */
    var bean = Bean()
    /**
     * Set from the response's totalPage. It starts at 1, so the scroll listener requests nothing
     * until a first page has arrived with a larger count.
     */
    var totalPage = 1
    /**
     * Page to request next. For example, with totalPage 3 the scroll listener requests pages 2 and
     * 3, then stops once pageNo equals totalPage.
     */
    var pageNo = 1
    var pageSize: Int? = 50
    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.setText(R.string.search_result)
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        refresh.setOnClickListener {
            initData()
        }
        no_txt.setText("Empty Page")

        // The non-null assertion throws if the activity was started without extras, and the cast
        // throws if the value is not a HistorySchedulePointBean.
        historyTabBean =
            intent.extras!!.getSerializable("historyTabBean") as HistorySchedulePointBean
        var linearLayoutManager = LinearLayoutManager(this)
        adapter = PointResultRecyAdapter(list, this)
        recyclerPoint.layoutManager = linearLayoutManager
        recyclerPoint.adapter = adapter
        // Runs while the list is still empty, so the label gets " 0" appended until a successful
        // response rewrites it.
        size_port.text = "${size_port.text.toString()} ${list.size}"
        adapter.setOnItemClickListener(object : PointResultRecyAdapter.OnItemClickListener {
            override fun onClick(item: String) {
            }
        })
        recyclerPoint.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Stops paging once the last page has been requested.
                if (totalPage != pageNo) {
                    pageNo += 1
                    //请求数据接口
                    initData()
                }
            }

            override fun onRefresh() {
            }
        })
    }

    override fun initData() {
        getToken()

        // With no criteria, nothing is requested and no loading indicator is shown.
        if (historyTabBean != null) {
            this.showLoadingExt("loading！")
            // These locals shadow the list and bean fields, which is why the fields are reached
            // through this and through the qualified this inside the callback.
            val list: MutableList<Bean.SqlParameterBean> = ArrayList<Bean.SqlParameterBean>()
            val bean = Bean.SqlParameterBean()
            bean.multi_ind = historyTabBean!!.multi_ind.toString()
            // multi_ind picks which end may hold several ports, and that side is joined with
            // semicolons: listOrigin [A, B, C] becomes "A;B;C", while a single item stays "A". Any
            // other value leaves port_fm and port_to unset.
            if (historyTabBean!!.multi_ind.equals("SS")) {
                bean.port_fm = historyTabBean!!.origin.toString()
                bean.port_to = historyTabBean!!.destination.toString()
            } else if (historyTabBean!!.multi_ind.equals("MS")) {
                var port: String = ""
                for (i in 0 until historyTabBean!!.listOrigin!!.size) {
                    if (i != historyTabBean!!.listOrigin!!.size - 1) {
                        port = port + historyTabBean!!.listOrigin!![i] + ";"
                    } else {
                        port = port + historyTabBean!!.listOrigin!![i]
                    }
                }
                bean.port_fm = port
                bean.port_to = historyTabBean!!.destination.toString()
            } else if (historyTabBean!!.multi_ind.equals("SM")) {
                var port: String = ""
                for (i in 0 until historyTabBean!!.listDestination!!.size) {
                    if (i != historyTabBean!!.listDestination!!.size - 1) {

                        port = port + historyTabBean!!.listDestination!![i] + ";"
                    } else {
                        port = port + historyTabBean!!.listDestination!![i]
                    }
                }
                bean.port_fm = historyTabBean!!.origin.toString()
                bean.port_to = port
            }
            // A null or blank facility selection is sent as the literal "nvl".
            if (historyTabBean!!.selectedOrigin != null && !historyTabBean!!.selectedOrigin!!.isBlank()) {
                bean.fcil_fm = historyTabBean!!.selectedOrigin.toString()
            } else {
                bean.fcil_fm = "nvl"
            }
            if (historyTabBean!!.selectedDestination != null && !historyTabBean!!.selectedDestination!!.isBlank()

            ) {
                bean.fcil_to = historyTabBean!!.selectedDestination.toString()
            } else {
                bean.fcil_to = "nvl"
            }
            bean.trans_days = historyTabBean!!.priority.toString()
            // "Container" mode covers the whole month of periodDate: slashes become dashes before
            // parsing, then the first and last day of that month are formatted as yyyy-MM-dd.
            // "List" mode sends periodStart and periodEnd as given, and any other value leaves
            // both dates unset.
            if (historyTabBean!!.periodCheckDate.equals("Container")) {
                var date = TimeUtils.strToDate(historyTabBean!!.periodDate!!.replace("/", "-"))
                    val startDay = TimeUtils.getStartTimeOfCurrentMonth(date)//获取当月第一天
                    val endDay = TimeUtils.getEndTimeOfCurrentMonth(date)//获取当月最后一天
                    var format = SimpleDateFormat("yyyy-MM-dd")//声明一个时间格式对象
                bean.date_fm = format.format(startDay)
                bean.date_to = format.format(endDay)
            } else if (historyTabBean!!.periodCheckDate.equals("List")) {
                bean.date_fm = historyTabBean!!.periodStart
                bean.date_to = historyTabBean!!.periodEnd
            }
            // Only "Departure" and "Arrival" set ad_ind; other values leave it unset.
            if (historyTabBean!!.period.equals("Departure")) {
                bean.ad_ind = "D"
            } else if (historyTabBean!!.period.equals("Arrival")) {
                bean.ad_ind = "A"
            }
            this.bean.pageNo = pageNo
            this.bean.pageSize = pageSize
            // The request carries exactly one parameter entry.
            list.add(bean)
            this.bean.sqlParameter = list
            Log.e("TAGP2P2", Gson().toJson(this.bean))
            postJson(
                "http://203.0.113.10:9987/dw-api/ZLH_DATA/SVVD_P2P2/page",
                GsonUtil.GsonString(this.bean), object : HttpCallback<PointResultBean>() {
                    override fun success(t: PointResultBean?) {
                        if (t != null) {
                            // A non-null response with null data or content throws here instead of
                            // reaching the empty-state branch.
                            if (t.data!!.content!!.size > 0) {
                                wifi.visibility = View.GONE
                                view.visibility = View.VISIBLE
                                no_null.visibility = View.GONE

                                // totalPage is refreshed only from non-empty pages, and the scroll
                                // listener compares pageNo against it.
                                totalPage = t.data!!.totalPage!!
                                this@PointDetailsResultActivity.list.addAll(t.data!!.content!!)
                                adapter.setLoadState()
                                // The label is reset to the totals string before the server's
                                // total is appended, so it does not grow across pages.
                                size_port.setText(R.string.totals)
                                size_port.text =
                                    size_port.text.toString() + " " + t.data!!.total
                                this@PointDetailsResultActivity.dismissLoadingExt()
                            } else {
                                wifi.visibility = View.GONE
                                view.visibility = View.GONE
                                no_null.visibility = View.VISIBLE
                                this@PointDetailsResultActivity.dismissLoadingExt()
                            }
                        } else {


                            wifi.visibility = View.GONE
                            view.visibility = View.GONE
                            no_null.visibility = View.VISIBLE
                            this@PointDetailsResultActivity.dismissLoadingExt()
                        }
                    }

                    // A failed request shows the network-error view and leaves pageNo at the value
                    // already incremented by the scroll listener.
                    override fun error(message: String?) {
                        wifi.visibility = View.VISIBLE
                        view.visibility = View.GONE
                        no_null.visibility = View.GONE
                        this@PointDetailsResultActivity.dismissLoadingExt()
                    }
                })

        }
    }

    override fun initLayoutid() = R.layout.activity_point_details_result
}

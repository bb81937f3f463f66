/*
 * Shows point-to-point schedule results for the search passed in through the intent, as a paged
 * list and a month calendar that marks days with sailings. initUI reads the
 * HistorySchedulePointBean and wires the month arrows, calendar day taps and endless scroll. Each
 * of these changes historyTabBean, pageNo and list, then calls initData, which turns the bean into
 * one SQL parameter set, posts it and appends the returned page. In "Container" mode the query
 * covers a whole month and rebuilds the calendar; in "List" mode it covers periodStart to
 * periodEnd. Tapping a day outside the shown month first loads that month, then queries the day
 * through isTime and checkTime.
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
import com.demo.baselibrary.utils.calendar.CalendarView
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_point_result.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class PointResultActivity : BaseBarActivity() {

    /**
     * initData's success path uses this adapter and historyTabBean, so initUI must have set both
     * before any response arrives.
     */
    lateinit var adapter: PointResultRecyAdapter
    /**
     * The adapter is built on this same list object, so callers clear and append in place rather
     * than reassigning it.
     */
    var list = mutableListOf<PointResultBean.DataBean.ContentBean>()
    var bean: Bean = Bean()
    /**
     * Replaced from every response; onLoadMore stops requesting once pageNo equals it.
     */
    var totalPage: Int = 1
    var pageNo = 1
    var pageSize: Int? = 50
    var historyTabBean: HistorySchedulePointBean? = null
    var day: Int? = null
    /**
     * Month shown in the header; first set by initview from periodDate, then moved by the arrows
     * and by day taps.
     */
    var year: Int? = null
    var month: Int? = null
    /**
     * When true, a day outside the shown month was tapped and checkTime holds it as yyyy-MM-dd, to
     * be queried once that month has loaded.
     */
    var isTime = false
    var checkTime: String? = null

    /**
     * Does nothing when historyTabBean is null; otherwise rebuilds the whole request from the bean
     * on every call.
     */
    override fun initData() {
        getToken()
        if (historyTabBean != null) {
            showLoadingExt(this, "loading！")
            // These locals shadow the list and bean fields; this.bean is the request envelope that
            // is actually posted.
            val list = ArrayList<Bean.SqlParameterBean>()
            val bean = Bean.SqlParameterBean()
            // Split before the request so the success callback can pass [year, month] to initview;
            // periodDate must be non-null even in List mode.
            val yearMonth = historyTabBean!!.periodDate!!.split('/')
            Log.e("TAG", Gson().toJson(historyTabBean))
            // SS sends origin and destination as they are; MS joins listOrigin and SM joins
            // listDestination with ';'. Any other value leaves both ports unset.
            bean.multi_ind = historyTabBean!!.multi_ind.toString()
            if (historyTabBean!!.multi_ind == "SS") {
                bean.port_fm = historyTabBean!!.origin.toString()
                bean.port_to = historyTabBean!!.destination.toString()
            } else if (historyTabBean!!.multi_ind == "MS") {
                var port = ""
                // A ';' follows every element but the last, so [A, B, C] becomes "A;B;C" and an
                // empty list gives "".
                for (i in 0 until historyTabBean!!.listOrigin!!.size) {
                    if (i != historyTabBean!!.listOrigin!!.size - 1) {
                        port += historyTabBean!!.listOrigin!![i] + ";"
                    } else {
                        port += historyTabBean!!.listOrigin!![i]
                    }
                }
                bean.port_fm = port
                bean.port_to = historyTabBean!!.destination.toString()
            } else if (historyTabBean!!.multi_ind == "SM") {
                var port = ""
                for (i in 0 until historyTabBean!!.listDestination!!.size) {
                    if (i != historyTabBean!!.listDestination!!.size - 1) {
                        port += historyTabBean!!.listDestination!![i] + ";"
                    } else {
                        port += historyTabBean!!.listDestination!![i]
                    }
                }
                bean.port_fm = historyTabBean!!.origin.toString()
                bean.port_to = port
            }

            // A null or blank selected facility is sent as the literal "nvl".
            if (!historyTabBean!!.selectedOrigin.isNullOrBlank()) {
                bean.fcil_fm = historyTabBean!!.selectedOrigin.toString()
            } else {
                bean.fcil_fm = "nvl"
            }
            if (!historyTabBean!!.selectedDestination.isNullOrBlank()) {
                bean.fcil_to = historyTabBean!!.selectedDestination.toString()
            } else {
                bean.fcil_to = "nvl"
            }
            bean.trans_days = historyTabBean!!.priority.toString()
            // Container mode parses periodDate with '/' turned into '-' and sends the first and
            // last day of that month as yyyy-MM-dd. List mode copies periodStart and periodEnd.
            // Any other value leaves both dates unset.
            if (historyTabBean!!.periodCheckDate == "Container") {
                val dateText = historyTabBean!!.periodDate!!.replace("/", "-")
                val date = TimeUtils.strToDate(dateText)
                val startDay = TimeUtils.getStartTimeOfCurrentMonth(date)

                val endDay = TimeUtils.getEndTimeOfCurrentMonth(date)
                val format = SimpleDateFormat("yyyy-MM-dd")
                bean.date_fm = format.format(startDay)
                bean.date_to = format.format(endDay)

            } else if (historyTabBean!!.periodCheckDate == "List") {
                bean.date_fm = historyTabBean!!.periodStart
                bean.date_to = historyTabBean!!.periodEnd
            }
            // Also decides whether initview reads the ETD or the ETA field of each row.
            if (historyTabBean!!.period == "Departure") {
                bean.ad_ind = "D"
            } else if (historyTabBean!!.period == "Arrival") {
                bean.ad_ind = "A"
            }
            // sqlParameter is replaced by a one-element list on each call, so repeated loads never
            // pile up parameter sets.
            this.bean.pageNo = pageNo
            this.bean.pageSize = pageSize
            list.add(bean)
            this.bean.sqlParameter = list
            Log.e("TAGP2P2", Gson().toJson(this@PointResultActivity.bean))
            postJson(
                "http://203.0.113.10:9987/dw-api/ZLH_DATA/SVVD_P2P2/page",
                GsonUtil.GsonString(this@PointResultActivity.bean),
                object :
                    HttpCallback<PointResultBean>() {
                    override fun success(t: PointResultBean?) {
                        if (t != null) {
                            wifi.visibility = View.GONE
                            view.visibility = View.VISIBLE
                            no_null.visibility = View.GONE
                            // Rows are appended, so load-more pages build up; a new query relies
                            // on its caller having cleared the list.
                            totalPage = t.data!!.totalPage!!
                            this@PointResultActivity.list.addAll(t.data!!.content!!)
                            adapter.setLoadState()
                            // The calendar is rebuilt only for month queries, from the yearMonth
                            // captured before the request, so a single-day result leaves the
                            // month's marks in place.
                            if (historyTabBean!!.periodCheckDate == "Container") {
                                initview(this@PointResultActivity.list, yearMonth)
                            }
                            // A day of another month was picked: after loading that month, query the day itself
                            if (isTime) {
                                // Reset before the nested initData call so that call's response
                                // does not start yet another reload.
                                isTime = false
                                historyTabBean!!.periodCheckDate = "List"
                                historyTabBean!!.periodStart = checkTime
                                historyTabBean!!.periodEnd = checkTime
                                pageNo = 1
                                this@PointResultActivity.list.clear()
                                initData()
                            }
                            dismissLoadingExt(this@PointResultActivity)
                        } else {
                            wifi.visibility = View.GONE
                            view.visibility = View.GONE
                            no_null.visibility = View.VISIBLE
                            dismissLoadingExt(this@PointResultActivity)
                        }
                    }

                    override fun error(message: String?) {
                        // The wifi view holds the refresh button, which resends the same query.
                        wifi.visibility = View.VISIBLE
                        view.visibility = View.GONE
                        no_null.visibility = View.GONE
                        dismissLoadingExt(this@PointResultActivity)
                    }
                }
            )
        }
    }


    /**
     * Stores year and month, moves the calendar and writes a zero-padded yyyy-MM header, then
     * marks each day that has a departure or arrival.
     */
    fun initview(content: List<PointResultBean.DataBean.ContentBean>, splitFirst: List<String>) {
        year = splitFirst[0].toInt()
        month = splitFirst[1].toInt()
        calenDar.setYearMonth(splitFirst[0].toInt(), splitFirst[1].toInt())
        // Pads single-digit months so the header matches the yyyy-MM format that day taps compare
        // against.
        if (splitFirst[1].toInt() < 10) {
            txt_data.text = splitFirst[0] + "-0" + splitFirst[1]
        } else {
            txt_data.text = splitFirst[0] + "-" + splitFirst[1]
        }
        val list = ArrayList<String>()
        for (bean in content) {
            if (historyTabBean!!.period == "Departure") {
                val portFmCurtEtd = bean.port_fm_curt_etd!!
                // Keeps the text before the first space, so the timestamp must contain one;
                // indexOf returning -1 would make substring throw.
                val substring = portFmCurtEtd.substring(0, portFmCurtEtd.indexOf(" "))
                list.add(substring)
            } else if (historyTabBean!!.period == "Arrival") {
                val portToCurtEta = bean.port_to_curt_eta!!
                val substring = portToCurtEta.substring(0, portToCurtEta.indexOf(" "))
                list.add(substring)
            }
        }
        // The sorted set drops repeated days and orders them as strings, which for zero-padded
        // yyyy-MM-dd is date order.
        calenDar.setIntervalList(list.toSortedSet().toList())
    }

    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.setText(R.string.search_result)
        view_titleBar_goBackBtn.setOnClickListener { finish() }
        // Resends the current query with pageNo and list unchanged.
        refresh.setOnClickListener {
            initData()
        }

        no_txt.text = "Empty Page"

        val bundle = intent.extras
        // Extras must exist and hold this key, or the activity fails here.
        historyTabBean = bundle!!.getSerializable("historyTabBean") as HistorySchedulePointBean
        val layoutManager = LinearLayoutManager(this@PointResultActivity)
        adapter = PointResultRecyAdapter(list, this@PointResultActivity)
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
        // Item clicks are not handled
        adapter.setOnItemClickListener(object : PointResultRecyAdapter.OnItemClickListener {
            override fun onClick(item: String) {
            }
        })

        // Steps back one month and wraps month 1 to 12 of the previous year. It then starts a
        // fresh month query at page 1 and resets the calendar.
        img_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                month = month!! - 1
                if (month == 0) {
                    month = 12
                    year = year!! - 1
                }
                if (month!! < 10) {
                    txt_data.text = "$year-0$month"
                } else {
                    txt_data.text = "$year-$month"
                }
                isTime = false
                historyTabBean!!.periodCheckDate = "Container"
                historyTabBean!!.periodDate = "$year/$month"
                pageNo = 1
                list.clear()
                initData()
                calenDar.setYearMonth(year!!, month!!)
                calenDar.reset()
            }
        })
        // Steps forward one month and wraps month 12 to 1 of the next year, then reloads the same
        // way as the left arrow.
        img_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                month = month!! + 1
                if (month!! > 12) {
                    month = 1
                    year = year!! + 1
                }
                if (month!! < 10) {
                    txt_data.text = "$year-0$month"
                } else {
                    txt_data.text = "$year-$month"
                }
                isTime = false
                historyTabBean!!.periodCheckDate = "Container"
                historyTabBean!!.periodDate = "$year/$month"
                pageNo = 1
                list.clear()
                initData()
                calenDar.setYearMonth(year!!, month!!)
                calenDar.reset()
            }
        })
        // Compares the tapped day's yyyy-MM with the header text, which uses the same padding. If
        // they match, the day is queried directly in List mode. Otherwise that month is loaded
        // first and the success callback queries the day.
        calenDar.setOnItemClickListener(object : CalendarView.OnItemSelectListener {
            override fun onCalendarItemSelected(calendarView: CalendarView?, time: Date?) {
                val checkedTime = calenDar.checkTime
                val day = SimpleDateFormat("yyyy-MM-dd").format(Date(checkedTime))
                val yearMonth = SimpleDateFormat("yyyy-MM").format(Date(checkedTime))
                if (txt_data.text.toString() == yearMonth) {
                    isTime = false
                    historyTabBean!!.periodCheckDate = "List"
                    historyTabBean!!.periodStart = day
                    historyTabBean!!.periodEnd = day
                    pageNo = 1
                    list.clear()
                    initData()
                } else {
                    isTime = true
                    checkTime = day
                    // Splits "yyyy-MM" at '-'; toInt drops the leading zero, so "07" becomes 7.
                    val indexOf = yearMonth.indexOf("-")
                    val substring1 = yearMonth.substring(0, indexOf)
                    val substring2 = yearMonth.substring(indexOf + 1, yearMonth.length)
                    year = substring1.toInt()
                    month = substring2.toInt() ////月
                    if (month!! < 10) {
                        txt_data.text = "$year-0$month"
                    } else {
                        txt_data.text = "$year-$month"
                    }
                    historyTabBean!!.periodCheckDate = "Container"
                    historyTabBean!!.periodDate = "$year/$month"
                    pageNo = 1
                    list.clear()
                    initData()
                    calenDar.setYearMonth(year!!, month!!)
                }
            }

        })
        // onRefresh does nothing. onLoadMore asks for the next page without clearing the list, so
        // the rows build up. In Container mode each page also rebuilds the calendar from the full
        // list.
        recycler.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                if (totalPage == pageNo) {

                } else {
                    pageNo += 1
                    initData()
                }
            }
        })
    }

    /**
     * Layout whose views the synthetic imports bind, such as recycler, calenDar and txt_data.
     */
    override fun initLayoutid(): Int {
        return com.solmelia.android_zoren.R.layout.activity_point_result
    }
}

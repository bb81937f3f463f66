/*
 * Shows the port calls of one vessel voyage: schedule rows fetched page by page, plus four summary
 * cards built from the first page. When a vessel name is passed in, initData first fetches that
 * vessel's voyages into listvoy and picks one by the passed voyage number or by departure time.
 * getData then loads that voyage's rows, and the last and next buttons move page through listvoy
 * and restart at row page 1. Without a name, getData runs once with an empty voyage. Paging state
 * (pageNo, totalPage, loading) and the shared request bean are fields that every request reads and
 * rewrites, and wifi, view and no_null switch between the error, content and empty states.
 */
package com.solmelia.android_zoren.activity.home.schedule.vessel

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.VesselFullRecyAdapter
import com.solmelia.android_zoren.adapter.VesselShipRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.VesselDetailBean
import com.solmelia.android_zoren.data.VesselDetailVoyBean
import com.solmelia.android_zoren.utils.TimeUtils
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.solmelia.android_zoren.view.NewNestedScrollView
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_vessel_detail.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The intent extras read in initUI decide which requests run: edit gives the vessel code, vslNm
 * turns on the voyage list, and vslvoy picks a voyage from that list.
 */
class VesselDetailActivity : BaseBarActivity(), View.OnClickListener {
    override fun initLayoutid(): Int = R.layout.activity_vessel_detail
    lateinit var adaptership: VesselShipRecyAdapter
    lateinit var adapterFull: VesselFullRecyAdapter
    /**
     * Schedule rows shown by recyclerFull. Pages are appended here, and after each response the
     * rows with status S are moved to the end.
     */
    var list: MutableList<VesselDetailBean.DataBean.ContentBean> = arrayListOf()
    /**
     * The four summary cards for recyclerShip, rebuilt only when page 1 of a voyage arrives.
     */
    var listC: MutableList<VesselDetailBean.CargoBean> = arrayListOf()
    /**
     * Voyages of the named vessel, filled by initData; page is an index into this list.
     */
    var listvoy: MutableList<VesselDetailVoyBean.DataBean.ContentBean> = arrayListOf()
    /**
     * Page count from the last row response; scroll paging stops once pageNo equals it.
     */
    var totalPage = 1
    var pageNo = 1
    /**
     * True while a getData request is out and set false in both of its callbacks; blocks scroll
     * paging so pages are not requested twice.
     */
    var loading = false
    var pageSize: Int? = 50
    /**
     * Index into listvoy of the voyage on screen; onClick keeps it within 0 to listvoy.size - 1.
     */
    var page = 0
    /**
     * One request body reused by both requests: each overwrites sqlParameter, while the pageNo and
     * pageSize set by getData stay in it and go out with the voyage query as well.
     */
    var bean: Bean = Bean()
    var vslCd: String? = null
    var vslNm: String? = null
    var vslVoy: String? = null
    override fun initUI() {
        statusBarDarkFont(true)
        val titleId = intent.getIntExtra("title", 0)
        vslCd = intent.getStringExtra("edit")
        vslNm = intent.getStringExtra("vslNm")
        vslVoy = intent.getStringExtra("vslvoy")
        // 0 is the default from getIntExtra, so a missing title extra falls back to the search
        // result title.
        if (titleId != 0) {
            tv_titleBar_titleContent.setText(titleId)
        } else {
            tv_titleBar_titleContent.setText(R.string.search_result)
        }
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        refresh.setOnClickListener {
            // the screen loads again from the first page of its voyage
            pageNo = 1
            list.clear()
            listC.clear()
            // initData clears and refills listvoy and picks page again, so without a vslvoy extra
            // a refresh can land on a different voyage than the one shown.
            initData()
        }
        no_txt.setText("Empty Page")
        val layoutManger = LinearLayoutManager(this)
        // Both adapters are given the field lists themselves; afterwards the code only clears and
        // adds to these lists and never assigns new ones.
        adaptership = VesselShipRecyAdapter(listC, this)
        recyclerShip.setLayoutManager(layoutManger)
        recyclerShip.setAdapter(adaptership)
        var layoutManger1 = LinearLayoutManager(this)
        adapterFull = VesselFullRecyAdapter(list, this)
        recyclerFull.setLayoutManager(layoutManger1)
        recyclerFull.setAdapter(adapterFull)
        n.addScrollChangeListener(object : NewNestedScrollView.AddScrollChangeListener {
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
                if (bottom) {
                    // No page is asked for while one is loading. totalPage is from the
                    // last response, so with totalPage 3 the bottom edge loads pages 2 and 3 and
                    // then stops. The same voyage number as the first page is reused.
                    if (!loading && totalPage != pageNo) {
                        // pageNo is raised before the request, and getData sends this new value.
                        pageNo++
                        // without a vessel name there is no voyage list, the search runs with an empty voyage
                        if (listvoy.isEmpty()) {
                            getData("")
                        } else {
                            getData(listvoy[page].sch_voy_nr!!)
                        }

                    }
                }
            }
        })

        last.setOnClickListener(this)
        next.setOnClickListener(this)

    }


    /**
     * Loads one page of rows for the vessel code and voyage voyNo at the current pageNo, appends
     * them to list and refreshes both adapters. Callers reset pageNo and clear list and listC
     * first whenever a new voyage starts.
     */
    fun getData(voyNo: String) {
        showLoadingExt("loading！")
        loading = true
        var list: MutableList<Bean.SqlParameterBean> = arrayListOf()
        var sqlParameterBean = Bean.SqlParameterBean()
        // With no edit extra vslCd is null, and the template then sends the text null.
        sqlParameterBean.vsl_cd = "$vslCd"
        sqlParameterBean.voy_no = voyNo
        bean.pageNo = pageNo
        bean.pageSize = pageSize
        list.add(sqlParameterBean)
        bean.sqlParameter = list
        Log.e("TAG", Gson().toJson(bean))
        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/SVVD_VSL/page", GsonUtil.GsonString(bean), object :
            HttpCallback<VesselDetailBean>() {
            override fun success(t: VesselDetailBean?) {
                loading = false
                if (t != null) {
                    if (!t.data?.content.isNullOrEmpty()) {
                        wifi.visibility = View.GONE
                        view.visibility = View.VISIBLE
                        no_null.visibility = View.GONE
                        // totalPage is taken from every page's response, so the bottom-edge check
                        // always uses the latest count.
                        totalPage = t.data!!.totalPage!!
                        this@VesselDetailActivity.list.addAll(t.data!!.content!!)
                        // entries with status "S" are moved to the end of the list
                        val iterator = this@VesselDetailActivity.list.iterator()
                        val list: MutableList<VesselDetailBean.DataBean.ContentBean> = arrayListOf()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.sch_chng_sts_cd.equals("S")) {
                                iterator.remove()
                                list.add(next)
                            }
                        }
                        // The sort covers the whole list, not only the new page: rows A, B, S1
                        // after page 1 plus C, S2 from page 2 become A, B, C, S1, S2.
                        this@VesselDetailActivity.list.addAll(list)
                        // Summary cards come only from page 1, which is also when listC was last
                        // cleared, so later pages never add cards twice.
                        if (pageNo == 1) {
                            getlist(this@VesselDetailActivity.list)
                            adaptership.setLoadState()
                        }
                        adapterFull.setLoadState()
                        size_vessel.setText(R.string.totals)
                        // Resetting to the totals string first keeps the total from being appended
                        // again on each page; with a total of 120 the text is the totals string
                        // followed by " 120".
                        size_vessel.setText(size_vessel.text.toString() + " ${t.data!!.total}")
                        dismissLoadingExt()
                    } else {
                        wifi.visibility = View.GONE
                        view.visibility = View.GONE
                        no_null.visibility = View.VISIBLE
                        dismissLoadingExt()
                    }
                } else {
                    wifi.visibility = View.GONE
                    view.visibility = View.GONE
                    no_null.visibility = View.VISIBLE
                    dismissLoadingExt()
                }
            }

            // A failed request shows the wifi view and hides the content.
            override fun error(message: String?) {
                loading = false
                wifi.visibility = View.VISIBLE
                view.visibility = View.GONE
                no_null.visibility = View.GONE
                dismissLoadingExt()
            }
        })
    }

    /**
     * Starts loading the screen. Without a vessel name it goes straight to getData with an empty
     * voyage; otherwise it first asks for the vessel's voyage list, chooses page from it and then
     * calls getData for that voyage.
     */
    override fun initData() {
        getToken()
        if (vslNm.isNullOrBlank()) {
            getData("")
        } else {
            showLoadingExt("loading！")
            var list: MutableList<Bean.SqlParameterBean> = arrayListOf()
            var sqlParameterBean = Bean.SqlParameterBean()
            sqlParameterBean.vsl_nm = "${vslNm}"
            list.add(sqlParameterBean)
            bean.sqlParameter = list
            Log.e("TAG", Gson().toJson(bean))
            postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/SVVD_VOY/all", GsonUtil.GsonString(bean), object :
                HttpCallback<VesselDetailVoyBean>() {
                override fun success(t: VesselDetailVoyBean?) {
                    if (t != null) {
                        if (!t.data?.content.isNullOrEmpty()) {
                            wifi.visibility = View.GONE
                            view.visibility = View.VISIBLE
                            no_null.visibility = View.GONE
                            listvoy.clear()
                            listvoy.addAll(t.data!!.content!!)
                            // getData below shows the loading dialog again until its own answer
                            dismissLoadingExt()
                            // page starts at 0, so both searches below fall back to the first
                            // voyage.
                            page = 0
                            if (vslVoy.isNullOrBlank()) {

                                // pick the last voyage whose departure time has already passed
                                for (i in 0 until listvoy.size) {
                                    // The loop stops at the first voyage whose ETD is still ahead,
                                    // so page ends at the index before it: with ETDs past, past,
                                    // future, past, page is 1. If the first ETD is already ahead,
                                    // page stays 0.
                                    val nowTime =
                                        Calendar.getInstance().getTimeInMillis()
                                    val calendar = Calendar.getInstance()
                                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    // A null ETD or one not in this pattern makes parse throw.
                                    calendar.setTime(format.parse(listvoy[i].curt_etd_dt))
                                    val time = calendar.getTimeInMillis()
                                    if (nowTime - time < 0) {
                                        break
                                    }
                                    page = i
                                }
                                getData(listvoy[page].sch_voy_nr!!)
                                getButton()
                            } else {
                                // Every voyage whose number equals vslVoy sets page and starts
                                // getData. If none matches, no row request is made and page stays
                                // 0. getButton runs on each pass, so after the loop the buttons
                                // match the final page.
                                for (i in 0 until listvoy.size) {
                                    if (listvoy[i].sch_voy_nr!!.equals(vslVoy)) {
                                        page = i
                                        getData(listvoy[page].sch_voy_nr!!)
                                    }
                                    getButton()
                                }
                            }

                        } else {
                            // An empty voyage list shows no_null and never reaches getData.
                            wifi.visibility = View.GONE
                            view.visibility = View.GONE
                            no_null.visibility = View.VISIBLE
                            dismissLoadingExt()
                        }
                    } else {
                        wifi.visibility = View.GONE
                        view.visibility = View.GONE
                        no_null.visibility = View.VISIBLE
                        dismissLoadingExt()
                    }
                }

                override fun error(message: String?) {
                    wifi.visibility = View.VISIBLE
                    view.visibility = View.GONE
                    no_null.visibility = View.GONE
                    dismissLoadingExt()
                }
            })
        }
    }

    /**
     * Builds the four summary cards into listC from the sorted rows. list must hold at least one
     * row, which holds because getData calls this only for non-empty content.
     */
    private fun getlist(list: MutableList<VesselDetailBean.DataBean.ContentBean>) {
        var contentBean = list[0]
        for (i in 0 until 4) {
            var cargoBean = VesselDetailBean.CargoBean()
            if (i == 0) {
                cargoBean.isSelect = true
                cargoBean.contractId = "Vessel"
                // A null part is concatenated as the text null, unlike the -- fallback used for
                // the separate fields below.
                cargoBean.name = contentBean.vsl_en_nm + " " + contentBean.sch_voy_nr + " (" + contentBean.vsl_cd + ")"
                cargoBean.vsl_en_nm = contentBean.vsl_en_nm ?: "--"
                cargoBean.vsl_cd = contentBean.vsl_cd ?: "--"
            }
            if (i == 1) {
                // Takes the first row with a non-blank consortium voyage; when no row has one, the
                // card keeps --.
                for (j in 0 until list.size) {
                    var contentBean = list[j]
                    cargoBean.contractId = "Consortium Voyage"
                    if (contentBean.consortium_voyage.isNullOrBlank()) {
                        cargoBean.name = "--"
                    } else
                        cargoBean.name = contentBean.consortium_voyage

                    if (cargoBean.name.equals("--")) {
                        continue
                    } else
                        break

                }
            }
            if (i == 2) {

                cargoBean.contractId = "Lane"
                // The lane comes from the first row only.
                cargoBean.name = contentBean.svc_cd ?: "--"
            }
            if (i == 3) {
                cargoBean.contractId = "Current Status"
                // The walk always ends in a break by the last row at the latest, so name is always
                // set. Rows with status S sit at the end, so reaching one means no earlier row
                // produced a status.
                for (j in 0 until list.size) {
                    if (list[j].sch_chng_sts_cd.equals("S")) {
                        cargoBean.name = "--"
                        break
                    }

                    // Breaking at j = 0 here keeps list[j - 1] below in range, because the
                    // Departed branch can then only fire from the second row on.
                    if (j == 0) {
                        // A null ETA, ETB or ETD on a row that is reached makes !! throw.
                        if (!TimeUtils.isTime(list[j].curt_eta_dt!!)) {
                            cargoBean.name = "--"
                            break
                        }
                    }
                    // With a single row, both this check and the j == 0 check apply to the same
                    // row.
                    if (j == list.size - 1) {
                        if (TimeUtils.isTime(list[j].curt_etd_dt!!)) {
                            cargoBean.name = "--"
                            break
                        }
                    }

                    // Each row is tested in the order ETA, ETB, ETD, and the first time that fails
                    // isTime picks the text. A row passing all three checks sends the walk on to
                    // the next row.
                    if (!TimeUtils.isTime(list[j].curt_eta_dt!!)) {
                        cargoBean.name =
                            "Departed from " + list[j - 1].port_en_nm + "(" + list[j - 1].fcl_en_nm + ") at " + list[j - 1].curt_etd_dt

                        break
                    } else if (!TimeUtils.isTime(list[j].curt_etb_dt!!)) {
                        cargoBean.name =
                            "Arrivalled at  " + list[j].port_en_nm + "(" + list[j].fcl_en_nm + ") at " + list[j].curt_eta_dt

                        break
                    } else if (!TimeUtils.isTime(list[j].curt_etd_dt!!)) {
                        cargoBean.name =
                            "Berthing at  " + list[j].port_en_nm + "(" + list[j].fcl_en_nm + ") at " + list[j].curt_etb_dt

                        break
                    }
                }
            }
            // Cards are added in index order: Vessel, Consortium Voyage, Lane, Current Status.
            listC.add(cargoBean)
        }

    }

    /**
     * next and last move page one step through listvoy and reload from row page 1. With no vessel
     * name there is no voyage list, and both do nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.getId()) {
            R.id.next -> {
                if (vslNm.isNullOrBlank()) {

                } else {
                    page++
                    if (page == listvoy.size) {
                        // Going past either end restores page and only shows a toast.
                        page--
                        toast("It's the next page")
                    } else {
                        // totalPage is not reset here; the first response for the new voyage
                        // replaces it, and loading blocks scroll paging until then.
                        pageNo = 1
                        list.clear()
                        listC.clear()
                        getData(listvoy[page].sch_voy_nr!!)
                        getButton()
                        // Back to the top, so the new voyage's rows start in view.
                        recyclerFull.scrollToPosition(0)
                    }
                }
            }

            R.id.last -> {
                if (vslNm.isNullOrBlank()) {

                } else {
                    page--
                    if (page < 0) {
                        page = 0
                        toast("It's the last page")
                    } else {
                        pageNo = 1
                        list.clear()
                        listC.clear()
                        getData(listvoy[page].sch_voy_nr!!)
                        getButton()
                        recyclerFull.scrollToPosition(0)
                    }
                }
            }

        }
    }

    /**
     * Styles the last and next buttons from page and listvoy.size. A button with no voyage to move
     * to gets colour ff006979 and the last drawable, and one that can move gets white text on
     * delete_layer. A single voyage gives both buttons the first style, while page 0 and the final
     * index give it only to the blocked side.
     */
    fun getButton() {

        if (listvoy.size == 1) {
            last.setTextColor(ContextCompat.getColor(this@VesselDetailActivity, R.color.ff006979))
            last.setBackgroundResource(R.drawable.last)
            next.setTextColor(ContextCompat.getColor(this@VesselDetailActivity, R.color.ff006979))
            next.setBackgroundResource(R.drawable.last)
        } else if (page == 0) {
            last.setTextColor(ContextCompat.getColor(this@VesselDetailActivity, R.color.ff006979))
            last.setBackgroundResource(R.drawable.last)
            next.setTextColor(ContextCompat.getColor(this@VesselDetailActivity, R.color.white))
            next.setBackgroundResource(R.drawable.delete_layer)

        } else if (page == listvoy.size - 1) {
            last.setTextColor(ContextCompat.getColor(this@VesselDetailActivity, R.color.white))
            last.setBackgroundResource(R.drawable.delete_layer)
            next.setTextColor(ContextCompat.getColor(this@VesselDetailActivity, R.color.ff006979))
            next.setBackgroundResource(R.drawable.last)

        } else {
            last.setTextColor(ContextCompat.getColor(this@VesselDetailActivity, R.color.white))
            last.setBackgroundResource(R.drawable.delete_layer)
            next.setTextColor(ContextCompat.getColor(this@VesselDetailActivity, R.color.white))
            next.setBackgroundResource(R.drawable.delete_layer)
        }

    }


}

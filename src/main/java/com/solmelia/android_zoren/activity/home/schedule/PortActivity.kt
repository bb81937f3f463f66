/*
 * Drives a port-search screen in which the user picks a transport mode, a date period and a port
 * name, then opens a results screen with those choices. The port name comes from a popup list that
 * requests matching ports page by page as the user types and appends each page to a shared list
 * that the popup's adapter displays. Starting a search saves the choices to a cached history list
 * of up to 15 entries and then passes them to PortResultActivity in a Bundle. The popup and its
 * adapter are created only when the name field is clicked, so the paging callbacks rely on initpop
 * having run first.
 */
package com.solmelia.android_zoren.activity.home.schedule

import android.app.ActionBar
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.port.PortResultActivity
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.PopPortEditAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.HistorySchedulePortBean
import com.solmelia.android_zoren.data.PortResultBean
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.solmelia.android_zoren.view.DateUtils
import com.solmelia.android_zoren.view.InputMethod
import com.solmelia.android_zoren.view.PopTimePicker
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.ACache
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_port.*

class PortActivity : BaseBarActivity(), View.OnClickListener {

    // Cache that stores the search history under the key "port". It is created in initUI and is
    // used with !! when a search starts.
    var mACache: ACache? = null
    val popTimePicker = PopTimePicker()
    // Id of the date field that last opened the picker. The picker callback reads it to decide
    // whether the picked date goes to the start field or the end field.
    var editId: Int? = null
    // Mirrors whether the main port field holds text. The first text watcher keeps it up to date,
    // and the search step saves history and navigates only while it is true.
    var isSelect: Boolean = false
    lateinit var popupWindow: PopupWindow
    // Rows shown by the popup adapter. The text watcher and the clear button empty it, and each
    // successful page from getPop is appended to it.
    var listPop: MutableList<PortResultBean.DataBean.ContentBean> = arrayListOf()
    // Page requested next by getPop. A new query resets it to 1, and scrolling to the end adds
    // one.
    var pageNo = 1
    var pageSize = 20
    // Request body reused by every getPop call, so each request carries the current pageNo and
    // pageSize values.
    var bean = Bean()
    lateinit var adapter: PopPortEditAdapter
    override fun initLayoutid(): Int {
        return R.layout.activity_port
    }

    override fun initData() {
        getToken()
    }

    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.text = resources.getString(R.string.port) //显示标题
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        // Making these fields non-focusable means a tap delivers onClick, which opens the date
        // picker or the popup, instead of showing a keyboard.
        edit_start.isFocusable = false
        edit_end.isFocusable = false
        if (mACache == null) {
            mACache = ACache.get(this)
        }
        edit.isFocusable = false
        // Styles the search button as active or inactive and shows the clear icon depending on
        // whether the port field is empty. It also sets isSelect, which gates the search step.
        edit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s.toString())) {
                    searchPort.setBackgroundResource(R.drawable.delete_layer2)
                    searchPort.setTextColor(ContextCompat.getColor(this@PortActivity, R.color.tab_false))
                    clearPort.visibility = View.GONE
                    isSelect = false
                } else {
                    searchPort.setBackgroundResource(R.drawable.delete_layer)
                    searchPort.setTextColor(ContextCompat.getColor(this@PortActivity, R.color.white))
                    clearPort.visibility = View.VISIBLE
                    isSelect = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        popTimePicker.setOnItemClickListener(object : PopTimePicker.OnItemClickListener {
            override fun onClickYearMonthDay(time: String) {
                // A picked date goes only into the field recorded in editId; while editId is still
                // null the date is dropped.
                if (editId != null) {
                    when (editId) {
                        R.id.edit_start -> {//起始时间
                            edit_start.setText(time)
                        }
                        R.id.edit_end -> {//结束时间
                            edit_end.setText(time)
                        }
                    }
                }
            }

            override fun onClickYearMonth(time: String) {

            }
        })
        checked_including.setOnClickListener(this)
        checked_ocean.setOnClickListener(this)
        checked_custom.setOnClickListener(this)
        checked_today.setOnClickListener(this)
        checked_week.setOnClickListener(this)
        checked_days.setOnClickListener(this)
        edit_start.setOnClickListener(this)
        edit_end.setOnClickListener(this)
        searchPort.setOnClickListener(this)
        clearPort.setOnClickListener(this)
        edit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The mode options and the period options each act as a radio group: every branch checks
        // one option, shows its tick icon and accent colour, and resets the others in that group.
        when (v!!.id) {
            R.id.checked_including -> {
                checked_including.isChecked = true
                img_including.visibility = View.VISIBLE
                checked_including.setTextColor(ContextCompat.getColor(this, R.color.ff006979))
                checked_ocean.isChecked = false
                img_ocean.visibility = View.GONE
                checked_ocean.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
            }
            R.id.checked_ocean -> {
                checked_including.isChecked = false
                img_including.visibility = View.GONE
                checked_including.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                checked_ocean.isChecked = true
                img_ocean.visibility = View.VISIBLE
                checked_ocean.setTextColor(ContextCompat.getColor(this, R.color.ff006979))
            }
            // Any period choice clears both date fields, so dates from an earlier custom range
            // never carry over; only the custom option shows the date panel.
            R.id.checked_custom -> {
                checked_custom.isChecked = true
                img_custom.visibility = View.VISIBLE
                checked_custom.setTextColor(ContextCompat.getColor(this, R.color.ff006979))
                date.visibility = View.VISIBLE
                edit_start.setText("")
                edit_end.setText("")
                checked_today.isChecked = false
                img_today.visibility = View.GONE
                checked_today.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                checked_week.isChecked = false
                img_week.visibility = View.GONE
                checked_week.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                checked_days.isChecked = false
                img_days.visibility = View.GONE
                checked_days.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
            }
            R.id.checked_today -> {
                checked_custom.isChecked = false
                img_custom.visibility = View.GONE
                checked_custom.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                date.visibility = View.GONE
                edit_start.setText("")
                edit_end.setText("")
                checked_today.isChecked = true
                img_today.visibility = View.VISIBLE
                checked_today.setTextColor(ContextCompat.getColor(this, R.color.ff006979))
                checked_week.isChecked = false
                img_week.visibility = View.GONE
                checked_week.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                checked_days.isChecked = false
                img_days.visibility = View.GONE
                checked_days.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
            }
            R.id.checked_week -> {
                checked_custom.isChecked = false
                img_custom.visibility = View.GONE
                checked_custom.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                date.visibility = View.GONE
                edit_start.setText("")
                edit_end.setText("")
                checked_today.isChecked = false
                img_today.visibility = View.GONE
                checked_today.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                checked_week.isChecked = true
                img_week.visibility = View.VISIBLE
                checked_week.setTextColor(ContextCompat.getColor(this, R.color.ff006979))
                checked_days.isChecked = false
                img_days.visibility = View.GONE
                checked_days.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
            }
            R.id.checked_days -> {
                checked_custom.isChecked = false
                img_custom.visibility = View.GONE
                checked_custom.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                date.visibility = View.GONE
                edit_start.setText("")
                edit_end.setText("")
                checked_today.isChecked = false
                img_today.visibility = View.GONE
                checked_today.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                checked_week.isChecked = false
                img_week.visibility = View.GONE
                checked_week.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                checked_days.isChecked = true
                img_days.visibility = View.VISIBLE
                checked_days.setTextColor(ContextCompat.getColor(this, R.color.ff006979))
            }
            R.id.edit_start -> {//起始时间
                editId = R.id.edit_start
                popTimePicker.initpopYearMonthDay(this, "Select Terminal", edit_start)
            }
            R.id.edit_end -> {//结束时间
                editId = R.id.edit_end
                popTimePicker.initpopYearMonthDay(this, "Select Terminal", edit_end)
            }
            R.id.clearPort -> {
                edit.setText("")
            }
            // Opens a new popup, with a new adapter and an emptied list, on every click on the
            // port field.
            R.id.edit -> {//查询
                initpop()
            }
            R.id.searchPort -> {//搜索
                var startDate: String? = null
                var endDate: String? = null
                var type: String? = null
                var mode: String? = null
                val searchText = edit.text.toString()
                if (TextUtils.isEmpty(searchText)) {
                    toast("Please enter your search content")
                    return
                }
                // When neither mode is checked, mode stays null and is stored and passed on as
                // null.
                if (checked_including.isChecked) {
                    mode = checked_including.text as String
                } else if (checked_ocean.isChecked) {
                    mode = checked_ocean.text as String
                }

                if (checked_custom.isChecked) {
                    type = checked_custom.text as String
                    startDate = edit_start.text.toString()//起始时间
                    endDate = edit_end.text.toString()//结束时间
                    // The custom range is rejected only when both dates are empty, so a range with
                    // just a start or just an end goes through.
                    if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                        toast("Select a time interval")
                        return
                    }
                } else if (checked_today.isChecked) {
                    type = checked_today.text as String
                    val today: String? = DateUtils.getToday()
                    startDate = today.toString()
                    endDate = today.toString()
                } else if (checked_week.isChecked) {
                    type = checked_week.text as String
                    val today: String? = DateUtils.getToday()
                    val week: String? = DateUtils.getWeek()
                    startDate = today.toString()
                    endDate = week.toString()
                } else if (checked_days.isChecked) {
                    type = checked_days.text as String
                    val today: String? = DateUtils.getToday()
                    val days: String? = DateUtils.getDays()
                    startDate = today.toString()
                    endDate = days.toString()
                }

                Log.e("date", "$startDate-$endDate")
                // Because an empty name already returned above, this is reached with the watcher
                // having set isSelect to true.
                if (isSelect) {
                    val mList = mACache!!.getAsList("port", HistorySchedulePortBean::class.java)
                    val hs = HistorySchedulePortBean()
                    hs.title = searchText
                    hs.mode = mode
                    hs.period = type
                    hs.startData = startDate
                    hs.endData = endDate
                    if (mList != null) {
                        // Keeps the history at no more than 15 entries by dropping the oldest one
                        // before adding. For example, with 15 stored entries, one is removed to
                        // leave 14 and the new one brings it back to 15.
                        if (mList.size >= 15) {
                            mList.removeAt(0)
                        }
                        mList.add(hs)
                        mACache!!.put("port", mList)
                    } else {
                        val list: MutableList<Any> = java.util.ArrayList()
                        list.add(hs)
                        mACache!!.put("port", list)
                    }
                    SetRecordUtils.recordGet("PORT_SHIP")
                    // Keys read by the results screen: mode, period, start, end and the searched
                    // port name under "edit".
                    val bundle = Bundle()
                    bundle.putString("mode", mode)
                    bundle.putString("period", type)
                    bundle.putString("start", startDate)
                    bundle.putString("end", endDate)
                    bundle.putString("edit", searchText)
                    jumpTo(PortResultActivity::class.java, bundle)
                }
            }
        }
    }

    // Builds and shows the port-name popup. Its own query field drives paged lookups through
    // getPop, and a tapped row fills the activity's port field and closes the popup.
    private fun initpop() {
        listPop.clear()
        val inflate: View =
            LayoutInflater.from(this).inflate(R.layout.pop_search, null)
        val recyclerView = inflate.findViewById(R.id.recycler) as RecyclerView
        val edit = inflate.findViewById(R.id.edit_query) as EditText
        val clean = inflate.findViewById(R.id.clear) as ImageView
        val cancel = inflate.findViewById(R.id.cancel) as TextView
        val linearLayoutManager =
            LinearLayoutManager(this)
        adapter =
            PopPortEditAdapter(listPop, this)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        popupWindow = PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
        // Making the popup focusable lets its query field take keyboard input. The background
        // drawable together with isOutsideTouchable lets a tap outside the popup dismiss it.
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(this.edit, Gravity.BOTTOM, 10, 10)
        // Dims the screen while the popup is open. Each way of closing the popup sets the alpha
        // back to 1.0.
        backgroundAlpha(this, 0.7f)
        popupWindow.setOnDismissListener {
            InputMethod.InputClose(edit, this)
            backgroundAlpha(this, 1.0f)
            popupWindow.dismiss()
        }

        adapter.setOnItemClickListener(object : PopPortEditAdapter.OnItemClickListener {
            override fun onClick(item: String) {
                InputMethod.InputClose(edit, this@PortActivity)
                // Setting the activity's field fires its text watcher, which enables the search
                // button and sets isSelect.
                this@PortActivity.edit.setText(item)
                backgroundAlpha(this@PortActivity, 1.0f)
                popupWindow.dismiss()
            }
        })
        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each change to the text restarts the lookup from page 1 with an empty list. For
            // example, typing "sh" and then "sha" sends two page-1 requests, and getPop keeps only
            // the answer that matches the current text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val name = s.toString()
                if (!TextUtils.isEmpty(name)) {
                    pageNo = 1
                    listPop.clear()
                    getPop(name)
                    clean.visibility = View.VISIBLE
                } else {
                    // Clearing the query empties the list and refreshes the adapter without
                    // sending a request.
                    listPop.clear()
                    adapter.setLoadState()
                    clean.visibility = View.GONE
                }
            }
        })
        recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            // Reaching the end of the list requests the next page for the current text. The result
            // is appended, so earlier pages stay visible.
            override fun onLoadMore() {
                adapter.setLoadState()
                pageNo++
                getPop(edit.text.toString())
            }

            override fun onRefresh() {

            }
        })
        // Resets paging before clearing the text, and clearing the text then runs the watcher's
        // empty branch.
        clean.setOnClickListener {
            pageNo = 1
            listPop.clear()
            adapter.setLoadState()
            edit.setText("")
        }
        cancel.setOnClickListener {
            InputMethod.InputClose(edit, this)
            backgroundAlpha(this, 1.0f)
            popupWindow.dismiss()
        }
    }

    // Changes the whole window's alpha and adds FLAG_DIM_BEHIND; the callers use 0.7 to dim the
    // screen and 1.0 to restore it.
    fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        activity.window.attributes = lp
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    // Requests one page of ports whose name matches locNm and adds the results to listPop. It
    // reads popupWindow and adapter, so it should run only after initpop.
    fun getPop(locNm: String) {
        val list = arrayListOf<Bean.SqlParameterBean>()
        val bean = Bean.SqlParameterBean()
        // Upper-cases the text and appends "%" so that it matches ports whose names start with it.
        // For example, "sha" is sent as "SHA%".
        bean.loc_nm = locNm.toUpperCase() + "%"
        list.add(bean)
        this.bean.sqlParameter = list
        this.bean.pageNo = pageNo
        this.bean.pageSize = pageSize
        Log.e("TAG", Gson().toJson(this.bean))
        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/PORT/page", GsonUtil.GsonString(this.bean), object : HttpCallback<PortResultBean>() {
            override fun success(t: PortResultBean?) {
                // an answer to an earlier text of the search field is dropped
                if (t != null && locNm == popupWindow.contentView.findViewById<EditText>(R.id.edit_query).text.toString()) {
                    // Adds to the list rather than replacing it; emptying the list for a new query
                    // is done by the callers before the request.
                    listPop.addAll(t.data?.content.orEmpty())
                    adapter.setLoadState()
                }
            }

            // On a failed request nothing changes: the list and pageNo keep their values.
            override fun error(message: String?) {
            }
        })
    }
}

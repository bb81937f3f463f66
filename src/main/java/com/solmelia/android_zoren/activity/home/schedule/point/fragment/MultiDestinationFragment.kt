/*
 * Builds a search form for one origin port and a growing list of destination ports, validates it,
 * saves the query into a cached history list and opens a result screen. Destination rows are
 * PointBean entries in list, shown by PointDRecyAdapter, but typed row text lives in the row
 * EditTexts, so several methods read the recycler's laid-out children instead of list. Tapping the
 * origin field or a row's trigger sets selectId and opens initpopSearch, a popup that pages port
 * suggestions through getPop and writes the pick back to editOrigin or to list[selectId]. Every
 * field change runs isEdit and then initText, which together set isSelect and the search button
 * style; the searchPoint click checks the fields again before saving and navigating.
 */
package com.solmelia.android_zoren.activity.home.schedule.point.fragment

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
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.point.PointDetailsResultActivity
import com.solmelia.android_zoren.activity.home.schedule.point.PointResultActivity
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.PointDRecyAdapter
import com.solmelia.android_zoren.adapter.PopPortEditAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.HistorySchedulePointBean
import com.solmelia.android_zoren.data.PointBean
import com.solmelia.android_zoren.data.PortResultBean
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.solmelia.android_zoren.view.InputMethod
import com.solmelia.android_zoren.view.PopTimePicker
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.ACache
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_multi_destination.*

import java.util.ArrayList
import java.util.Calendar

/**
 * SEARCH MULTIPLE PORT Fragment
 */
class MultiDestinationFragment : BaseFragment() , View.OnClickListener{
    /**
     * One picker shared by all three date fields; the callbacks set in initUI decide which field
     * receives the picked text, using editId for day-level picks.
     */
    val popTimePicker = PopTimePicker()
    lateinit var adapters: PopPortEditAdapter
    /**
     * Destination rows backing PointDRecyAdapter, seeded with one empty entry in initUI. Text
     * typed in a row only reaches its entry when a row is removed or a popup pick is written into
     * it.
     */
    var list: MutableList<PointBean> = ArrayList()
    /**
     * Set by isEdit and cleared by initText; the searchPoint branch of onClick does nothing but
     * toast unless this is true.
     */
    var isSelect = false
    /**
     * Id of the date field clicked last; onClickYearMonthDay writes to edit_start or edit_end only
     * when it matches one of them.
     */
    var editId: Int? = null
    lateinit var adapter: PointDRecyAdapter
    /**
     * Either R.id.editOrigin, set when the origin field is tapped, or a row index passed by onPop;
     * the popup's pick handler compares against R.id.editOrigin to choose the target.
     */
    var selectId: Int? = null
    /**
     * Obtained once in initUI; onClick stores the search history under the key "point".
     */
    var mACache: ACache? = null
    lateinit var popupWindowSearch: PopupWindow
    /**
     * Suggestion list shared with PopPortEditAdapter, so clearing or appending here and then
     * calling setLoadState is what refreshes the popup.
     */
    var listPop: MutableList<PortResultBean.DataBean.ContentBean> = ArrayList()
    /**
     * Page requested by getPop: reset to 1 whenever the query text changes or is cleared, and
     * raised by one on each load-more.
     */
    var pageNo = 1
    var pageSize = 20
    /**
     * Request body reused for every getPop call; its sqlParameter, pageNo and pageSize are
     * overwritten before each post.
     */
    var bean = Bean()

    override fun getLayoutid(): Int {
        return R.layout.fragment_multi_destination
    }

    /**
     * Wires the form: date defaults, the destination list, text watchers that re-run isEdit,
     * picker callbacks and the click listener for every control.
     */
    override fun initUI() {
        // With focus disabled, a tap does not open the keyboard and instead reaches onClick, which
        // opens the picker or the port popup.
        edit_date.isFocusable = false
        edit_start.isFocusable = false
        edit_end.isFocusable = false
        editOrigin.isFocusable = false
        val instance = Calendar.getInstance()
        val year = instance.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so a MONTH of 2 becomes 3 and the field shows the year, a
        // slash and 3, with no zero padding.
        val month = instance.get(Calendar.MONTH)+1
        edit_date.setText(year.toString()+"/"+month)
        if (mACache == null) {
            mACache = ACache.get(requireContext())
        }
        // The form starts with a single empty destination row.
        list.add(PointBean())
        val manager = LinearLayoutManager(requireContext())
        adapter = PointDRecyAdapter(list, requireContext(), this)
        recycler.layoutManager = manager
        recycler.adapter = adapter
        adapter.setOnItemClickListener(object : PointDRecyAdapter.OnItemClickListener {
            override fun onClick(id: Int) {
                // Typed text lives in the row EditTexts and not yet in list, so it is copied back
                // before the removal shifts rows. Each child is paired with the entry at its
                // adapter position; a row still animating out after a removal has none and is
                // skipped.
                val count = recycler.childCount
                for (i in 0 until count) {
                    val view = recycler.getChildAt(i) as ConstraintLayout
                    // destination input of the row
                    val edit = view.findViewById<EditText>(R.id.edit)
                    val at = recycler.getChildAdapterPosition(view)
                    if (edit!=null && at != RecyclerView.NO_POSITION) {
                        list[at].text = edit.text.toString()
                    }
                }
                list.removeAt(id)
                adapter.notifyItemRemoved(id)
                // The rows below and the footer move up one place and are bound again, so their
                // listeners carry their new positions. The payload has their own views bound again
                // in place.
                adapter.notifyItemRangeChanged(id, list.size - id + 1, "position")
            }

            // Appends an empty row and also refreshes position list.size, one past the last entry,
            // which is the footer row the adapter keeps after the destinations.
            override fun onAdd() {
                list.add(PointBean())
                adapter.notifyItemInserted(list.size - 1)
                adapter.notifyItemChanged(list.size)
            }

            // The row index becomes selectId, so the popup's pick handler writes the chosen port
            // into that entry.
            override fun onPop(id: Int) {
                selectId = id
                initpopSearch()
            }
        })
        // Shows the clear icon only while the origin has text, then re-evaluates the search
        // button.
        editOrigin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(editOrigin.text.toString())) {
                    clearOrigin.visibility = View.GONE
                } else {
                    clearOrigin.visibility = View.VISIBLE
                }
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Each date field change, including the clears made when the mode switches, re-evaluates
        // the search button.
        edit_date.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        edit_start.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        edit_end.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Day-level picks go to edit_start or edit_end depending on editId; month-level picks
        // always go to edit_date.
        popTimePicker.setOnItemClickListener(object : PopTimePicker.OnItemClickListener {
            override fun onClickYearMonthDay(time: String) {

                if (editId != null) {
                    when (editId) {
                        R.id.edit_start -> {
                            edit_start.setText(time)
                        }
                        R.id.edit_end -> {
                            edit_end.setText(time)
                        }
                    }
                }

            }

            override fun onClickYearMonth(time: String) {


                edit_date.setText(time)

            }
        })
        // Every control listed here is handled by this fragment's onClick, keyed by view id.
        checked_container.setOnClickListener(this)
        checked_bulk.setOnClickListener(this)
        checked_container2.setOnClickListener(this)
        checked_list.setOnClickListener(this)
        checked_departure.setOnClickListener(this)
        checked_arrival.setOnClickListener(this)
        checked_all.setOnClickListener(this)
        checked_direct.setOnClickListener(this)
        checked_ts.setOnClickListener(this)
        searchPoint.setOnClickListener(this)
        edit_date.setOnClickListener(this)
        edit_start.setOnClickListener(this)
        edit_end.setOnClickListener(this)
        clearOrigin.setOnClickListener(this)
        editOrigin.setOnClickListener(this)


    }

    /**
     * Builds a new popup and a new adapter on each call over the shared listPop, which is cleared
     * first, so suggestions from an earlier search never show. The popup's query field drives
     * getPop, scrolling loads later pages, and the pick, cancel and dismiss paths all close the
     * keyboard and restore the window alpha dimmed to 0.7 here.
     */
    fun initpopSearch() {

        listPop.clear()
        val popView = LayoutInflater.from(requireContext()).inflate(R.layout.pop_search, null)
        val recyclerPop = popView.findViewById<RecyclerView>(R.id.recycler)
        val editQuery = popView.findViewById<EditText>(R.id.edit_query)
        val cancel = popView.findViewById<TextView>(R.id.cancel)
        val clearQuery = popView.findViewById<ImageView>(R.id.clear)
        val popManager = LinearLayoutManager(requireContext())
        adapters = PopPortEditAdapter(listPop, requireContext())
        recyclerPop.layoutManager = popManager
        recyclerPop.adapter = adapters

        // Full screen width, height wrapping the suggestion list; it is anchored to the bottom of
        // the window that holds searchPoint.
        popupWindowSearch = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindowSearch.isFocusable = true
        // A background drawable is set together with outside-touchable so a tap outside the popup
        // dismisses it.
        popupWindowSearch.setBackgroundDrawable(ColorDrawable())
        popupWindowSearch.isOutsideTouchable = true
        // 显示窗口
        popupWindowSearch.showAtLocation(
            searchPoint,
            Gravity.BOTTOM, 10, 10
        ) // 下方
        backgroundAlpha(requireActivity(), 0.7f)
        // Runs on every dismissal, including outside taps, so the keyboard and the dimming are
        // undone on every close path.
        popupWindowSearch.setOnDismissListener {
            InputMethod.InputClose(editQuery, requireContext())
            backgroundAlpha(requireActivity(), 1.0f)
            popupWindowSearch.dismiss()
        }
        // After writing the pick, the popup is dismissed here as well, so the dismiss listener
        // runs and restores the alpha a second time, which leaves it unchanged.
        adapters.setOnItemClickListener(object : PopPortEditAdapter.OnItemClickListener {
            override fun onClick(item: String) {
                InputMethod.InputClose(editQuery, requireContext())
                if (selectId == R.id.editOrigin) {
                    editOrigin.setText(item)
                } else {
                    // Row index from onPop; notifyDataSetChanged rebinds every row from list so
                    // the picked name shows in its row.
                    list[selectId!!].text = item
                    adapter.notifyDataSetChanged()
                }
                backgroundAlpha(requireActivity(), 1.0f)
                popupWindowSearch.dismiss()
            }

        })
        editQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Every change restarts paging at page 1 and empties the results. Non-empty text sends
            // a request for page 1; empty text only refreshes the popup with the empty list.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val query = s.toString()
                pageNo = 1
                if (!TextUtils.isEmpty(query)) {
                    listPop.clear()
                    getPop(query)
                    clearQuery.visibility = View.VISIBLE
                } else {
                    listPop.clear()
                    adapters.setLoadState()
                    clearQuery.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // When the list scrolls near its end, the next page for the current query is requested and
        // getPop appends it to listPop.
        recyclerPop.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                adapters.setLoadState()
                pageNo += 1
                getPop(editQuery.text.toString())
            }
        })
        // Resets paging and the results, then empties the query; that setText also fires the
        // watcher's empty branch.
        clearQuery.setOnClickListener {
            pageNo = 1
            listPop.clear()
            adapters.setLoadState()
            editQuery.setText("")
        }
        cancel.setOnClickListener {
            InputMethod.InputClose(editQuery, requireContext())
            backgroundAlpha(requireActivity(), 1.0f)
            popupWindowSearch.dismiss()
        }
    }

    /**
     * The local list and bean shadow the fields of the same names, so this.bean is the shared
     * request body. The query is upper-cased and given a trailing "%", so "sha" becomes "SHA%" for
     * loc_nm; the body carries the current pageNo and pageSize 20. A successful page is appended
     * to listPop, and errors leave the list as it was.
     */
    fun getPop(text: String) {
        val list : MutableList<Bean.SqlParameterBean> = ArrayList()
        val bean = Bean.SqlParameterBean()
        bean.loc_nm = text.toUpperCase() + "%"
        list.add(bean)
        this.bean.sqlParameter = list
        this.bean.pageNo = pageNo
        this.bean.pageSize = pageSize
        Log.e("TAG", Gson().toJson(this.bean))
        postJson(
            "http://203.0.113.10:9987/dw-api/ZLH_DATA/PORT/page",
            GsonUtil.GsonString(this.bean),
            object : HttpCallback<PortResultBean>() {
                override fun success(t: PortResultBean?) {
                    // A reply for a query that is no longer the popup's text is dropped, so
                    // answers to earlier prefixes are not appended to the current results.
                    if (t != null && text == popupWindowSearch.contentView
                            .findViewById<EditText>(R.id.edit_query).text.toString()) {
                        // A reply without data or content throws on these non-null assertions
                        // instead of being skipped.
                        listPop.addAll(t.data!!.content!!)
                        adapters.setLoadState()
                    }
                }

                override fun error(msg: String?) {

                }

            })
    }

    /**
     * Changes the alpha of the whole activity window; initpopSearch passes 0.7 when the popup
     * opens and 1.0 on every close path. FLAG_DIM_BEHIND is added on each call, the restoring call
     * included.
     */
    fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        //bgAlpha 1.0表示不透明
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initData() {

    }

    /**
     * Scans the laid-out rows and, at the first empty destination, greys the button, clears
     * isSelect and stops. It never sets isSelect to true, so it can only turn off a result isEdit
     * just enabled; rows scrolled out of view are not checked.
     */
    fun initText() {
        val count = recycler.childCount
        for (i in 0 until count) {
            val view = recycler.getChildAt(i) as ConstraintLayout
            val edit = view.findViewById<EditText>(R.id.edit)
            if (edit!=null) {
                if (TextUtils.isEmpty(edit.text.toString())) {
                    searchPoint.setBackgroundResource(R.drawable.delete_layer2)
                    searchPoint.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.tab_false)
                    )
                    isSelect = false
                    return
                } else {
                    Log.e("edit", edit.text.toString())
                }
            }
        }
    }
    /**
     * In month mode (checked_container2) the button is enabled only when the date and the origin
     * are both filled. In range mode (checked_list) it needs both start and end; for example,
     * start filled with end empty greys it. With neither mode checked the button keeps its state,
     * and initText then checks the destination rows.
     */
    fun isEdit() {
        val date = edit_date.text.toString()
        val start = edit_start.text.toString()
        val end = edit_end.text.toString()
        val origin = editOrigin.text.toString()
        if (checked_container2.isChecked) {
            if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(origin)) {
                searchPoint.setBackgroundResource(R.drawable.delete_layer)
                searchPoint.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                isSelect = true
            } else {
                searchPoint.setBackgroundResource(R.drawable.delete_layer2)
                searchPoint.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tab_false
                    )
                )
                isSelect = false
            }
        } else if (checked_list.isChecked) {
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                searchPoint.setBackgroundResource(R.drawable.delete_layer)
                searchPoint.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                isSelect = true
            } else {
                searchPoint.setBackgroundResource(R.drawable.delete_layer2)
                searchPoint.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tab_false
                    )
                )
                isSelect = false
            }
        }
        initText()
    }
    override fun onClick(v: View?) {
        // Assumes a non-null view; a null one throws here.
        when (v!!.id) {
            R.id.clearOrigin -> {
                editOrigin.setText("")
            }
            // The two mode boxes act as a radio pair: each branch checks its own box, unchecks the
            // other, swaps text colors and shows only its own date fields. All three date fields
            // are cleared, and their watchers re-run isEdit.
            R.id.checked_list -> {
                checked_container2.isChecked = false
                checked_container2.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                checked_list.isChecked = true
                checked_list.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                edit_date.visibility = View.GONE
                edit_start.visibility = View.VISIBLE
                edit_end.visibility = View.VISIBLE
                edit_date.setText("")
                edit_start.setText("")
                edit_end.setText("")
            }
            R.id.checked_container2 -> {
                checked_container2.isChecked = true
                checked_container2.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                checked_list.isChecked = false
                checked_list.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                edit_date.visibility = View.VISIBLE
                edit_start.visibility = View.GONE
                edit_end.visibility = View.GONE
                edit_date.setText("")
                edit_start.setText("")
                edit_end.setText("")
            }
            // The service pair, container and bulk, works the same way, with an indicator image
            // shown only beside the checked box.
            R.id.checked_container -> {
                checked_container.isChecked = true
                checked_container.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
                img_container.visibility = View.VISIBLE
                checked_bulk.isChecked = false
                checked_bulk.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                img_bulk.visibility = View.GONE
            }
            R.id.checked_bulk -> {
                checked_container.isChecked = false
                checked_container.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                checked_bulk.isChecked = true
                checked_bulk.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
                img_container.visibility = View.GONE
                img_bulk.visibility = View.VISIBLE
            }
            // The arrival and departure pair follows the same radio pattern with its own indicator
            // images.
            R.id.checked_arrival -> {
                checked_arrival.isChecked = true
                checked_arrival.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
                img_arrival.visibility = View.VISIBLE
                checked_departure.isChecked = false
                checked_departure.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                img_departure.visibility = View.GONE
            }
            R.id.checked_departure -> {
                checked_arrival.isChecked = false
                checked_arrival.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                img_arrival.visibility = View.GONE
                checked_departure.isChecked = true
                checked_departure.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
                img_departure.visibility = View.VISIBLE
            }
            // A three-way group: each branch checks one of all, direct and ts and unchecks and
            // hides the other two.
            R.id.checked_all -> {
                checked_all.isChecked = true
                checked_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
                img_all.visibility = View.VISIBLE
                checked_direct.isChecked = false
                checked_direct.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                img_direct.visibility = View.GONE
                checked_ts.isChecked = false
                checked_ts.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                img_ts.visibility = View.GONE
            }
            R.id.checked_direct -> {
                checked_all.isChecked = false
                checked_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                img_all.visibility = View.GONE
                checked_direct.isChecked = true
                checked_direct.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
                img_direct.visibility = View.VISIBLE
                checked_ts.isChecked = false
                checked_ts.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                img_ts.visibility = View.GONE
            }
            R.id.checked_ts -> {
                checked_all.isChecked = false
                checked_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                img_all.visibility = View.GONE
                checked_direct.isChecked = false
                checked_direct.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                img_direct.visibility = View.GONE
                checked_ts.isChecked = true
                checked_ts.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
                img_ts.visibility = View.VISIBLE
            }
            // Marks the origin field as the popup's target before opening it.
            R.id.editOrigin -> {
                selectId = R.id.editOrigin
                initpopSearch()
            }
            // Opens the day-level picker; editId sends the result to edit_start.
            R.id.edit_start -> {
                editId = R.id.edit_start
                popTimePicker.initpopYearMonthDay(requireContext(), "Select Terminal", edit_start)
            }
            // Opens the month-level picker; onClickYearMonth writes to edit_date whatever editId
            // holds.
            R.id.edit_date -> {
                editId = R.id.edit_date
                popTimePicker.initpopYearMonth(requireContext(), "Select Terminal", edit_start)
            }
            // Opens the day-level picker; editId sends the result to edit_end.
            R.id.edit_end -> {
                editId = R.id.edit_end
                popTimePicker.initpopYearMonthDay(requireContext(), "Select Terminal", edit_start)
            }
            // Runs only when isSelect is true, then checks again: destination text is read from
            // the laid-out row views, and any empty row or an empty origin stops the search with a
            // toast.
            R.id.searchPoint -> {
                if (isSelect) {
                    val bundle = Bundle()
                    val listDestination: MutableList<String> = ArrayList()
                    val origin = editOrigin.text.toString()
                    val dates = edit_date.text.toString()
                    val start = edit_start.text.toString()
                    val end = edit_end.text.toString()
                    val priority = edit_days_d.text.toString()
                    val count = recycler.childCount
                    for (i in 0 until count) {
                        val view = recycler.getChildAt(i) as ConstraintLayout
                        val edit = view.findViewById<EditText>(R.id.edit)
                        if (edit!=null) {
                            if (TextUtils.isEmpty(edit.text.toString())) {
                                toast("Please fill in the required fields")
                                return
                            } else {
                                Log.e("edit", edit.text.toString())
                                listDestination.add(edit.text.toString())
                            }
                        }
                    }
                    if (TextUtils.isEmpty(origin)) {
                        toast("Please fill in the required fields")
                        return
                    }
                    // Each option group stores the label text of its checked box, or stays null
                    // when no box in the group is checked.
                    var service: String? = null
                    var periodCheckDate: String? = null
                    var period: String? = null
                    var priorityCheck: String? = null
                    if (checked_container.isChecked) {
                        service = checked_container.text.toString()
                    } else if (checked_bulk.isChecked) {
                        service = checked_bulk.text.toString()
                    }
                    if (checked_container2.isChecked) {
                        periodCheckDate = checked_container2.text.toString()
                        if (TextUtils.isEmpty(dates)) {
                            toast("Please fill in the required fields")
                            return
                        }
                    } else if (checked_list.isChecked) {
                        periodCheckDate = checked_list.text.toString()
                        // Here range mode aborts only when both ends are empty; isEdit has already
                        // required both for isSelect to be true.
                        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                            toast("Please fill in the required fields")
                            return
                        }

                    }
                    if (checked_departure.isChecked) {
                        period = checked_departure.text.toString()
                    } else if (checked_arrival.isChecked) {
                        period = checked_arrival.text.toString()
                    }
                    if (checked_all.isChecked) {
                        priorityCheck = checked_all.text.toString()
                    } else if (checked_direct.isChecked) {
                        priorityCheck = checked_direct.text.toString()
                    } else if (checked_ts.isChecked) {
                        priorityCheck = checked_ts.text.toString()
                    }
                    // History under "point" is capped at 15 entries: when 15 are stored, the
                    // oldest at index 0 is dropped before the new one is appended, so the count
                    // stays 15.
                    val pointBeans = mACache!!.getAsList("point", HistorySchedulePointBean::class.java)
                    val historySchedulePointBean = HistorySchedulePointBean()
                    // Fixed values for every search from this form: type 2, multi_ind "SM", and
                    // empty selectedOrigin and selectedDestination.
                    historySchedulePointBean.type = 2
                    historySchedulePointBean.origin = origin
                    historySchedulePointBean.listDestination = ArrayList(listDestination)
                    historySchedulePointBean.selectedOrigin = ""
                    historySchedulePointBean.selectedDestination = ""
                    historySchedulePointBean.service = service
                    historySchedulePointBean.periodDate = dates
                    historySchedulePointBean.periodStart = start
                    historySchedulePointBean.periodEnd = end
                    historySchedulePointBean.periodCheckDate = periodCheckDate
                    historySchedulePointBean.period = period
                    historySchedulePointBean.priorityCheck = priorityCheck
                    historySchedulePointBean.priority = priority
                    historySchedulePointBean.multi_ind = "SM"
                    if (pointBeans != null) {
                        if (pointBeans.size >= 15) {
                            pointBeans.removeAt(0)
                        }
                        pointBeans.add(historySchedulePointBean)
                        mACache!!.put("point", pointBeans)
                    } else {
                        val beans: MutableList<HistorySchedulePointBean> = ArrayList()
                        beans.add(historySchedulePointBean)
                        mACache!!.put("point", beans)
                    }
                    // The saved entry is also passed on. Month mode opens PointResultActivity and
                    // range mode opens PointDetailsResultActivity, each after recording
                    // "PORT_TO_PORT"; with neither mode checked, the history is saved but no
                    // screen opens.
                    bundle.putSerializable("historyTabBean", historySchedulePointBean)
                    if (checked_container2.isChecked) {
                        SetRecordUtils.recordGet("PORT_TO_PORT")
                        jumpTo(PointResultActivity::class.java, bundle)
                    } else if (checked_list.isChecked) {
                        SetRecordUtils.recordGet("PORT_TO_PORT")
                        jumpTo(PointDetailsResultActivity::class.java, bundle)
                    }
                } else {
                    toast("Please fill in the required fields")
                    return
                }
            }
        }
    }
}

/*
 * Runs a multi-origin schedule search form: a list of origin rows, one destination, a period given
 * either as a year/month or as a start/end range, and three groups of checkboxes that act as
 * single-choice options. Origin rows live in list and are shown through PointRecyAdapter, while
 * origins and the destination are picked from a port lookup popup that pages results from a JSON
 * POST into listPop. Every edit calls isEdit, which sets isSelect and the search button's look,
 * and initText can then force the button off when an origin row is empty. On search, the form is
 * checked again, a HistorySchedulePointBean is appended to the "point" list in ACache, and a
 * result activity chosen by the period mode is opened with that bean.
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
import com.solmelia.android_zoren.adapter.PointRecyAdapter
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

import java.util.Calendar
import java.util.Locale

/**
 * Implements View.OnClickListener so that a single onClick handles every checkbox, field and
 * button in the form, switching on the view id.
 */
class MultiOriginFragment : BaseFragment(), View.OnClickListener {
    /**
     * Shows list in the origin RecyclerView; being lateinit, it is only usable after initUI has
     * created it.
     */
    lateinit var adapter: PointRecyAdapter

    /**
     * One PointBean per origin row, shared with adapter, so each structural change here has to be
     * followed by the matching notify call; initUI adds the first empty row.
     */
    var list: MutableList<PointBean> = ArrayList()

    /**
     * A single picker is shared by the three date fields; editId records which field opened it.
     */
    val popTimePicker: PopTimePicker = PopTimePicker()
    /**
     * Set in onClick just before a day picker opens and read by onClickYearMonthDay to pick the
     * target field; values other than edit_start and edit_end leave both fields unchanged.
     */
    var editId: Int? = null
    /**
     * Obtained once in initUI; the search handler dereferences it with !!, so initUI must run
     * first.
     */
    var mACache: ACache? = null
    /**
     * Backs the popup's result list; cleared when a popup opens and on each new query, and each
     * page of results is appended.
     */
    var listPop: MutableList<PortResultBean.DataBean.ContentBean> = ArrayList()
    /**
     * Recreated every time initpopSearch runs, so it always belongs to the most recent popup.
     */
    lateinit var adapters: PopPortEditAdapter
    /**
     * Holds the most recent popup; getPop reads that popup's query field to decide whether a reply
     * is still current.
     */
    lateinit var popupWindowSearch: PopupWindow
    /**
     * Page of port results to ask for: reset to 1 on a new query or clear, and incremented by the
     * scroll listener.
     */
    var pageNo: Int = 1
    var pageSize: Int = 20
    /**
     * Target of a port pick: either R.id.editDestination or an index into list; the pick handler
     * tells them apart only by comparing with R.id.editDestination.
     */
    var selectId: Int? = null
    /**
     * True when isEdit last judged the form complete; the search button only proceeds while it is
     * true.
     */
    var isSelect: Boolean = false
    /**
     * Request body reused by every getPop call; its parameter list, page and page size are
     * overwritten each time.
     */
    var bean: Bean = Bean()

    override fun getLayoutid(): Int {
        return R.layout.fragment_multi_origin
    }

    /**
     * These lookups search the fragment's root view on each call; requireView throws when no view
     * exists, so they can only be used while the view is alive.
     */
    private fun getEdit(id: Int): EditText = requireView().findViewById(id)

    private fun getCheck(id: Int): CheckBox = requireView().findViewById(id)

    private fun getImg(id: Int): ImageView = requireView().findViewById(id)

    private fun getRecy(id: Int): RecyclerView = requireView().findViewById(id)

    private fun getTextView(id: Int): TextView = requireView().findViewById(id)

    /**
     * Sets the initial form state and registers every listener. Each call appends another row to
     * list and adds another set of TextWatchers, so it is meant to run once per view.
     */
    override fun initUI() {

        // Turning off focus keeps the keyboard from opening on these fields; taps go to onClick,
        // which opens a picker or the port popup.
        getEdit(R.id.edit_date).isFocusable = false
        getEdit(R.id.edit_start).isFocusable = false
        getEdit(R.id.edit_end).isFocusable = false
        getEdit(R.id.editDestination).isFocusable = false
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, so 1 is added and no padding is used: a month value of 2
        // gives year/3.
        val month: Int = calendar.get(Calendar.MONTH) + 1
        // This default is written before the TextWatchers are attached, so it does not trigger
        // isEdit.
        getEdit(R.id.edit_date).setText("$year/$month")

        if (mACache == null) {
            mACache = ACache.get(requireContext())
        }




        // The form starts with one empty origin row.
        list.add(PointBean())
        val layoutManager = LinearLayoutManager(requireContext());
        adapter = PointRecyAdapter(list, requireContext(), this);
        getRecy(R.id.recycler).layoutManager = layoutManager
        getRecy(R.id.recycler).adapter = adapter
        adapter.setOnItemClickListener(object : PointRecyAdapter.OnItemClickListener {
            // Removes the origin row at position after saving the visible rows' text back into
            // list.
            override fun onClick(position: Int) {
                // Rows keep typed text only in their EditText. Before a removal, the text of every
                // visible row is copied back into list. Each child is paired with the entry at its
                // adapter position; a row still animating out after a removal has none and is
                // skipped.
                val count: Int = getRecy(R.id.recycler).childCount
                for (j in 0 until count) {
                    val row: ConstraintLayout = getRecy(R.id.recycler).getChildAt(j) as ConstraintLayout
                    val edit: EditText? = row.findViewById(R.id.edit)
                    val at: Int = getRecy(R.id.recycler).getChildAdapterPosition(row)
                    if (edit != null && at != RecyclerView.NO_POSITION) {
                        list[at].text = edit.text.toString()
                    }
                }
                // Runs while the row being removed is still on screen, so its text still counts in
                // the empty-row check of initText.
                isEdit()
                list.removeAt(position)
                adapter.notifyItemRemoved(position)
                // The rows below and the footer move up one place and are bound again, so their
                // listeners carry their new positions. The payload has their own views bound again
                // in place.
                adapter.notifyItemRangeChanged(position, list.size - position + 1, "position")
            }

            // Appends an empty origin row. With three rows the new one is at position 2, and
            // position 3, the item after the last row, is refreshed as well.
            override fun onAdd() {
                list.add(PointBean())
                adapter.notifyItemInserted(list.size - 1)
                adapter.notifyItemChanged(list.size)
            }

            // i is the row index; it is kept in selectId so that a pick from the popup is written
            // to list[i].
            override fun onPop(i: Int) {
                selectId=i
                initpopSearch()
            }
        });

        // Shows the clear icon only while the destination has text, and re-evaluates the search
        // button on each change.
        getEdit(R.id.editDestination).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(getEdit(R.id.editDestination).text.toString())) {
                    getImg(R.id.clearDestination).visibility = View.GONE
                } else {
                    getImg(R.id.clearDestination).visibility = View.VISIBLE
                }
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Each date field re-evaluates the search button; picker results arrive through setText,
        // so they trigger this too.
        getEdit(R.id.edit_date).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                isEdit()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        getEdit(R.id.edit_start).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        getEdit(R.id.edit_end).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Year/month/day picks go to the field named by editId, while a year/month pick always
        // goes to edit_date.
        popTimePicker.setOnItemClickListener(object : PopTimePicker.OnItemClickListener {
            override fun onClickYearMonthDay(time: String) {
                if (editId != null) {
                    when (editId) {
                        R.id.edit_start -> {
                            getEdit(R.id.edit_start).setText(time)
                        }
                        R.id.edit_end -> {
                            getEdit(R.id.edit_end).setText(time)
                        }
                    }
                }
            }

            override fun onClickYearMonth(time: String) {
                getEdit(R.id.edit_date).setText(time)

            }
        })
        // All of these views share onClick as their click handler.
        getCheck(R.id.checked_container).setOnClickListener(this)
        getCheck(R.id.checked_bulk).setOnClickListener(this)
        getCheck(R.id.checked_container2).setOnClickListener(this)
        getCheck(R.id.checked_list).setOnClickListener(this)
        getCheck(R.id.checked_departure).setOnClickListener(this)
        getCheck(R.id.checked_arrival).setOnClickListener(this)
        getCheck(R.id.checked_all).setOnClickListener(this)
        getCheck(R.id.checked_direct).setOnClickListener(this)
        getCheck(R.id.checked_ts).setOnClickListener(this)
        getTextView(R.id.searchPoint).setOnClickListener(this)
        getEdit(R.id.edit_date).setOnClickListener(this)
        getEdit(R.id.edit_start).setOnClickListener(this)
        getEdit(R.id.edit_end).setOnClickListener(this)
        getImg(R.id.clearDestination).setOnClickListener(this)
        getEdit(R.id.editDestination).setOnClickListener(this)

    }

    /**
     * Builds a new port search popup on every call: it clears listPop, inflates pop_search, binds
     * a fresh PopPortEditAdapter, shows the popup at the bottom of the window with searchPoint's
     * window as anchor and dims the activity. A pick writes the port name to the destination field
     * or to the origin row named by selectId.
     */
    fun initpopSearch() {
        listPop.clear()
        val customItemView: View = LayoutInflater.from(requireContext()).inflate(R.layout.pop_search, null)
        var recyPop: RecyclerView = customItemView.findViewById(R.id.recycler)
        var editPort: EditText = customItemView.findViewById(R.id.edit_query)
        val clear: ImageView = customItemView.findViewById(R.id.clear)
        val cancel: TextView = customItemView.findViewById(R.id.cancel)

        val layoutManager = LinearLayoutManager(requireContext());
        adapters = PopPortEditAdapter(listPop, requireContext());
        recyPop.layoutManager = layoutManager
        recyPop.adapter = adapters

        popupWindowSearch = PopupWindow(customItemView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup's query field take keyboard input; a background drawable together
        // with outside touch lets a tap outside dismiss it.
        popupWindowSearch.isFocusable = true;
        popupWindowSearch.setBackgroundDrawable(ColorDrawable());
        popupWindowSearch.isOutsideTouchable = true;

        popupWindowSearch.showAtLocation(
            getTextView(R.id.searchPoint),
            Gravity.BOTTOM,
            10,
            10
        );
        // The dim is undone by the dismiss listener and by the pick and cancel handlers.
        backgroundAlpha(requireActivity(), 0.7f)

        // Runs on every dismissal, including taps outside, closing the keyboard and setting the
        // window alpha back to 1.0.
        popupWindowSearch.setOnDismissListener(PopupWindow.OnDismissListener {
            InputMethod.InputClose(editPort, requireContext())
            backgroundAlpha(requireActivity(), 1.0f)
            popupWindowSearch.dismiss()
        })
        // A pick closes the keyboard, writes the chosen name and closes the popup.
        adapters.setOnItemClickListener(object : PopPortEditAdapter.OnItemClickListener {
            override fun onClick(item: String) {
                InputMethod.InputClose(editPort, requireContext())
                if(selectId==R.id.editDestination){
                    getEdit(R.id.editDestination).setText(item)
                }else{
                    // selectId was set by onPop before this popup opened; notifyDataSetChanged
                    // rebinds every row so the chosen name shows in its field.
                    list[selectId!!].text = item
                    adapter.notifyDataSetChanged()
                }
                backgroundAlpha(requireActivity(), 1.0f)
                popupWindowSearch.dismiss()



            }
        });

        editPort.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every change of the query restarts at page 1 with an empty list: non-empty text
            // starts a fetch, empty text only refreshes the now empty list.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var q = s.toString()
                if (!TextUtils.isEmpty(q)) {
                    pageNo = 1
                    listPop.clear()
                    getPop(q)
                    clear.visibility = View.VISIBLE
                } else {
                    listPop.clear()
                    adapters.setLoadState()
                    clear.visibility = View.GONE
                }

            }

            override fun afterTextChanged(s: Editable) {}
        })
        recyPop.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            // Asks for the next page with the query's current text; the reply is appended after
            // the rows already shown.
            override fun onLoadMore() {
                adapters.setLoadState()
                pageNo++
                getPop(editPort.text.toString())
            }

            override fun onRefresh() {

            }

        })
        // Setting the text to empty also runs the watcher's empty branch, which hides the clear
        // icon.
        clear.setOnClickListener {
            pageNo = 1
            listPop.clear()
            adapters.setLoadState()
            editPort.setText("")
        }
        // Closes the keyboard, restores the window alpha and closes the popup without a pick.
        cancel.setOnClickListener {
            InputMethod.InputClose(editPort, requireContext())
            backgroundAlpha(requireActivity(), 1.0f)
            popupWindowSearch.dismiss()
        }
    }

    /**
     * Posts one page of the port lookup for text and, if the reply still matches the popup's
     * query, appends its content to listPop and refreshes the list.
     */
    fun getPop(text: String) {
        val body = ArrayList<Bean.SqlParameterBean>()
        var sqlParameterBean: Bean.SqlParameterBean = Bean.SqlParameterBean()
        // The query is upper-cased in the default locale with % appended: "sha" is sent as "SHA%".
        sqlParameterBean.loc_nm = text.uppercase(Locale.getDefault()) + "%"
        body.add(sqlParameterBean)
        // The shared bean carries the current pageNo, so a load-more request for the same text
        // asks for the following page.
        bean.sqlParameter = body
        bean.pageNo = pageNo
        bean.pageSize = pageSize
        Log.e("TAG", Gson().toJson(bean))

        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/PORT/page",
            GsonUtil.GsonString(bean),
            object : HttpCallback<PortResultBean>() {
                override fun success(t: PortResultBean?) {
                    // A reply for a query that is no longer the popup's text is dropped, so
                    // answers to earlier prefixes are not appended to the current results.
                    if (t != null && text == popupWindowSearch.contentView
                            .findViewById<EditText>(R.id.edit_query).text.toString()) {
                        // Pages are appended in the order their replies arrive.
                        listPop.addAll(t.data!!.content!!)
                        adapters.setLoadState()
                    }
                }

                // Errors are ignored; the list keeps what it already shows.
                override fun error(message: String?) {
                }
            })
    }

    /**
     * Sets the activity window's alpha: 0.7 while the popup is open and 1.0 to restore it.
     */
    fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        activity.window.attributes = lp
        // The dim flag is added on each call and is not cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initData() {

    }

    /**
     * Walks the origin rows attached to the RecyclerView and, at the first empty one, sets the
     * search button to its disabled look and isSelect to false. It never enables the button; only
     * isEdit does that.
     */
    fun initText() {
        val count: Int = getRecy(R.id.recycler).childCount
        for (j in 0 until count) {
            val row: ConstraintLayout = getRecy(R.id.recycler).getChildAt(j) as ConstraintLayout
            val origin: EditText? = row.findViewById(R.id.edit)
            if (origin != null) {
                if (TextUtils.isEmpty(origin.text.toString())) {
                    getTextView(R.id.searchPoint).setBackgroundResource(R.drawable.delete_layer2);
                    getTextView(R.id.searchPoint)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_false));
                    isSelect = false
                    return
                } else {
                    Log.e("edit", origin.text.toString())
                }
            }
        }

    }

    /**
     * Sets the search button from the period mode: date mode needs the date and the destination,
     * range mode needs both start and end. When neither mode is checked the button is left as it
     * was. initText then runs last, so an empty origin row overrides an enabled result.
     */
    fun isEdit() {
        val editDate = getEdit(R.id.edit_date).text.toString()
        val editStart = getEdit(R.id.edit_start).text.toString()
        val editEnd = getEdit(R.id.edit_end).text.toString()
        val editDestination = getEdit(R.id.editDestination).text.toString()
        if (getCheck(R.id.checked_container2).isChecked) {
            if (TextUtils.isEmpty(editDate) || TextUtils.isEmpty(editDestination)) {
                getTextView(R.id.searchPoint).setBackgroundResource(R.drawable.delete_layer2);
                getTextView(R.id.searchPoint)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_false));
                isSelect = false
            } else {

                getTextView(R.id.searchPoint).setBackgroundResource(R.drawable.delete_layer);
                getTextView(R.id.searchPoint)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                isSelect = true
            }
        } else if (getCheck(R.id.checked_list).isChecked) {
            if (TextUtils.isEmpty(editStart) || TextUtils.isEmpty(editEnd)) {
                getTextView(R.id.searchPoint).setBackgroundResource(R.drawable.delete_layer2);
                getTextView(R.id.searchPoint)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_false));
                isSelect = false
            } else {
                getTextView(R.id.searchPoint).setBackgroundResource(R.drawable.delete_layer);
                getTextView(R.id.searchPoint)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                isSelect = true
            }
        }
        initText()
    }

    /**
     * v is dereferenced with !!; the click listeners registered in initUI always pass their view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.clearDestination -> {
                // The destination watcher then hides the clear icon and re-evaluates the search
                // button.
                getEdit(R.id.editDestination).setText("")

            }
            R.id.editDestination -> {
                // Marks the destination as the target of the next popup pick.
                selectId = R.id.editDestination
                initpopSearch()
            }
            // A CheckBox toggles itself before this runs, so setChecked(true) keeps a tapped,
            // already checked box on; the other box in the pair is turned off and shows the
            // unchecked colour.
            R.id.checked_container -> {
                getCheck(R.id.checked_container).setChecked(true)
                getImg(R.id.img_container).visibility = View.VISIBLE
                getCheck(R.id.checked_container).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
                getCheck(R.id.checked_bulk).setChecked(false)
                getImg(R.id.img_bulk).visibility = View.GONE
                getCheck(R.id.checked_bulk).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
            }

            R.id.checked_bulk -> {
                getCheck(R.id.checked_container).setChecked(false)
                getImg(R.id.img_container).visibility = View.GONE
                getCheck(R.id.checked_container).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                getCheck(R.id.checked_bulk).setChecked(true)
                getImg(R.id.img_bulk).visibility = View.VISIBLE
                getCheck(R.id.checked_bulk).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
            }

//时段类型（日期、区间）
            R.id.checked_container2 -> {
                // Switches to single-date mode: only edit_date is shown and all three period
                // fields are emptied. The checkbox states change before the fields are cleared, so
                // the isEdit calls from their watchers already see the new mode.
                getCheck(R.id.checked_container2).setChecked(true)
                getCheck(R.id.checked_container2).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                getCheck(R.id.checked_list).setChecked(false)
                getCheck(R.id.checked_list).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                getEdit(R.id.edit_date).visibility = View.VISIBLE
                getEdit(R.id.edit_start).visibility = View.GONE
                getEdit(R.id.edit_end).visibility = View.GONE
                getEdit(R.id.edit_date).setText("")
                getEdit(R.id.edit_start).setText("")
                getEdit(R.id.edit_end).setText("")
            }


//时段类型（日期、区间）
            R.id.checked_list -> {
                // Switches to range mode: start and end are shown, edit_date is hidden, and all
                // three fields are emptied in the same order as in date mode.
                getCheck(R.id.checked_container2).setChecked(false)
                getCheck(R.id.checked_container2).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                getCheck(R.id.checked_list).setChecked(true)
                getCheck(R.id.checked_list).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                getEdit(R.id.edit_date).visibility = View.GONE
                getEdit(R.id.edit_start).visibility = View.VISIBLE
                getEdit(R.id.edit_end).visibility = View.VISIBLE
                getEdit(R.id.edit_date).setText("")
                getEdit(R.id.edit_start).setText("")
                getEdit(R.id.edit_end).setText("")
            }
            // Departure and arrival work as a pair in which exactly one stays checked.
            R.id.checked_departure -> {
                getCheck(R.id.checked_departure).setChecked(true)
                getImg(R.id.img_departure).visibility = View.VISIBLE
                getCheck(R.id.checked_departure).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
                getCheck(R.id.checked_arrival).setChecked(false)
                getImg(R.id.img_arrival).visibility = View.GONE
                getCheck(R.id.checked_arrival).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
            }
            R.id.checked_arrival -> {
                getCheck(R.id.checked_departure).setChecked(false)
                getImg(R.id.img_departure).visibility = View.GONE
                getCheck(R.id.checked_departure).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                getCheck(R.id.checked_arrival).setChecked(true)
                getImg(R.id.img_arrival).visibility = View.VISIBLE
                getCheck(R.id.checked_arrival).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
            }
//优先级
            R.id.checked_all -> {
                // All, direct and ts form a group of three; the tapped box is checked and shows
                // its image while the other two are cleared.
                getCheck(R.id.checked_all).setChecked(true)
                getImg(R.id.img_all).visibility = View.VISIBLE
                getCheck(R.id.checked_all).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
                getCheck(R.id.checked_direct).setChecked(false)
                getImg(R.id.img_direct).visibility = View.GONE
                getCheck(R.id.checked_direct).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                getCheck(R.id.checked_ts).setChecked(false)
                getImg(R.id.img_ts).visibility = View.GONE
                getCheck(R.id.checked_ts).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
            }
            R.id.checked_direct -> {
                getCheck(R.id.checked_all).setChecked(false)
                getImg(R.id.img_all).visibility = View.GONE
                getCheck(R.id.checked_all).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                getCheck(R.id.checked_direct).setChecked(true)
                getImg(R.id.img_direct).visibility = View.VISIBLE
                getCheck(R.id.checked_direct).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
                getCheck(R.id.checked_ts).setChecked(false)
                getImg(R.id.img_ts).visibility = View.GONE
                getCheck(R.id.checked_ts).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
            }
            R.id.checked_ts -> {
                getCheck(R.id.checked_all).setChecked(false)
                getImg(R.id.img_all).visibility = View.GONE
                getCheck(R.id.checked_all).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                getCheck(R.id.checked_direct).setChecked(false)
                getImg(R.id.img_direct).visibility = View.GONE
                getCheck(R.id.checked_direct).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                getCheck(R.id.checked_ts).setChecked(true)
                getImg(R.id.img_ts).visibility = View.VISIBLE
                getCheck(R.id.checked_ts).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff006979
                    )
                )
            }
            R.id.edit_date -> {
                // The year/month picker's result always goes to edit_date, whatever editId holds.
                editId = R.id.edit_date
                popTimePicker.initpopYearMonth(
                    requireContext(),
                    "Select Terminal",
                    getEdit(R.id.edit_start)
                )

            }
            R.id.edit_start -> {
                // The picked day is routed by editId in onClickYearMonthDay.
                editId = R.id.edit_start
                popTimePicker.initpopYearMonthDay(
                    requireContext(),
                    "Select Terminal",
                    getEdit(R.id.edit_start)
                )
            }
            R.id.edit_end -> {
                // Same picker as for the start date; editId sends its result to edit_end.
                editId = R.id.edit_end
                popTimePicker.initpopYearMonthDay(
                    requireContext(),
                    "Select Terminal",
                    getEdit(R.id.edit_start)
                )
            }
            R.id.searchPoint -> {
                // A search only proceeds when the last isEdit left isSelect true; otherwise a
                // toast is shown.
                if (isSelect) {
                    val bundle = Bundle()
                    var priorityCheck: String? = null

                    var service: String? = null;
                    var checkDate: String? = null;
                    var period: String? = null
                    var listOrigin = mutableListOf<String>();


                    val destination = getEdit(R.id.editDestination).text.toString()

                    val editDate = getEdit(R.id.edit_date).text.toString()
                    val editStart = getEdit(R.id.edit_start).text.toString()
                    val editEnd = getEdit(R.id.edit_end).text.toString()
                    val editDays = getEdit(R.id.edit_days).text.toString()

                    // Origins are read from the row views attached to the RecyclerView, in child
                    // order, and the first empty row stops the search with a toast.
                    val count: Int = getRecy(R.id.recycler).childCount
                    for (j in 0 until count) {
                        val row: ConstraintLayout = getRecy(R.id.recycler).getChildAt(j) as ConstraintLayout
                        val origin: EditText? = row.findViewById(R.id.edit)
                        if (origin != null) {
                            if (TextUtils.isEmpty(origin.text.toString())) {
                                toast("Please fill in the required fields")
                                return
                            } else {
                                Log.e("edit", origin.text.toString())
                                listOrigin.add(origin.text.toString())
                            }
                        }
                    }



                    if (TextUtils.isEmpty(destination)) {
                        toast("Please fill in the required fields")
                        return
                    }

                    // Each option is stored as the label text of its checked box, and stays null
                    // when no box in that group is checked.
                    if (getCheck(R.id.checked_container).isChecked) {
                        service = getCheck(R.id.checked_container).text.toString()
                    } else if (getCheck(R.id.checked_bulk).isChecked) {
                        service = getCheck(R.id.checked_bulk).text.toString()
                    }

                    if (getCheck(R.id.checked_container2).isChecked) {
                        checkDate = getCheck(R.id.checked_container2).text.toString()

                        if (TextUtils.isEmpty(editDate)) {
                            toast("Please fill in the required fields")
                            return
                        }
                    } else if (getCheck(R.id.checked_list).isChecked) {
                        checkDate = getCheck(R.id.checked_list).text.toString()

                        // In range mode this stops only when both start and end are empty.
                        if (TextUtils.isEmpty(editStart) && TextUtils.isEmpty(editEnd)) {
                            toast("Please fill in the required fields")
                            return
                        }
                    }
                    if (getCheck(R.id.checked_departure).isChecked) {
                        period = getCheck(R.id.checked_departure).text.toString()
                    } else if (getCheck(R.id.checked_arrival).isChecked) {
                        period = getCheck(R.id.checked_arrival).text.toString()
                    }

                    if (getCheck(R.id.checked_all).isChecked) {
                        priorityCheck = getCheck(R.id.checked_all).text.toString()
                    } else if (getCheck(R.id.checked_direct).isChecked) {
                        priorityCheck = getCheck(R.id.checked_direct).text.toString()
                    } else if (getCheck(R.id.checked_ts).isChecked) {
                        priorityCheck = getCheck(R.id.checked_ts).text.toString()
                    }
                    // Past searches are kept as one list under the cache key "point"; null means
                    // nothing has been stored yet.
                    var historyTabBeans: MutableList<HistorySchedulePointBean>? =
                        mACache!!.getAsList("point", HistorySchedulePointBean::class.java)
                    val historySchedulePointBean = HistorySchedulePointBean()
                    // type 1, multi_ind "MS" and the empty selected origin and destination mark
                    // this as a multi-origin entry.
                    historySchedulePointBean.type = 1
                    historySchedulePointBean.destination = destination
                    // The record gets its own copy of the collected origins.
                    historySchedulePointBean.listOrigin = ArrayList(listOrigin)
                    historySchedulePointBean.selectedOrigin = ""
                    historySchedulePointBean.selectedDestination = ""
                    historySchedulePointBean.service = service
                    historySchedulePointBean.periodDate = editDate
                    historySchedulePointBean.periodStart = editStart
                    historySchedulePointBean.periodEnd = editEnd
                    historySchedulePointBean.periodCheckDate = checkDate
                    // edit_days goes into priority. Readers of this bean must use the same mapping.
                    historySchedulePointBean.period = period
                    historySchedulePointBean.priorityCheck = priorityCheck
                    historySchedulePointBean.priority = editDays
                    historySchedulePointBean.multi_ind = "MS"
                    if (historyTabBeans != null) {

                        // Drops the oldest entry before appending: a stored list of 15 loses index
                        // 0 and is back at 15 after the add.
                        if (historyTabBeans.size >= 15) {
                            historyTabBeans.removeAt(0)
                        }

                        historyTabBeans.add(historySchedulePointBean)
                        // The whole list is written back under the same key.
                        mACache!!.put("point", historyTabBeans)
                    } else {
                        historyTabBeans = arrayListOf()
                        historyTabBeans.add(historySchedulePointBean)
                        mACache!!.put("point", historyTabBeans)
                    }

                    // The result activity receives the same record that was saved to history.
                    bundle.putSerializable("historyTabBean", historySchedulePointBean)

                    // Date mode opens PointResultActivity and range mode opens
                    // PointDetailsResultActivity; both log the same "PORT_TO_PORT" record first.
                    // The history entry is already saved before this choice.
                    if (getCheck(R.id.checked_container2).isChecked) {
                        SetRecordUtils.recordGet(
                            "PORT_TO_PORT"
                        )
                        jumpTo(PointResultActivity::class.java, bundle)
                    } else if (getCheck(R.id.checked_list).isChecked) {
                        SetRecordUtils.recordGet(
                            "PORT_TO_PORT"
                        )
                        jumpTo(PointDetailsResultActivity::class.java, bundle)
                    }


                } else {
                    toast("Please fill in the required fields")
                }

            }
        }
    }
}

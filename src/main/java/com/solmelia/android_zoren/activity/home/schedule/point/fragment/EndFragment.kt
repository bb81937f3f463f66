/*
 * Collects a port-to-port schedule query and opens a result screen for it. The query covers origin
 * and destination ports, an optional terminal for each, the service type, either one year/month or
 * a start/end date range, departure or arrival, and a routing priority. Every port, terminal and
 * date field has a text watcher that calls isEdit. isEdit restyles the search button and sets
 * isSelect, which the click handler checks before searching. The port search popup pages results
 * into listPop through getPop, and the terminal popup fills listV through getDataV. selectId and
 * editId record which field opened a popup so the shared callbacks know which field to fill. A
 * search saves the query to ACache under "point" and passes it in a Bundle.
 */
package com.solmelia.android_zoren.activity.home.schedule.point.fragment

import android.annotation.SuppressLint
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.point.PointDetailsResultActivity
import com.solmelia.android_zoren.activity.home.schedule.point.PointResultActivity
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.PointPopFcilAdapter
import com.solmelia.android_zoren.adapter.PopPortEditAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.FcilBean
import com.solmelia.android_zoren.data.HistorySchedulePointBean
import com.solmelia.android_zoren.data.PortResultBean
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.solmelia.android_zoren.view.InputMethod
import com.solmelia.android_zoren.view.PopTimePicker
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.ACache
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_end.*
import java.util.Calendar

/**
 * Listens for clicks on every control itself, so a single onClick handles all the checkable
 * options, date fields, port fields, the clear icons, the swap button and the search button.
 */
class EndFragment : BaseFragment(), View.OnClickListener {
    /**
     * True while editOrigin holds text; it is set only by editOrigin's watcher. The selectedOrigin
     * click checks it before opening the terminal popup and shows a toast otherwise.
     */
    var isSelectOrigin: Boolean = false
    /**
     * True while editDestination holds text; it is set only by editDestination's watcher. It gates
     * the destination terminal popup in the same way.
     */
    var isSelectDestination: Boolean = false
    /**
     * One picker instance serves both the year/month picker and the full-date picker; its result
     * listener is attached once in initUI.
     */
    val popTimePicker = PopTimePicker()
    /**
     * Holds the id of the date field whose click last opened the picker. onClickYearMonthDay uses
     * it to choose between edit_start and edit_end and writes nothing while it is still null.
     */
    var editId: Int? = null
    /**
     * Result of the most recent isEdit call; the search click proceeds only when this is true.
     */
    var isSelect = false
    /**
     * Holds the id of the field that opened a popup. Both popups share it, so each click that
     * opens a popup sets it first, and the item listeners use it to choose the target field.
     */
    var selectId: Int? = null
    /**
     * Both popups are created only when opened. getPop's success reads
     * popupWindowSearch.contentView, so getPop may run only after initpopSearch has assigned it;
     * reading an unassigned lateinit property throws.
     */
    lateinit var popupWindowSearch: PopupWindow
    lateinit var popupWindow: PopupWindow
    lateinit var adapterV: PointPopFcilAdapter
    lateinit var adapter: PopPortEditAdapter
    /**
     * Backing list for the port search adapter. The callers clear it for each new query, and
     * getPop appends each page to it before calling setLoadState.
     */
    var listPop = mutableListOf<PortResultBean.DataBean.ContentBean>()
    /**
     * Page number, starting at 1. It is reset to 1 on every change of the query text and on clear,
     * and incremented by onLoadMore. For example, typing "SH" requests page 1, and scrolling to
     * the end then requests page 2 for "SH".
     */
    var pageNo = 1
    var pageSize = 20
    /**
     * Request body shared by getPop and getDataV. getDataV sets only sqlParameter, so the pageNo
     * and pageSize from the last getPop call stay in the JSON it sends.
     */
    var bean = Bean()
    /**
     * Terminal list backing adapterV; initpop rebuilds it with "ALL" as the first entry.
     */
    var listV = mutableListOf<FcilBean.DataBean.ContentBean>()
    /**
     * Obtained lazily in initUI. The search branch dereferences it with !!, so initUI must run
     * before a search.
     */
    var mACache: ACache? = null
    override fun getLayoutid(): Int {
        return R.layout.fragment_end
    }

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        // These fields are made non-focusable so they take no keyboard input; their values come
        // only from the popups and pickers opened in onClick.
        edit_date.isFocusable = false
        edit_start.isFocusable = false
        edit_end.isFocusable = false
        selectedOrigin.isFocusable = false
        selectedDestination.isFocusable = false
        editOrigin.isFocusable = false
        editDestination.isFocusable = false
        // Prefills edit_date with the current year and month. Calendar.MONTH is zero-based, hence
        // the +1, and there is no padding, so month index 2 yields "<year>/3".
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        // The watchers are registered after this prefill, so the prefill itself does not call
        // isEdit and the search button keeps its layout style until a field changes.
        edit_date.setText(year.toString() + "/" + month)
        if (mACache == null) {
            mACache = ACache.get(requireContext())
        }
        // The watcher also fires on programmatic setText (from the search popup, the clear icon or
        // the swap button), so the clear icon and isSelectDestination follow every change.
        editDestination.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(editDestination.text.toString())) {
                    clearDestination.visibility = View.GONE
                    isSelectDestination = false
                } else {
                    clearDestination.visibility = View.VISIBLE
                    isSelectDestination = true
                }
                isEdit()

            }

            override fun afterTextChanged(s: Editable) {}
        })
        // This mirrors the destination watcher for the origin: it shows or hides clearOrigin, sets
        // isSelectOrigin, then re-evaluates the search button.
        editOrigin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            @SuppressLint("ClickableViewAccessibility")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(editOrigin.text.toString())) {
                    clearOrigin.visibility = View.GONE
                    isSelectOrigin = false

                } else {
                    clearOrigin.visibility = View.VISIBLE
                    isSelectOrigin = true

                }
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The terminal fields keep no flag of their own. isEdit does not read them, so this call
        // only refreshes the button for the other fields.
        selectedOrigin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        selectedDestination.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The date watchers make the search button react to values written by the picker callbacks
        // and to the clearing done when the date mode is switched.
        edit_date.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()

            }

            override fun afterTextChanged(s: Editable) {}
        })
        edit_start.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        edit_end.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit()

            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Full-date results go to whichever of edit_start or edit_end is named by editId.
        // Year/month results always go to edit_date, whatever editId holds.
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

        // Every listed control routes to onClick, which tells them apart by view id.
        checked_container.setOnClickListener(this)
        checked_bulk.setOnClickListener(this)
        checked_container2.setOnClickListener(this)
        checked_list.setOnClickListener(this)
        checked_departure.setOnClickListener(this)
        checked_arrival.setOnClickListener(this)
        checked_all.setOnClickListener(this)
        checked_direct.setOnClickListener(this)
        checked_ts.setOnClickListener(this)
        edit_date.setOnClickListener(this)
        edit_start.setOnClickListener(this)
        edit_end.setOnClickListener(this)
        editOrigin.setOnClickListener(this)
        editDestination.setOnClickListener(this)
        clearOrigin.setOnClickListener(this)
        clearDestination.setOnClickListener(this)
        selectedOrigin.setOnClickListener(this)
        selectedDestination.setOnClickListener(this)
        searchPoint.setOnClickListener(this)
        img_exchange.setOnClickListener(this)
    }

    /**
     * Decides whether a search may run. In the checked_container2 mode it needs the date, origin
     * and destination; in the checked_list mode it needs start, end, origin and destination.
     * Terminals and the `edit` field are never required. For example, in list mode with a start
     * date but no end date, the button gets the delete_layer2 style and isSelect becomes false. If
     * neither mode is checked, nothing changes and isSelect keeps its previous value.
     */
    fun isEdit() {
        val date = edit_date.text.toString()
        val start = edit_start.text.toString()
        val end = edit_end.text.toString()
        val origin = editOrigin.text.toString()
        val destination = editDestination.text.toString()
        if (checked_container2.isChecked) {
            if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(origin) && !TextUtils.isEmpty(destination)) {
                searchPoint.setBackgroundResource(R.drawable.delete_layer)
                searchPoint.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                isSelect = true
            } else {
                searchPoint.setBackgroundResource(R.drawable.delete_layer2)
                searchPoint.setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_false))
                isSelect = false
            }
        } else if (checked_list.isChecked) {
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && !TextUtils.isEmpty(origin) && !TextUtils.isEmpty(destination)) {
                searchPoint.setBackgroundResource(R.drawable.delete_layer)
                searchPoint.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                isSelect = true
            } else {
                searchPoint.setBackgroundResource(R.drawable.delete_layer2)
                searchPoint.setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_false))
                isSelect = false
            }
        }
    }

    /**
     * Builds a fresh popup, adapter and listeners on every open and empties listPop first, so no
     * results carry over from the previous search. A picked port is written into editOrigin or
     * editDestination according to selectId.
     */
    private fun initpopSearch() {

        listPop.clear()
        val layout: View = LayoutInflater.from(requireContext()).inflate(R.layout.pop_search, null)
        val recyclerView: RecyclerView = layout.findViewById(R.id.recycler)
        val edit_query = layout.findViewById<EditText>(R.id.edit_query)
        val clear_query = layout.findViewById<ImageView>(R.id.clear)
        val cancel = layout.findViewById<TextView>(R.id.cancel)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        adapter = PopPortEditAdapter(listPop, requireContext())
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        popupWindowSearch = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindowSearch.isFocusable = true
        // Giving the popup a background drawable together with isOutsideTouchable lets a tap
        // outside it dismiss the popup, which then runs the dismiss listener below.
        popupWindowSearch.setBackgroundDrawable(ColorDrawable())
        popupWindowSearch.isOutsideTouchable = true
        // Shown at the bottom of the window that holds `edit`, with offsets of 10 pixels. The
        // activity window is then dimmed to 0.7 alpha until dismissal restores it to 1.
        popupWindowSearch.showAtLocation(edit, Gravity.BOTTOM, 10, 10)
        backgroundAlpha(requireActivity(), 0.7f)
        // Runs on every dismissal, including outside taps. It closes the keyboard and restores
        // full alpha, so those paths need no cleanup of their own.
        popupWindowSearch.setOnDismissListener {
            InputMethod.InputClose(edit_query, requireContext())
            backgroundAlpha(requireActivity(), 1f)
            popupWindowSearch.dismiss()
        }

        // A tapped port name is written into the field named by selectId. The watchers on that
        // field then update its clear icon, its flag and the search button.
        adapter.setOnItemClickListener(object : PopPortEditAdapter.OnItemClickListener {
            override fun onClick(item: String) {
                InputMethod.InputClose(edit_query, requireContext())
                if (selectId != null) {
                    when (selectId) {
                        R.id.editOrigin -> {
                            editOrigin.setText(item)
                        }
                        R.id.editDestination -> {
                            editDestination.setText(item)
                        }
                    }
                }
                backgroundAlpha(requireActivity(), 1f)
                popupWindowSearch.dismiss()
            }

        })


        // Each change of the query text starts over at page 1 and empties the list before
        // fetching. An empty query only empties the list and refreshes the adapter, with no
        // request.
        edit_query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @SuppressLint("ClickableViewAccessibility")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var query = s.toString()
                pageNo = 1
                if (!TextUtils.isEmpty(query)) {
                    listPop.clear()
                    getPop(query)
                    clear_query.visibility = View.VISIBLE
                } else {
                    listPop.clear()
                    adapter.setLoadState()
                    clear_query.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // On reaching the end of the list, the next page is requested with the current query text;
        // getPop's success appends that page to what is already shown.
        recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                adapter.setLoadState()
                pageNo++
                getPop(edit_query.text.toString())
            }

            override fun onRefresh() {

            }
        })
        // Setting the query to "" also fires the query watcher's empty branch, which resets the
        // page and clears the list a second time.
        clear_query.setOnClickListener {
            pageNo = 1
            listPop.clear()
            adapter.setLoadState()
            edit_query.setText("")
        }
        // Dismissing here also triggers the dismiss listener, so closing the keyboard and
        // restoring alpha happen again there.
        cancel.setOnClickListener {
            InputMethod.InputClose(edit_query, requireContext())
            backgroundAlpha(requireActivity(), 1f)
            popupWindowSearch.dismiss()
        }


    }

    /**
     * Requests one page of ports whose names start with the typed text. The text is uppercased in
     * the default locale and given a trailing "%", so "sha" is sent as "SHA%" along with the
     * current pageNo and pageSize.
     */
    fun getPop(text: String) {

        val sqlParameter: MutableList<Bean.SqlParameterBean> = java.util.ArrayList()
        val sqlParameterBean = Bean.SqlParameterBean()
        sqlParameterBean.loc_nm = text.toUpperCase() + "%"
        sqlParameter.add(sqlParameterBean)
        bean.sqlParameter = sqlParameter
        bean.pageNo = pageNo
        bean.pageSize = pageSize
        // Logs the full request body at error level under the tag "TAG".
        Log.e("TAG", Gson().toJson(bean))
        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/PORT/page", GsonUtil.GsonString(bean),
                object : HttpCallback<PortResultBean>() {
                    // A non-null response is appended to listPop, never replacing it. Clearing for
                    // a new query is done by the callers. A reply for a query that is no longer the
                    // popup's text is dropped, so answers to earlier prefixes are not appended.
                    override fun success(t: PortResultBean?) {
                        if (t != null && text == popupWindowSearch.contentView
                                .findViewById<EditText>(R.id.edit_query).text.toString()) {
                            // The reply must carry non-null data and content; the !! operators
                            // throw otherwise.
                            listPop.addAll(t.data!!.content!!)
                            adapter.setLoadState()
                        }
                    }

                    // Failures are ignored, so the list and the adapter stay as they were.
                    override fun error(message: String?) {
                    }

                })
    }

    /**
     * Opens the terminal chooser for the given port name. The list is seeded with a single "ALL"
     * entry, and the terminals fetched for the port are appended after it.
     */
    private fun initpop(port: String) {
        listV.clear()
        var contentBean = FcilBean.DataBean.ContentBean()
        contentBean.fcl_en_nm = "ALL"
        listV.add(contentBean)
        val layout: View = LayoutInflater.from(requireContext()).inflate(R.layout.popu_range, null)
        val recyclerView: RecyclerView = layout.findViewById(R.id.recycler)
        val textTitle = layout.findViewById<TextView>(R.id.text)
        // The title is set in code because the same popu_range layout inflated here has its own
        // text view.
        textTitle.text = "Select Terminal"
        val linearLayoutManager = LinearLayoutManager(requireContext())
        adapterV = PointPopFcilAdapter(listV, requireContext())
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapterV
        popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        // Anchored to the window that holds searchPoint and dimmed like the port search popup.
        // Full alpha is restored by the dismiss listener, the close icon or an item tap.
        popupWindow.showAtLocation(searchPoint, Gravity.BOTTOM, 10, 10)
        backgroundAlpha(requireActivity(), 0.7f)
        popupWindow.setOnDismissListener {
            backgroundAlpha(requireActivity(), 1f)
            popupWindow.dismiss()
        }
        val img_finish = layout.findViewById<ImageView>(R.id.img_finish)
        img_finish.setOnClickListener {
            backgroundAlpha(requireActivity(), 1f)
            popupWindow.dismiss()

        }
        // Picking "ALL" empties the terminal field rather than storing the word, so the saved
        // query holds an empty terminal. Any other name is written as it is.
        adapterV.setOnItemClickListener(object : PointPopFcilAdapter.OnItemClickListener {
            @SuppressLint("SetTextI18n")
            override fun onClick(item: String) {
                if (selectId != null) {
                    when (selectId) {
                        R.id.selectedOrigin -> {
                            if (item.equals("ALL")) {
                                selectedOrigin.setText("")
                            } else {
                                selectedOrigin.setText(item)
                            }

                        }
                        R.id.selectedDestination -> {
                            if (item.equals("ALL")) {
                                selectedDestination.setText("")
                            } else {
                                selectedDestination.setText(item)
                            }
                        }
                    }
                }
                backgroundAlpha(requireActivity(), 1f)
                popupWindow.dismiss()
            }

        })
        // The fetch starts after the popup is shown, so the list shows only "ALL" until the reply
        // arrives.
        getDataV(port)
    }

    /**
     * Fetches every terminal for a port, using the exact text with no uppercasing and no wildcard.
     * Unlike getPop, it does not compare the reply with the current input before appending.
     */
    fun getDataV(text: String) {

        val sqlParameter: MutableList<Bean.SqlParameterBean> = java.util.ArrayList()
        val sqlParameterBean = Bean.SqlParameterBean()
        sqlParameterBean.loc_nm = text
        sqlParameter.add(sqlParameterBean)
        bean.sqlParameter = sqlParameter
        Log.e("TAG", Gson().toJson(bean))
        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/FCIL_PORT/all", GsonUtil.GsonString(bean),
                object : HttpCallback<FcilBean>() {
                    override fun success(t: FcilBean?) {
                        if (t != null) {
                            // The reply is appended after the seeded "ALL" entry; its data and
                            // content must be non-null or the !! operators throw.
                            listV.addAll(t.data!!.content!!)

                            adapterV.setLoadState()
                        }
                    }

                    override fun error(message: String?) {
                    }
                })
    }

    /**
     * Sets the whole activity window's alpha: 0.7 while a popup is open and 1 to restore it.
     * FLAG_DIM_BEHIND is added on every call and is never cleared here.
     */
    fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        // Every registered view has an id, so the !! holds for clicks coming from these listeners.
        when (v!!.id) {
            // Departure and arrival form an exclusive pair: the chosen one is checked, its marker
            // image shown and its text given the accent colour, while the other is reset.
            R.id.checked_arrival -> {
                checked_departure.isChecked = false
                img_departure.visibility = View.GONE
                checked_departure.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                checked_arrival.isChecked = true
                img_arrival.visibility = View.VISIBLE
                checked_arrival.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
            }
            R.id.checked_departure -> {
                checked_departure.isChecked = true
                img_departure.visibility = View.VISIBLE
                checked_departure.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
                checked_arrival.isChecked = false
                img_arrival.visibility = View.GONE
                checked_arrival.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
            }
            // All, direct and ts form an exclusive group of three; exactly one stays checked and
            // shows its marker image after any of these clicks.
            R.id.checked_all -> {
                checked_all.isChecked = true
                img_all.visibility = View.VISIBLE
                checked_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
                checked_direct.isChecked = false
                img_direct.visibility = View.GONE
                checked_direct.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                checked_ts.isChecked = false
                img_ts.visibility = View.GONE
                checked_ts.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
            }
            R.id.checked_direct -> {
                checked_all.isChecked = false
                img_all.visibility = View.GONE
                checked_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                checked_direct.isChecked = true
                img_direct.visibility = View.VISIBLE
                checked_direct.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
                checked_ts.isChecked = false
                img_ts.visibility = View.GONE
                checked_ts.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
            }
            R.id.checked_ts -> {
                checked_all.isChecked = false
                img_all.visibility = View.GONE
                checked_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                checked_direct.isChecked = false
                img_direct.visibility = View.GONE
                checked_direct.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                checked_ts.isChecked = true
                img_ts.visibility = View.VISIBLE
                checked_ts.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
            }
            // Container and bulk form an exclusive pair for the service type that the search
            // reads.
            R.id.checked_bulk -> {
                checked_container.isChecked = false
                img_container.visibility = View.GONE
                checked_container.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                checked_bulk.isChecked = true
                img_bulk.visibility = View.VISIBLE
                checked_bulk.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
            }
            R.id.checked_container -> {
                checked_container.isChecked = true
                img_container.visibility = View.VISIBLE
                checked_container.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff006979))
                checked_bulk.isChecked = false
                img_bulk.visibility = View.GONE
                checked_bulk.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
            }

            // The checked states are set before the date fields are cleared. The setText("") calls
            // fire the watchers, and isEdit must see the new mode. Switching modes also discards
            // the current-month prefill.
            R.id.checked_container2 -> {
                checked_container2.isChecked = true
                checked_container2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                checked_list.isChecked = false
                checked_list.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                edit_date.visibility = View.VISIBLE
                edit_start.visibility = View.GONE
                edit_end.visibility = View.GONE
                edit_date.setText("")
                edit_start.setText("")
                edit_end.setText("")
            }
            R.id.checked_list -> {
                checked_container2.isChecked = false
                checked_container2.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff4F5965))
                checked_list.isChecked = true
                checked_list.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                edit_date.visibility = View.GONE
                edit_start.visibility = View.VISIBLE
                edit_end.visibility = View.VISIBLE
                edit_date.setText("")
                edit_start.setText("")
                edit_end.setText("")
            }
            // editId is stored before the picker opens so that the result callback can tell which
            // field asked for it.
            R.id.edit_date -> {
                editId = R.id.edit_date
                popTimePicker.initpopYearMonth(requireContext(), "Select Terminal", edit_start)
            }
            R.id.edit_start -> {
                editId = R.id.edit_start
                popTimePicker.initpopYearMonthDay(requireContext(), "Select Terminal", edit_start)
            }
            R.id.edit_end -> {
                editId = R.id.edit_end
                popTimePicker.initpopYearMonthDay(requireContext(), "Select Terminal", edit_start)
            }
            // selectId must be set before initpopSearch, because the popup's item listener reads
            // it to choose the target field.
            R.id.editOrigin -> {
                selectId = R.id.editOrigin
                initpopSearch()
            }
            R.id.editDestination -> {
                selectId = R.id.editDestination
                initpopSearch()
            }
            // Clearing fires the origin watcher, which hides the clear icon, sets isSelectOrigin
            // to false and re-evaluates the search button.
            R.id.clearOrigin -> {
                editOrigin.setText("")
            }
            R.id.clearDestination -> {
                editDestination.setText("")
            }
            // selectId is set even when the popup is refused, and it stays that way until another
            // field opens a popup.
            R.id.selectedOrigin -> {
                selectId = R.id.selectedOrigin
                if (isSelectOrigin) {
                    initpop(editOrigin.text.toString())
                } else {
                    toast("Please enter origin")
                }
            }
            R.id.selectedDestination -> {
                selectId = R.id.selectedDestination
                if (isSelectDestination) {
                    initpop(editDestination.text.toString())
                } else {
                    toast("Please enter destination")
                }
            }
            // The search runs only if isEdit last passed. It then reads every field and option,
            // stores the query in history and opens the result screen that matches the date mode.
            R.id.searchPoint -> {
                if (isSelect) {
                    val bundle = Bundle()
                    val origin = editOrigin.text.toString()
                    val selectedOrigin = selectedOrigin.text.toString()
                    val destination = editDestination.text.toString()
                    val selectedDestination = selectedDestination.text.toString()
                    val periodDate = edit_date.text.toString()
                    val startDate = edit_start.text.toString()
                    val endDate = edit_end.text.toString()
                    // The `edit` text is saved as the entry's priority field, while the checked
                    // priority option is saved as priorityCheck.
                    val transitDays = edit.text.toString()
                    var service: String? = null
                    var priority: String? = null
                    var period: String? = null
                    var checkDate: String? = null
                    // service stays null when neither service option is checked; period, priority
                    // and checkDate behave the same way for their own groups.
                    if (checked_container.isChecked) {
                        service = checked_container.text.toString()
                    } else if (checked_bulk.isChecked) {
                        service = checked_bulk.text.toString()
                    }

                    // checkDate holds the label text of the checked date-mode option, which is
                    // saved with the entry.
                    if (checked_container2.isChecked) {
                        checkDate = checked_container2.text.toString()
                        if (TextUtils.isEmpty(periodDate)) {
                            toast("Please fill in the required fields")
                            return
                        }
                    } else if (checked_list.isChecked) {
                        checkDate = checked_list.text.toString()
                        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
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
                        priority = checked_all.text.toString()
                    } else if (checked_direct.isChecked) {
                        priority = checked_direct.text.toString()
                    } else if (checked_ts.isChecked) {
                        priority = checked_ts.text.toString()
                    }
                    //本地储存
                    val historyTabBeans = mACache!!.getAsList("point", HistorySchedulePointBean::class.java)
                    // The entry stores the form exactly as shown, plus a fixed type of 0 and
                    // multi_ind "SS".
                    val historySchedulePointBean = HistorySchedulePointBean()

                    historySchedulePointBean.type = 0
                    historySchedulePointBean.origin = origin
                    historySchedulePointBean.selectedOrigin = selectedOrigin
                    historySchedulePointBean.destination = destination
                    historySchedulePointBean.selectedDestination = selectedDestination
                    historySchedulePointBean.service = service
                    historySchedulePointBean.periodDate = periodDate
                    historySchedulePointBean.periodStart = startDate
                    historySchedulePointBean.periodEnd = endDate
                    historySchedulePointBean.periodCheckDate = checkDate
                    historySchedulePointBean.period = period
                    historySchedulePointBean.priorityCheck = priority
                    historySchedulePointBean.priority = transitDays
                    historySchedulePointBean.multi_ind = "SS"
                    // getAsList returning null means nothing is stored yet, in which case a new
                    // single-entry list is written.
                    if (historyTabBeans != null) {
                        // keep at most 15 history entries, dropping the oldest
                        if (historyTabBeans.size >= 15) {
                            historyTabBeans.removeAt(0)
                        }
                        // The newest entry goes last, so index 0 is always the oldest. With 15
                        // stored, one is removed and one is added, leaving 15. The whole list is
                        // written back under "point".
                        historyTabBeans.add(historySchedulePointBean)
                        mACache!!.put("point", historyTabBeans)
                    } else {
                        val objects = mutableListOf<HistorySchedulePointBean>()
                        objects.add(historySchedulePointBean)
                        mACache!!.put("point", objects)
                    }
                    // The result screen receives the same bean that was just written to history.
                    bundle.putSerializable("historyTabBean", historySchedulePointBean)
                    // The date mode picks the screen: checked_container2 opens PointResultActivity
                    // and checked_list opens PointDetailsResultActivity. Both record
                    // "PORT_TO_PORT" first.
                    if (checked_container2.isChecked) {
                        SetRecordUtils.recordGet("PORT_TO_PORT")
                        jumpTo(PointResultActivity::class.java, bundle)
                    } else if (checked_list.isChecked) {
                        SetRecordUtils.recordGet("PORT_TO_PORT")
                        jumpTo(PointDetailsResultActivity::class.java, bundle)
                    }
                } else {
                    toast("Please fill in the required fields")
                }
            }
            // Swaps origin with destination, terminals included. All four values are read before
            // any is written, because writing first would make the second assignment copy the
            // value just written. Each setText fires that field's watcher, so the flags and clear
            // icons follow the swap.
            R.id.img_exchange -> {

                val strOrigin = editOrigin.text.toString()
                val strSelectOrigin = selectedOrigin.text.toString()
                val strDestination = editDestination.text.toString()
                val strSelectedDestination = selectedDestination.text.toString()


                editDestination.setText(strOrigin)
                selectedDestination.setText(strSelectOrigin)
                editOrigin.setText(strDestination)
                selectedOrigin.setText(strSelectedDestination)
            }
        }
    }

}

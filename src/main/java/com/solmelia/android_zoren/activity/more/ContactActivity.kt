/*
 * Lists outlets filtered by country and city, loading them page by page as the list scrolls.
 * initData sends the two field texts with pageNum and pageSize, and appends a non-empty page to
 * listBean, the same list ContactRecyAdapter draws. Tapping a field fetches country or city names
 * into list, shows them in a popup, and records in id which field asked. Picking a name fills or
 * clears the fields, empties listBean, resets pageNum to 1 and reloads. initUI must run before any
 * response arrives, because initView uses the adapter it creates.
 */
package com.solmelia.android_zoren.activity.more

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.ContactRecyAdapter
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.PointPopRecyAdapter
import com.solmelia.android_zoren.data.ContactBean
import com.solmelia.android_zoren.data.ContactOutletsBean
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback

class ContactActivity : BaseBarActivity(), View.OnClickListener {
    /**
     * Set to the tapped field's id before its list is fetched. The popup's item click reads it to
     * know which field to fill.
     */
    var id: Int? = null
    /**
     * Feeds the popup. Each fetch clears it and puts an ALL entry first, so the popup always
     * starts with that choice.
     */
    var list: MutableList<ContactOutletsBean.DataBean> = mutableListOf()
    /**
     * Passed by reference to ContactRecyAdapter in initUI, so the rows shown are whatever this
     * list holds. It is cleared before any reload from page 1, so pages do not repeat.
     */
    var listBean: MutableList<ContactBean.RowsBean> = mutableListOf()
    var bean: ContactBean? = null
    /**
     * Starts at 1 and each load-more adds 1; after two load-more calls the request asks for
     * pageNum 3 with pageSize 10.
     */
    var pageNum: Int = 1
    var pageSize: Int = 10
    /**
     * Created in initUI and used by initView.
     */
    lateinit var adapter: ContactRecyAdapter
    override fun initLayoutid(): Int {
        return R.layout.activity_contact
    }

    override fun initData() {
        val map: MutableMap<String, String> = HashMap()

        // Both fields may be empty. Picking ALL empties a field, so the request then carries an
        // empty string for it.
        map.put("country", findViewById<EditText>(R.id.edit_country).text.toString())
        map.put("city", findViewById<EditText>(R.id.edit_city).text.toString())
        map.put("pageNum", pageNum.toString())
        map.put("pageSize", pageSize.toString())
        get("https://app.shipco.example/api/outlets/list", map, object : HttpCallback<ContactBean>() {
            override fun success(t: ContactBean?) {
                t?.let {
                    // An empty page after page 1 changes nothing: the rows already shown stay and
                    // setLoadState is not called. Only an empty first page shows no_null.
                    if (t.getRows().size > 0) {
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.view).visibility = View.VISIBLE
                        findViewById<View>(R.id.no_null).visibility = View.GONE
                        bean = t
                        initView(t)
                    } else {
                        if (pageNum == 1) {
                            findViewById<View>(R.id.wifi).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.view).visibility = View.GONE
                            findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                        }
                    }
                } ?: kotlin.run {
                    findViewById<View>(R.id.wifi).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.view).visibility = View.GONE
                    findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                }
            }

            // Any failure, including one on a later page, hides the rows already loaded and shows
            // wifi. Its refresh button reruns initData with the current pageNum.
            override fun error(message: String?) {
                findViewById<View>(R.id.wifi).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.view).visibility = View.GONE
                findViewById<View>(R.id.no_null).visibility = View.GONE
            }
        })

    }

    /**
     * Appends rather than replaces, then notifies the adapter through setLoadState. Clearing is
     * left to the callers that reset pageNum.
     */
    fun initView(t: ContactBean) {
        t?.let {
            listBean.addAll(t.getRows())
        }
        adapter.setLoadState()
    }

    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.contact)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.refresh).setOnClickListener { initData() }
        // The fields take no typing. A tap reaches onClick, and their text is set only from the
        // popup.
        findViewById<EditText>(R.id.edit_country).setFocusable(false);
        findViewById<EditText>(R.id.edit_city).setFocusable(false);
        val manager = LinearLayoutManager(this)
        adapter = ContactRecyAdapter(listBean, this)
        findViewById<RecyclerView>(R.id.recycler).setLayoutManager(manager)
        findViewById<RecyclerView>(R.id.recycler).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(object :
            EndlessRecyclerOnScrollListener() {
            // pageNum is raised before the request, so a failed load leaves it at the page that
            // failed.
            override fun onLoadMore() {
                pageNum += 1
                initData()
            }

            // Clearing first keeps page 1 rows from being added on top of the old ones.
            override fun onRefresh() {
                pageNum = 1;
                listBean.clear()
                initData()
            }


        });
        findViewById<EditText>(R.id.edit_country).setOnClickListener(this)
        findViewById<EditText>(R.id.edit_city).setOnClickListener(this)

    }

    lateinit var popupWindow: PopupWindow
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edit_city -> {
                id = R.id.edit_city
                // The city list is loaded for the country already entered
                val editable = findViewById<EditText>(R.id.edit_country).text
                // An empty country stops the request and shows a toast instead.
                if (!TextUtils.isEmpty(editable)) {
                    get(
                        "https://app.shipco.example/api/outlets/cityList/" + editable,
                        null,
                        object : HttpCallback<ContactOutletsBean>() {
                            override fun success(t: ContactOutletsBean?) {
                                // The placeholder has only city set, which matches the getCity
                                // check on item click.
                                list.clear()
                                val bean = ContactOutletsBean.DataBean()
                                bean.setCity("ALL")
                                list.add(bean)
                                t!!.getData()?.let { list.addAll(it) }
                                initpop(1)

                            }

                            override fun error(message: String?) {

                            }
                        })
                } else {
                    toast("Please select country")
                }

            }
            R.id.edit_country -> {
                id = R.id.edit_country
                get(
                    "https://app.shipco.example/api/outlets/countryList",
                    null,
                    object : HttpCallback<ContactOutletsBean>() {
                        override fun success(t: ContactOutletsBean?) {
                            list.clear()
                            val bean = ContactOutletsBean.DataBean()
                            bean.setCountry("ALL")
                            list.add(bean)
                            t!!.getData()?.let { list.addAll(it) }
                            initpop(0)

                        }

                        override fun error(message: String?) {

                        }
                    })
            }

        }
    }

    /**
     * Type 0 builds the country picker and 1 the city picker. It sets the title and is passed to
     * PointPopRecyAdapter along with the shared list.
     */
    private fun initpop(type: Int) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popu_range, null)
        val imgFinish = contentView.findViewById<ImageView>(R.id.img_finish)
        contentView.findViewById<TextView>(R.id.text).setText(if (type == 0) "Select Country" else "Select City")
        val recycler = contentView.findViewById<RecyclerView>(R.id.recycler)
        val manager = LinearLayoutManager(this)
        val adapter = PointPopRecyAdapter(list, this, type)
        recycler.setLayoutManager(manager)
        recycler.setAdapter(adapter)
        popupWindow = PopupWindow(
            contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.setFocusable(true)
        // With a background drawable set and outside touch enabled, a tap outside the popup
        // dismisses it, which runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        // Shown at the bottom of the window that holds edit_country, offset 10 pixels on each
        // axis.
        popupWindow.showAtLocation(
            findViewById<EditText>(R.id.edit_country),
            Gravity.BOTTOM,
            10,
            10
        )
        // Dims the activity window while the popup is open. The dismiss listener, the close button
        // and an item pick each set it back to 1.
        backgroundAlpha(this, 0.7f)
        popupWindow.setOnDismissListener(PopupWindow.OnDismissListener {
            backgroundAlpha(this, 1f)
            popupWindow.dismiss()
        })
        imgFinish.setOnClickListener {
            backgroundAlpha(this, 1f)
            popupWindow.dismiss()
        }
        adapter.setOnItemClickListener(object : PointPopRecyAdapter.OnItemClickListener {
            override fun onClick(item: ContactOutletsBean.DataBean) {
                id?.let {
                    when (id) {
                        R.id.edit_country -> {
                            var country = item.getCountry()
                            if (country == "ALL") {
                                findViewById<EditText>(R.id.edit_country).setText("")
                                // City values belong to the chosen country, so any country pick
                                // also clears the city.
                                findViewById<EditText>(R.id.edit_city).setText("")
                            } else {
                                findViewById<EditText>(R.id.edit_country).setText(country)
                                findViewById<EditText>(R.id.edit_city).setText("")
                            }
                        }
                        R.id.edit_city -> {
                            var city = item.getCity()
                            if (city == "ALL") {
                                findViewById<EditText>(R.id.edit_city).setText("")
                            } else {
                                findViewById<EditText>(R.id.edit_city).setText(city)
                            }
                        }
                    }
                }
                // Any pick, including ALL, restarts the search from page 1 with the new field
                // values.
                backgroundAlpha(this@ContactActivity, 1f)
                popupWindow.dismiss()
                listBean.clear()
                pageNum = 1
                initData()
            }

        })
    }


    /**
     * Changes the alpha of the whole activity window, for example 0.7 while a popup is open.
     * FLAG_DIM_BEHIND is added on every call and is not cleared here.
     */
    fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = activity.getWindow().getAttributes()
        lp.alpha = bgAlpha
        activity.getWindow().setAttributes(lp)
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}

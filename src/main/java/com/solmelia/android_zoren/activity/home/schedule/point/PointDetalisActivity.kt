/*
 * Shows a detail screen with five collapsible sections, each a checkable header that shows or
 * hides a RecyclerView and a companion view. During initUI, getlist fills one list with six sample
 * beans before any adapter is built. All five adapters receive that same list instance, so what
 * they display comes from that one shared list. onClick finds the clicked header by id and sets
 * its pair's visibility from the header's checked state.
 */
package com.solmelia.android_zoren.activity.home.schedule.point

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.PointDetailsCFSRecyAdapter
import com.solmelia.android_zoren.adapter.PointDetailsClosingRecyAdapter
import com.solmelia.android_zoren.adapter.PointDetailsContainerRecyAdapter
import com.solmelia.android_zoren.data.PointDetailsBean
import com.demo.baselibrary.base.BaseBarActivity
import kotlinx.android.synthetic.main.activity_point_detalis.*

class PointDetalisActivity : BaseBarActivity(), View.OnClickListener {
    lateinit var adapterRoute: PointDetailsCFSRecyAdapter
    lateinit var adapterVessel: PointDetailsCFSRecyAdapter
    lateinit var adapterClosing: PointDetailsClosingRecyAdapter
    lateinit var adapterCFS: PointDetailsCFSRecyAdapter
    lateinit var adapterContainer: PointDetailsContainerRecyAdapter
    // Single backing list handed by reference to every adapter below; filled only by getlist.
    var list: MutableList<PointDetailsBean> = mutableListOf()

    override fun initData() {
    }

    override fun initLayoutid(): Int {
        return R.layout.activity_point_detalis
    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.setText(R.string.ds)
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        // Takes the text already set in the layout and appends a fixed duration suffix, so each
        // call adds the suffix again.
        size_vessel.setText(size_vessel.text.toString() + " " + "9" + " Days (Ocean : 9 Days)")
        // Runs before the adapters are created, so the list already holds its six items when the
        // views are first laid out and no change notification is needed.
        getlist()
        adapterRoute = PointDetailsCFSRecyAdapter(list, this)
        recyclerRoute.layoutManager = LinearLayoutManager(this)
        recyclerRoute.adapter = adapterRoute

        adapterVessel = PointDetailsCFSRecyAdapter(list, this)
        recyclerVessel.layoutManager = LinearLayoutManager(this)
        recyclerVessel.adapter = adapterVessel

        adapterClosing = PointDetailsClosingRecyAdapter(list, this)
        recyclerClosing.layoutManager = LinearLayoutManager(this)
        recyclerClosing.adapter = adapterClosing

        adapterContainer = PointDetailsContainerRecyAdapter(list, this)
        recyclerContainer.layoutManager = LinearLayoutManager(this)
        recyclerContainer.adapter = adapterContainer

        adapterCFS = PointDetailsCFSRecyAdapter(list, this)
        recyclerCFS.layoutManager = LinearLayoutManager(this)
        recyclerCFS.adapter = adapterCFS

        route.setOnClickListener(this)
        vessel.setOnClickListener(this)
        closing.setOnClickListener(this)
        container.setOnClickListener(this)
        cfs.setOnClickListener(this)
    }

    private fun getlist() {
        // The range 0..5 is inclusive, so six beans are added. Only indices 1 and 3 are marked
        // selected; the rest keep the bean's default.
        for (index: Int in 0..5) {
            val bean = PointDetailsBean()
            if (index == 1 || index == 3) {
                bean.isSelect = true
            }
            // Every bean gets the same fixed location text and name, so all rows in all five
            // sections show identical content.
            bean.contractId = "Shanghai ,China (Shanghai Mingdong CNTR TMNL(w5)) "
            bean.name = "Departure"

            list.add(bean)
        }

    }

    // For a checkable view, isChecked already reflects the new state when this runs, so each
    // branch mirrors the header. GONE removes the list and its companion view from layout, so the
    // section collapses instead of leaving a blank gap.
    override fun onClick(v: View?) {
        // Only the five headers register this listener, so v is expected to be non-null; any other
        // id falls through with no effect.
        when (v!!.id) {
            R.id.route -> {
                if (route.isChecked) {
                    recyclerRoute.visibility = View.VISIBLE
                    view_route.visibility = View.VISIBLE
                } else {
                    recyclerRoute.visibility = View.GONE
                    view_route.visibility = View.GONE
                }
            }
            R.id.vessel -> {
                if (vessel.isChecked) {
                    recyclerVessel.visibility = View.VISIBLE
                    view_vessel.visibility = View.VISIBLE
                } else {
                    recyclerVessel.visibility = View.GONE
                    view_vessel.visibility = View.GONE
                }
            }
            R.id.closing -> {
                if (closing.isChecked) {
                    recyclerClosing.visibility = View.VISIBLE
                    view_closing.visibility = View.VISIBLE
                } else {
                    recyclerClosing.visibility = View.GONE
                    view_closing.visibility = View.GONE
                }
            }
            R.id.container -> {
                if (container.isChecked) {
                    recyclerContainer.visibility = View.VISIBLE
                    view_container.visibility = View.VISIBLE
                } else {
                    recyclerContainer.visibility = View.GONE
                    view_container.visibility = View.GONE
                }
            }
            R.id.cfs -> {
                if (cfs.isChecked) {
                    recyclerCFS.visibility = View.VISIBLE
                    view_cfs.visibility = View.VISIBLE
                } else {
                    recyclerCFS.visibility = View.GONE
                    view_cfs.visibility = View.GONE
                }
            }
        }
    }

}

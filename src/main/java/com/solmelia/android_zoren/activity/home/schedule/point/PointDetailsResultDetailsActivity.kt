/*
 * Shows a detail screen whose rows are six fixed PointDetailsBean entries built locally, not
 * loaded by any request, displayed in a vertical list by PointDetailsCFSRecyAdapter.
 */
package com.solmelia.android_zoren.activity.home.schedule.point

import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.PointDetailsCFSRecyAdapter
import com.solmelia.android_zoren.data.PointDetailsBean
import com.demo.baselibrary.base.BaseBarActivity
import kotlinx.android.synthetic.main.activity_point_details_result_details.*
import java.util.ArrayList

/**点对点详情
 * */
class PointDetailsResultDetailsActivity : BaseBarActivity() {

    lateinit var adapterRoute: PointDetailsCFSRecyAdapter
    /**
     * Shared by reference with the adapter and filled before the adapter is created, so no change
     * notification is needed.
     */
    var list: MutableList<PointDetailsBean> = ArrayList()

    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.setText(R.string.details)
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        getlist()
        var linearLayoutManager = LinearLayoutManager(this)
        adapterRoute = PointDetailsCFSRecyAdapter(list, this)
        recyclerPoint.layoutManager = linearLayoutManager
        recyclerPoint.adapter = adapterRoute



    }

    /**
     * Adds six entries with identical contractId and name text; only those at index 1 and 3 have
     * isSelect set.
     */
    private fun getlist() {
        for (i in 0 until 6) {
            val bean = PointDetailsBean()
            if (i == 1 || i == 3) {
                bean.isSelect = true
            }
            bean.contractId = "Shanghai ,China (Shanghai Mingdong CNTR TMNL(w5)) "
            bean.name = "Departure"
            list.add(bean)
        }
    }

    /**
     * Nothing is loaded here; all rows come from getlist in initUI.
     */
    override fun initData() {

    }

    override fun initLayoutid() = R.layout.activity_point_details_result_details
}

/*
 * Searches cargo by bill of lading number or by container number, with the choice made by two
 * toggles. A search with empty input only shows a toast. Otherwise the query is appended to the
 * cached "trace" history and one use is recorded. Then the result screen for the chosen kind opens
 * with the query. initUI must run before any click, since the click handler relies on the cache it
 * sets.
 */
package com.solmelia.android_zoren.activity.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.track.CargoTrackingActivity
import com.solmelia.android_zoren.activity.home.track.TrackDetailsActivity
import com.solmelia.android_zoren.data.HistoryTabBean
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.utils.ACache
import kotlinx.android.synthetic.main.activity_track.*

/**
 * Cargo tracking search by BL No. or container No. A search is kept in the "trace" history and
 * opens TrackDetailsActivity (BL No.) or CargoTrackingActivity (container No.).
 */
class TrackActivity : BaseBarActivity(), View.OnClickListener {

    // Assigned in initUI and dereferenced with !! in onClick, so it must be set before the first
    // search.
    var mACache: ACache? = null

    override fun initLayoutid(): Int {
        return R.layout.activity_track
    }

    override fun initData() {
        getToken()
    }

    override fun initUI() {
        statusBarDarkFont(true)
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        if (mACache == null) {
            mACache = ACache.get(this)
        }
        checked1.setOnClickListener(this)
        checked2.setOnClickListener(this)
        search.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each option sets both toggles, so exactly one stays checked. The highlight colour, the
        // marker image and the input hint follow the checked one.
        when (v!!.id) {
            R.id.checked1 -> {
                checked1.isChecked = true
                iv1.visibility = View.VISIBLE
                checked1.setTextColor(ContextCompat.getColor(this, R.color.ff006979))
                checked2.isChecked = false
                iv2.visibility = View.INVISIBLE
                checked2.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                edit.setHint(R.string.pleaseBL)
            }
            R.id.checked2 -> {
                checked1.isChecked = false
                iv1.visibility = View.INVISIBLE
                checked1.setTextColor(ContextCompat.getColor(this, R.color.ff4F5965))
                checked2.isChecked = true
                iv2.visibility = View.VISIBLE
                checked2.setTextColor(ContextCompat.getColor(this, R.color.ff006979))
                edit.setHint(R.string.pleaseContainer)
            }
            R.id.search -> {
                val text = edit.text.toString()
                // checked1 decides the kind, both for the toast text and for which result screen
                // opens.
                val isBL = checked1.isChecked
                if (TextUtils.isEmpty(text)) {
                    toast(resources.getString(if (isBL) R.string.pleaseBL else R.string.pleaseContainer))
                    return
                }
                // The type is the chosen option's text; "BL No." reopens the BL result from history.
                val type = if (isBL) checked1.text.toString() else checked2.text.toString()
                // Null until the first search has been saved, which the else branch handles by
                // starting a new list.
                val list = mACache!!.getAsList("trace", HistoryTabBean::class.java)
                val bean = HistoryTabBean()
                bean.text = text
                bean.type = type
                bean.isSelect = false
                if (list != null) {
                    // Caps the history at 15. With 15 stored, index 0 (the oldest) is dropped
                    // before the new query is appended, so the size stays 15. A repeated search is
                    // stored again as a new entry, not moved.
                    if (list.size >= 15) {
                        list.removeAt(0)
                    }
                    list.add(bean)
                    // The whole list is rewritten under "trace" on every search.
                    mACache!!.put("trace", list)
                } else {
                    val list: MutableList<HistoryTabBean> = ArrayList()
                    list.add(bean)
                    mACache!!.put("trace", list)
                }
                // Counts one cargo-tracking use with the backend before leaving the screen.
                SetRecordUtils.recordGet("CARGO_TARCKING")
                val bundle = Bundle()
                // Both result screens receive the query under the same "text" key.
                bundle.putString("text", text)
                if (isBL) {
                    jumpTo(TrackDetailsActivity::class.java, bundle)
                } else {
                    jumpTo(CargoTrackingActivity::class.java, bundle)
                }
            }
        }
    }
}

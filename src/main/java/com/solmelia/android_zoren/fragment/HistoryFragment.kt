/*
 * Hosts a two-page ViewPager, with HistoryTabFragment at index 0 and HistoryScheduleFragment at
 * index 1, under two header labels that act as tabs, plus a delete / delete_finish icon pair that
 * toggles a selection mode. The active page is recorded in ACache under "fragment"; this class
 * only reads the "fragments" key. Pressing an icon posts a page-specific bean carrying isSelect
 * over EventBus and stores the flag in ACache under that page's name. A HistoryBean event reloads
 * the flag for the current page and refreshes the icons. mACache is assigned in initUI and
 * dereferenced with !! everywhere else, so initUI must run before any other callback.
 */
package com.solmelia.android_zoren.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.MainViewPagerAdapter
import com.solmelia.android_zoren.data.HistoryBean
import com.solmelia.android_zoren.data.HistorySchedulePointBean
import com.solmelia.android_zoren.data.HistorySchedulePortBean
import com.solmelia.android_zoren.data.HistoryScheduleRangeBean
import com.solmelia.android_zoren.data.HistoryScheduleVesselBean
import com.solmelia.android_zoren.data.HistoryTabBean
import com.solmelia.android_zoren.fragment.history.HistoryScheduleFragment
import com.solmelia.android_zoren.fragment.history.HistoryTabFragment
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.utils.ACache

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryFragment : BaseFragment(), View.OnClickListener {
    /**
     * The list order fixes the page indices that onResume, onPageSelected and onClick match on: 0
     * is the track page and 1 is the schedule page.
     */
    var list: List<Fragment> = listOf(HistoryTabFragment(), HistoryScheduleFragment())

    /**
     * True means selection mode: initdelete then hides delete and shows delete_finish. It starts
     * false, so delete shows first.
     */
    var isSelect = false
    var mACache: ACache? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(historyTabBean: HistoryBean) {
        val fragment = mACache!!.getAsString("fragment")
        val fragments = mACache!!.getAsString("fragments")
        if (fragment.equals("HistoryTabFragment")){
            // The stored value is read back as a Boolean because the delete handlers write it as a
            // Boolean under the same key name.
            isSelect = (mACache!!.getAsObject("HistoryTabFragment") as Boolean)
        }else if (fragments.equals("HistorySchedulePointFragment")){
            isSelect = (mACache!!.getAsObject("HistorySchedulePointFragment") as Boolean)
        }else if (fragments.equals("HistoryScheduleVesseltFragment")){
            isSelect = (mACache!!.getAsObject("HistoryScheduleVesseltFragment") as Boolean)
        }else if (fragments.equals("HistorySchedulePortFragment")){
            isSelect = (mACache!!.getAsObject("HistorySchedulePortFragment") as Boolean)
        }else if (fragments.equals("HistoryScheduleRangeFragment")){
            isSelect = (mACache!!.getAsObject("HistoryScheduleRangeFragment") as Boolean)
        }
        // Syncs the two icons with the flag just loaded.
        initdelete()
    }
    override fun getLayoutid(): Int = R.layout.fragment_history

    /**
     * Records the visible page again on return. Index 1 writes the literal string "null", which
     * fails the "HistoryTabFragment" test so the "fragments" key decides.
     */
    override fun onResume() {
        super.onResume()
        when (view!!.findViewById<ViewPager>(R.id.viewpager).getCurrentItem()){
            0 ->  mACache!!.put("fragment","HistoryTabFragment")
            1 ->  mACache!!.put("fragment","null")
        }
    }

    /**
     * Creates the cache once, wires the four click targets and sets the icons before the pager
     * exists. Then it attaches the adapter and the page listener.
     */
    override fun initUI() {
        if (mACache == null) {
            mACache = ACache.get(requireContext())
        }
        view!!.findViewById<TextView>(R.id.track).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.schedule).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.delete).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.delete_finish).setOnClickListener(this)
        initdelete()
        view!!.findViewById<ViewPager>(R.id.viewpager).adapter =
            MainViewPagerAdapter(childFragmentManager, list)
        view!!.findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The "fragment" key is written before HistoryBean is posted. Because this runs on
                // the main thread and the subscriber uses ThreadMode.MAIN, EventBus calls
                // onMessageEvent directly, so it reads the updated key. The selected label becomes
                // 24sp in ff29303A and the other becomes 16sp.
                override fun onPageSelected(position: Int) {
                    when (position){
                        0->{
                            mACache!!.put("fragment","HistoryTabFragment")
                            EventBus.getDefault().post(HistoryBean())
                            view!!.findViewById<TextView>(R.id.track).setTextColor(ContextCompat.getColor(requireContext(),R.color.ff29303A))
                            view!!.findViewById<TextView>(R.id.track).textSize = 24F
                            view!!.findViewById<TextView>(R.id.schedule).setTextColor(ContextCompat.getColor(requireContext(),R.color.ff4F5965))
                            view!!.findViewById<TextView>(R.id.schedule).textSize = 16F
                        }
                        1->{
                            // Stores the string "null", not a null value, so the key still holds a
                            // string.
                            mACache!!.put("fragment","null")
                            EventBus.getDefault().post(HistoryBean())
                            view!!.findViewById<TextView>(R.id.track).setTextColor(ContextCompat.getColor(requireContext(),R.color.black_tab))
                            view!!.findViewById<TextView>(R.id.track).textSize = 16F
                            view!!.findViewById<TextView>(R.id.schedule).setTextColor(ContextCompat.getColor(requireContext(),R.color.ff29303A))
                            view!!.findViewById<TextView>(R.id.schedule).textSize = 24F
                        }
                    }

                }
            })
    }

    /**
     * Shows exactly one of the two icons, chosen by isSelect.
     */
    private fun initdelete(){
        if (!isSelect){
            view!!.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.delete_finish).visibility = View.GONE
        }else{
            view!!.findViewById<ImageView>(R.id.delete).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.delete_finish).visibility = View.VISIBLE
        }
    }

    override fun initData() = Unit
    /**
     * Each tab label moves the pager and restyles both labels. Moving to a different page also
     * fires onPageSelected, which applies the same styling and posts HistoryBean.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.schedule->{
                 view!!.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(1)
                // Page 1 styling matches onPageSelected: track 16sp in black_tab, schedule 24sp in
                // ff29303A.
                view!!.findViewById<TextView>(R.id.track).setTextColor(ContextCompat.getColor(requireContext(),R.color.black_tab))
                view!!.findViewById<TextView>(R.id.track).textSize = 16F
                view!!.findViewById<TextView>(R.id.schedule).setTextColor(ContextCompat.getColor(requireContext(),R.color.ff29303A))
                view!!.findViewById<TextView>(R.id.schedule).textSize = 24F
            }
            R.id.track->{
                view!!.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0)
                view!!.findViewById<TextView>(R.id.track).setTextColor(ContextCompat.getColor(requireContext(),R.color.ff29303A))
                view!!.findViewById<TextView>(R.id.track).textSize = 24F
                view!!.findViewById<TextView>(R.id.schedule).setTextColor(ContextCompat.getColor(requireContext(),R.color.ff4F5965))
                view!!.findViewById<TextView>(R.id.schedule).textSize = 16F
            }
            // Enters selection mode. Only the first matching branch runs, so at most one bean is
            // posted. For example, on page 0 "fragment" is "HistoryTabFragment", so a
            // HistoryTabBean with isSelect true is posted and "HistoryTabFragment" is stored as
            // true.
            R.id.delete->{
                isSelect = true
                val fragment = mACache!!.getAsString("fragment")
                val fragments = mACache!!.getAsString("fragments")
                if (fragment.equals("HistoryTabFragment")){
                    val historyTabBean = HistoryTabBean()
                    historyTabBean.isSelect = isSelect
                    EventBus.getDefault().post(historyTabBean)
                    // The cast picks the ACache overload that stores an object, which getAsObject
                    // in onMessageEvent reads back.
                    mACache!!.put("HistoryTabFragment",isSelect as Serializable)
                }else if (fragments.equals("HistorySchedulePointFragment")){
                    val historySchedulePointBean = HistorySchedulePointBean()
                    historySchedulePointBean.isSelect = isSelect
                    EventBus.getDefault().post(historySchedulePointBean)
                    mACache!!.put("HistorySchedulePointFragment",isSelect as Serializable)
                }else if (fragments.equals("HistoryScheduleVesseltFragment")){
                    val historyScheduleVesselBean = HistoryScheduleVesselBean()
                    historyScheduleVesselBean.isSelect = isSelect
                    EventBus.getDefault().post(historyScheduleVesselBean)
                    mACache!!.put("HistoryScheduleVesseltFragment",isSelect as Serializable)
                }else if (fragments.equals("HistorySchedulePortFragment")){
                    val historySchedulePortBean = HistorySchedulePortBean()
                    historySchedulePortBean.isSelect = isSelect
                    EventBus.getDefault().post(historySchedulePortBean)
                    mACache!!.put("HistorySchedulePortFragment",isSelect as Serializable)
                }else if (fragments.equals("HistoryScheduleRangeFragment")){
                    val historyScheduleRangeBean = HistoryScheduleRangeBean()
                    historyScheduleRangeBean.isSelect = isSelect
                    EventBus.getDefault().post(historyScheduleRangeBean)
                    mACache!!.put("HistoryScheduleRangeFragment",isSelect as Serializable)
                }

                // Runs even when no branch matched, so the icons flip whatever the page keys hold.
                initdelete()
            }
            // Mirrors the delete branch with false: it leaves selection mode, posts the same
            // page-specific bean and overwrites the stored flag, so a later HistoryBean restores
            // the non-selected icons.
            R.id.delete_finish->{
                isSelect = false
                val fragment = mACache!!.getAsString("fragment")
                val fragments = mACache!!.getAsString("fragments")
                if (fragment.equals("HistoryTabFragment")){
                    val historyTabBean = HistoryTabBean()
                    historyTabBean.isSelect = isSelect
                    EventBus.getDefault().post(historyTabBean)
                    mACache!!.put("HistoryTabFragment",isSelect as Serializable)
                }else if (fragments.equals("HistorySchedulePointFragment")){
                    val historySchedulePointBean = HistorySchedulePointBean()
                    historySchedulePointBean.isSelect = isSelect
                    EventBus.getDefault().post(historySchedulePointBean)
                    mACache!!.put("HistorySchedulePointFragment",isSelect as Serializable)
                }else if (fragments.equals("HistoryScheduleVesseltFragment")){
                    val historyScheduleVesselBean = HistoryScheduleVesselBean()
                    historyScheduleVesselBean.isSelect = isSelect
                    EventBus.getDefault().post(historyScheduleVesselBean)
                    mACache!!.put("HistoryScheduleVesseltFragment",isSelect as Serializable)
                }else if (fragments.equals("HistorySchedulePortFragment")){
                    val historySchedulePortBean = HistorySchedulePortBean()
                    historySchedulePortBean.isSelect = isSelect
                    EventBus.getDefault().post(historySchedulePortBean)
                    mACache!!.put("HistorySchedulePortFragment",isSelect as Serializable)
                }else if (fragments.equals("HistoryScheduleRangeFragment")){
                    val historyScheduleRangeBean = HistoryScheduleRangeBean()
                    historyScheduleRangeBean.isSelect = isSelect
                    EventBus.getDefault().post(historyScheduleRangeBean)
                    mACache!!.put("HistoryScheduleRangeFragment",isSelect as Serializable)
                }
                // Shows delete again and hides delete_finish.
                initdelete()
            }
        }
    }

    /**
     * Only calls through to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}

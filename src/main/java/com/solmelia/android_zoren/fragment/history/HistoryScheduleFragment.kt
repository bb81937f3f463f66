/*
 * Hosts four history-schedule pages in a ViewPager and keeps a row of four tab headers (point,
 * vessel, port, range) in step with it. A tap on a header in onClick moves the pager to that
 * index. Any page change, from a swipe or from that tap, reaches onPageSelected, which stores the
 * page's fragment class name under the ACache key "fragments", posts an empty HistoryBean on the
 * default EventBus and restyles the headers. onResume writes the same key for whatever page is
 * current, so the key is set even when no page change has fired. Page index, list position and
 * header ids must stay aligned: 0 point, 1 vessel, 2 port, 3 range.
 */
package com.solmelia.android_zoren.fragment.history

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.MainViewPagerAdapter
import com.solmelia.android_zoren.data.HistoryBean
import com.solmelia.android_zoren.fragment.history.Schedule.HistorySchedulePointFragment
import com.solmelia.android_zoren.fragment.history.Schedule.HistorySchedulePortFragment
import com.solmelia.android_zoren.fragment.history.Schedule.HistoryScheduleRangeFragment
import com.solmelia.android_zoren.fragment.history.Schedule.HistoryScheduleVesseltFragment
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.utils.ACache

import org.greenrobot.eventbus.EventBus

/**
 * Implements View.OnClickListener itself, so the four header containers registered in initUI all
 * share one onClick handler, which picks its branch from the clicked view's id.
 */
class HistoryScheduleFragment : BaseFragment(), View.OnClickListener {
    /**
     * Pages in pager order. onPageSelected, onResume and onClick all hard-code each entry's index,
     * so reordering or inserting here means changing all three when blocks. The instances are
     * created once per HistoryScheduleFragment and handed to the adapter in initUI.
     */
    var list: List<Fragment> = listOf(
        HistorySchedulePointFragment(),
        HistoryScheduleVesseltFragment(),
        HistorySchedulePortFragment(),
        HistoryScheduleRangeFragment()
    )
    /**
     * Class names of the pages, in the same order as list. The strings written under the
     * "fragments" key in the when blocks equal these entries but are typed out again there, so
     * renaming a page needs both places changed.
     */
    var fragmentNames: List<String> = listOf(
        "HistorySchedulePointFragment",
        "HistoryScheduleVesseltFragment",
        "HistorySchedulePortFragment",
        "HistoryScheduleRangeFragment"
    )

    /**
     * Cache handle, null until initUI assigns it. Every later use dereferences it with !!, so
     * onPageSelected or onResume throws a NullPointerException if reached before initUI has run.
     */
    var mACache: ACache? = null

    /**
     * The layout inflated for this fragment must contain the viewpager, the four header containers
     * point/vessel/port/range, their labels txt_* and the indicator views view_*. If one is
     * missing, findViewById returns null and the call made on the result fails with a
     * NullPointerException.
     */
    override fun getLayoutid(): Int {
        return R.layout.fragment_history_schedule
    }

    override fun initUI() {
        // Guarded so a repeat call to initUI keeps the existing ACache instead of fetching another
        // one.
        if (mACache == null) {
            // requireContext throws IllegalStateException if the fragment is not attached, so this
            // must run while the fragment is attached.
            mACache = ACache.get(requireContext())
        }
        // Uses childFragmentManager because the pages are nested inside this fragment. The adapter
        // receives list, so pager position n shows list[n].
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter =
            MainViewPagerAdapter(childFragmentManager, list)

        // All four headers send their taps to this fragment's onClick, where the id of the clicked
        // container chooses the target page.
        requireView().findViewById<LinearLayout>(R.id.point).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.vessel).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.port).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.range).setOnClickListener(this)
        // Registered after the adapter is set. ViewPager does not report the page shown first
        // through onPageSelected, which is why onResume also writes the "fragments" key.
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Scroll progress and scroll state are ignored; only the settled selection in
            // onPageSelected drives the cache and header updates.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageScrollStateChanged(state: Int) {}

            // Called for swipes and for currentItem changes made in onClick, but only when the
            // position actually changes. Each branch does the same three things in order: store
            // the page's class name under "fragments", post a new HistoryBean, then give the
            // selected header the txt_ colour at 16sp bold and the other three ff4F5965 at 14sp
            // normal, showing only the matching view_* indicator.
            override fun onPageSelected(position: Int) {

                // Positions outside 0..3 match no branch and leave the cache and headers
                // untouched. With a four-entry list the pager only produces 0 to 3.
                when (position) {
                    0 -> {

                        // The cache is written before the event is posted, so a subscriber that
                        // reads "fragments" while handling the HistoryBean sees this page's name,
                        // HistorySchedulePointFragment for position 0.
                        mACache!!.put("fragments", "HistorySchedulePointFragment")
                        mACache!!.put("asdasd", fragmentNames)
                        mACache!!.getAsList("asdasd", String::class.java)
                        // The HistoryBean is built with its no-argument constructor and nothing is
                        // set on it here. Subscribers learn which page is active from the cache
                        // key written above, not from the event.
                        EventBus.getDefault().post(HistoryBean())

                        // Selected header style: txt_ colour, 16sp, bold. Every header is set
                        // explicitly in every branch, so the result does not depend on which tab
                        // was selected before.
                        requireView().findViewById<TextView>(R.id.txt_point).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.txt_
                            )
                        )
                        // The textSize setter takes scaled pixels, so 16f against 14f gives the
                        // selected label a 2sp larger size than the others.
                        requireView().findViewById<TextView>(R.id.txt_point).textSize =
                            16f
                        // setTypeface with Typeface.DEFAULT and BOLD derives a bold face from the
                        // default typeface instead of keeping the label's current face.
                        requireView().findViewById<TextView>(R.id.txt_point)
                            .setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                        // The unselected headers share one style: ff4F5965 colour, 14sp, normal
                        // weight.
                        requireView().findViewById<TextView>(R.id.txt_vessel).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_vessel).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_vessel)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        requireView().findViewById<TextView>(R.id.txt_port).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_port).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_port)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        requireView().findViewById<TextView>(R.id.txt_range).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_range).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_range)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        // Exactly one indicator ends up VISIBLE. GONE, unlike INVISIBLE, also
                        // removes the other three from layout.
                        requireView().findViewById<View>(R.id.view_point)
                            .setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.view_vessel)
                            .setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_port).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_range)
                            .setVisibility(View.GONE)
                    }

                    // Vessel page: stores HistoryScheduleVesseltFragment, posts the event and
                    // emphasises txt_vessel, following the same steps as position 0.
                    1 -> {
                        mACache!!.put("fragments", "HistoryScheduleVesseltFragment")
                        EventBus.getDefault().post(HistoryBean())
                        requireView().findViewById<TextView>(R.id.txt_point).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_point).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_point)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        // Only this branch gives txt_vessel the selected colour, size and bold
                        // weight.
                        requireView().findViewById<TextView>(R.id.txt_vessel).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.txt_
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_vessel).textSize =
                            16f
                        requireView().findViewById<TextView>(R.id.txt_vessel)
                            .setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                        requireView().findViewById<TextView>(R.id.txt_port).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_port).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_port)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        requireView().findViewById<TextView>(R.id.txt_range).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_range).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_range)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        requireView().findViewById<View>(R.id.view_point).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_vessel)
                            .setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.view_port).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_range).setVisibility(View.GONE)
                    }

                    // Port page: stores HistorySchedulePortFragment, posts the event and
                    // emphasises txt_port and view_port.
                    2 -> {
                        mACache!!.put("fragments", "HistorySchedulePortFragment")
                        EventBus.getDefault().post(HistoryBean())
                        requireView().findViewById<TextView>(R.id.txt_point).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_point).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_point)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        requireView().findViewById<TextView>(R.id.txt_vessel).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_vessel).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_vessel)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        // Selected styling moves to txt_port. The other three labels are reset
                        // even if they were already unselected.
                        requireView().findViewById<TextView>(R.id.txt_port).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.txt_
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_port).textSize =
                            16f
                        requireView().findViewById<TextView>(R.id.txt_port)
                            .setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                        requireView().findViewById<TextView>(R.id.txt_range).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_range).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_range)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        requireView().findViewById<View>(R.id.view_point).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_vessel).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_port).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.view_range).setVisibility(View.GONE)
                    }

                    // Range page, the last index of list: stores HistoryScheduleRangeFragment,
                    // posts the event and emphasises txt_range and view_range.
                    3 -> {
                        mACache!!.put("fragments", "HistoryScheduleRangeFragment")
                        EventBus.getDefault().post(HistoryBean())
                        requireView().findViewById<TextView>(R.id.txt_point).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_point).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_point)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        requireView().findViewById<TextView>(R.id.txt_vessel).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_vessel).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_vessel)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        requireView().findViewById<TextView>(R.id.txt_port).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ff4F5965
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_port).textSize =
                            14f
                        requireView().findViewById<TextView>(R.id.txt_port)
                            .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        // txt_range takes the txt_ colour, 16sp and bold, the same values onClick
                        // applies for the range header.
                        requireView().findViewById<TextView>(R.id.txt_range).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.txt_
                            )
                        )
                        requireView().findViewById<TextView>(R.id.txt_range).textSize =
                            16f
                        requireView().findViewById<TextView>(R.id.txt_range)
                            .setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                        requireView().findViewById<View>(R.id.view_point).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_vessel).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_port).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.view_range)
                            .setVisibility(View.VISIBLE)

                    }

                }
            }
        })
    }

    /**
     * Records the current page each time the fragment resumes. This covers the first display, when
     * no page change has fired yet, and refreshes the key on every return whatever was stored in
     * between. Unlike onPageSelected, it posts no HistoryBean and leaves the header styling alone.
     * It needs the view to exist and mACache to be set.
     */
    override fun onResume() {
        super.onResume()

        // Remember which schedule tab is currently shown
        when(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem){
            // If the pager shows index 2 on resume, for example, this writes
            // HistorySchedulePortFragment, the same string onPageSelected writes for that index.
            0 -> {

                mACache!!.put("fragments", "HistorySchedulePointFragment")

            }
            1 -> {

                mACache!!.put("fragments", "HistoryScheduleVesseltFragment")

            }
            2 -> {

                mACache!!.put("fragments", "HistorySchedulePortFragment")

            }
            3 -> {
                // Index 3 maps to the range page, matching the last entry of list.
                mACache!!.put("fragments", "HistoryScheduleRangeFragment")
            }
        }
    }

    /**
     * Left empty; all work in this fragment happens in initUI, the page listener, onResume and
     * onClick.
     */
    override fun initData() {
    }

    /**
     * v!! throws if a null view is passed in. Each branch sets the pager's currentItem and then
     * applies the same header styling onPageSelected uses for that index. When the index changes,
     * the assignment makes the pager call onPageSelected, which writes the cache key and posts the
     * HistoryBean. Tapping the header of the page already shown writes nothing to the cache and
     * posts nothing.
     */
    override fun onClick(v: View?) {
        // Only the four header containers have this listener. Any other id matches no branch and
        // has no effect.
        when (v!!.id) {
            R.id.range -> {

                // Assigning currentItem goes through ViewPager.setCurrentItem, which runs
                // onPageSelected synchronously when the index changes, so the cache key and event
                // for page 3 are handled before the styling below runs.
                requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 3

                // This styling matches the position-3 branch of onPageSelected, so a tap and a
                // swipe leave the headers in the same state.
                requireView().findViewById<TextView>(R.id.txt_point).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_point).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_point)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                requireView().findViewById<TextView>(R.id.txt_vessel).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_vessel).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_vessel)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                requireView().findViewById<TextView>(R.id.txt_port).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_port).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_port)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                // Range header selected: txt_ colour, 16sp, bold.
                requireView().findViewById<TextView>(R.id.txt_range).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.txt_
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_range).textSize =
                    16f
                requireView().findViewById<TextView>(R.id.txt_range)
                    .setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                // view_range is the only indicator left visible.
                requireView().findViewById<View>(R.id.view_point).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_vessel).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_port).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_range)
                    .setVisibility(View.VISIBLE)

            }
            // Port header: moves the pager to page 2, emphasises txt_port and shows view_port.
            R.id.port -> {

                requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 2

                requireView().findViewById<TextView>(R.id.txt_point).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_point).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_point)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                requireView().findViewById<TextView>(R.id.txt_vessel).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_vessel).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_vessel)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                // The same selected style onPageSelected gives txt_port at position 2.
                requireView().findViewById<TextView>(R.id.txt_port).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.txt_
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_port).textSize =
                    16f
                requireView().findViewById<TextView>(R.id.txt_port)
                    .setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                requireView().findViewById<TextView>(R.id.txt_range).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_range).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_range)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                requireView().findViewById<View>(R.id.view_point).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_vessel).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_port).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.view_range).setVisibility(View.GONE)

            }
            // Vessel header: moves the pager to page 1. The styling equals the position-1 branch
            // of onPageSelected.
            R.id.vessel -> {

                requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 1

                requireView().findViewById<TextView>(R.id.txt_point).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_point).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_point)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                // txt_vessel takes the selected style; the other three labels take the unselected
                // one.
                requireView().findViewById<TextView>(R.id.txt_vessel).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.txt_
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_vessel).textSize =
                    16f
                requireView().findViewById<TextView>(R.id.txt_vessel)
                    .setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                requireView().findViewById<TextView>(R.id.txt_port).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_port).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_port)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                requireView().findViewById<TextView>(R.id.txt_range).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_range).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_range)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                requireView().findViewById<View>(R.id.view_point).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_vessel).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.view_port).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_range).setVisibility(View.GONE)

            }
            // Point header: moves the pager to page 0. If page 0 is already current, the pager
            // reports no selection change, so only the restyling below takes effect.
            R.id.point -> {

                requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0

                // txt_point takes the selected style, as in position 0 of onPageSelected.
                requireView().findViewById<TextView>(R.id.txt_point).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.txt_
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_point).textSize =
                    16f
                requireView().findViewById<TextView>(R.id.txt_point)
                    .setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                requireView().findViewById<TextView>(R.id.txt_vessel).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_vessel).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_vessel)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                requireView().findViewById<TextView>(R.id.txt_port).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_port).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_port)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                requireView().findViewById<TextView>(R.id.txt_range).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ff4F5965
                    )
                )
                requireView().findViewById<TextView>(R.id.txt_range).textSize =
                    14f
                requireView().findViewById<TextView>(R.id.txt_range)
                    .setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                // Only view_point stays visible, mirroring position 0 in onPageSelected.
                requireView().findViewById<View>(R.id.view_point).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.view_vessel).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_port).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_range).setVisibility(View.GONE)
            }
        }
    }
}

/*
 * Shows three fragments in a ViewPager beneath three tabs and keeps the tab styling in step with
 * the visible page. Tapping a tab jumps the pager to its index and restyles at once. Swiping
 * reaches onPageSelected, which applies the same styling for the new index. The selected tab gets
 * txt_ colour, 16sp bold text and a VISIBLE indicator, while the other two get ff4F5965, 14sp
 * normal text and GONE indicators. Indexes 0, 1 and 2 map to the end, origin and destination views
 * in both handlers, matching the order of the fragment list.
 */
package com.solmelia.android_zoren.activity.home.schedule

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.point.fragment.EndFragment
import com.solmelia.android_zoren.activity.home.schedule.point.fragment.MultiDestinationFragment
import com.solmelia.android_zoren.activity.home.schedule.point.fragment.MultiOriginFragment
import com.solmelia.android_zoren.adapter.MainViewPagerAdapter
import com.demo.baselibrary.base.BaseBarActivity

/**
 * The activity is its own click listener, so the three tab containers share one onClick that
 * dispatches on the tapped view's id.
 */
class PointActivity : BaseBarActivity(), View.OnClickListener {
    override fun initData() {
        getToken()
    }


    /**
     * The fragments are built when the activity object is constructed. Their order fixes the page
     * index each tab maps to, so reordering the list or adding a fragment needs matching changes
     * to both when blocks.
     */
    var list: List<Fragment> = listOf(
        EndFragment(),
        MultiOriginFragment(),
        MultiDestinationFragment()
    )

    override fun initLayoutid(): Int {
        return R.layout.activity_point
    }

    /**
     * The page listener is added after the adapter, and no page change has happened yet, so
     * onPageSelected does not run for the initial page 0. The tabs' starting look comes from the
     * layout.
     */
    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.point)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }
        // Clicks are registered on the three LinearLayouts, so onClick matches on their ids end,
        // origin and destination rather than on the txt_ views it restyles.
        findViewById<LinearLayout>(R.id.end).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.origin).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.destination).setOnClickListener(this)

        // The adapter is given the fragment manager and the list. The 0/1/2 cases below assume it
        // shows the list in this order.
        findViewById<ViewPager>(R.id.viewpager).adapter =
            MainViewPagerAdapter(
                supportFragmentManager,
                list,
            )
        // With three pages, a limit of two offscreen pages on each side keeps every page attached
        // from any position. On page 0, pages 1 and 2 are retained, and on page 1, pages 0 and 2
        // are, so the pager never asks the adapter to destroy one while swiping.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 2;
        //viewPager设置监听
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Only page selection matters here. Scroll state and per-frame offsets are ignored, so
            // the styling switches once when the new page is selected, not gradually during a
            // drag.
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // position is the pager index, so only 0, 1 and 2 occur with three fragments. Any
                // other value would match no branch and leave the tabs as they are.
                when (position) {
                    // Page 0 (EndFragment): the end tab is highlighted, and origin and destination
                    // are dimmed.
                    0 -> {
                        findViewById<TextView>(R.id.txt_end).setTextColor(
                            ContextCompat.getColor(
                                this@PointActivity,
                                R.color.txt_
                            )
                        )
                        findViewById<TextView>(R.id.txt_end).textSize = 16f
                        findViewById<TextView>(R.id.txt_end).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        findViewById<TextView>(R.id.txt_origin).setTextColor(
                            ContextCompat.getColor(
                                this@PointActivity,
                                R.color.ff4F5965
                            )
                        )
                        findViewById<TextView>(R.id.txt_origin).textSize = 14f
                        findViewById<TextView>(R.id.txt_origin).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        findViewById<TextView>(R.id.txt_destination).setTextColor(
                            ContextCompat.getColor(
                                this@PointActivity,
                                R.color.ff4F5965
                            )
                        )
                        findViewById<TextView>(R.id.txt_destination).textSize = 14f
                        findViewById<TextView>(R.id.txt_destination).setTypeface(
                            Typeface.DEFAULT,
                            Typeface.NORMAL
                        )
                        // Exactly one indicator is VISIBLE after each branch. GONE, rather than
                        // INVISIBLE, also removes the hidden indicators from the layout.
                        findViewById<View>(R.id.view_end).visibility = View.VISIBLE
                        findViewById<View>(R.id.view_origin).visibility = View.GONE
                        findViewById<View>(R.id.view_destination).visibility = View.GONE
                    }
                    // Page 1 (MultiOriginFragment): only the origin tab gets the highlighted
                    // colour, the 16sp size and the bold typeface.
                    1 -> {
                        findViewById<TextView>(R.id.txt_end).setTextColor(ContextCompat.getColor(
                            this@PointActivity,
                            R.color.ff4F5965
                        ))
                        findViewById<TextView>(R.id.txt_end).textSize = 14f
                        findViewById<TextView>(R.id.txt_end).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        findViewById<TextView>(R.id.txt_origin).setTextColor(ContextCompat.getColor(
                            this@PointActivity,
                            R.color.txt_
                        ))
                        findViewById<TextView>(R.id.txt_origin).textSize = 16f
                        findViewById<TextView>(R.id.txt_origin).setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                        findViewById<TextView>(R.id.txt_destination).setTextColor(ContextCompat.getColor(
                            this@PointActivity,
                            R.color.ff4F5965
                        ))
                        findViewById<TextView>(R.id.txt_destination).textSize = 14f
                        findViewById<TextView>(R.id.txt_destination).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        findViewById<View>(R.id.view_end).visibility = View.GONE
                        findViewById<View>(R.id.view_origin).visibility = View.VISIBLE
                        findViewById<View>(R.id.view_destination).visibility = View.GONE
                    }
                    // Page 2 (MultiDestinationFragment): only the destination tab is highlighted,
                    // and only view_destination is shown.
                    2 -> {
                        findViewById<TextView>(R.id.txt_end).setTextColor(ContextCompat.getColor(
                            this@PointActivity,
                            R.color.ff4F5965
                        ))
                        findViewById<TextView>(R.id.txt_end).textSize = 14f
                        findViewById<TextView>(R.id.txt_end).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        findViewById<TextView>(R.id.txt_origin).setTextColor(ContextCompat.getColor(
                            this@PointActivity,
                            R.color.ff4F5965
                        ))
                        findViewById<TextView>(R.id.txt_origin).textSize = 14f
                        findViewById<TextView>(R.id.txt_origin).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                        findViewById<TextView>(R.id.txt_destination).setTextColor(ContextCompat.getColor(
                            this@PointActivity,
                            R.color.txt_
                        ))
                        findViewById<TextView>(R.id.txt_destination).textSize = 16f
                        findViewById<TextView>(R.id.txt_destination).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        findViewById<View>(R.id.view_end).visibility = View.GONE
                        findViewById<View>(R.id.view_origin).visibility = View.GONE
                        findViewById<View>(R.id.view_destination).visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        // v!! throws if the listener is called with null; the listeners set in initUI are given
        // the tapped view. An id other than end, origin or destination falls through with no
        // effect.
        when (v!!.id) {
            R.id.end -> {
                // Changing currentItem to a different page also fires onPageSelected, which
                // applies identical styling, so the result is the same either way. The explicit
                // restyling here still runs when the tapped tab's page is already showing and no
                // selection event fires.
                findViewById<ViewPager>(R.id.viewpager).currentItem = 0
                // ContextCompat.getColor resolves the colour resource to an ARGB int for this
                // context's theme before it is applied.
                findViewById<TextView>(R.id.txt_end).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.txt_
                ))
                findViewById<TextView>(R.id.txt_end).textSize = 16f
                findViewById<TextView>(R.id.txt_end).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                findViewById<TextView>(R.id.txt_origin).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.ff4F5965
                ))
                findViewById<TextView>(R.id.txt_origin).textSize = 14f
                findViewById<TextView>(R.id.txt_origin).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                findViewById<TextView>(R.id.txt_destination).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.ff4F5965
                ))
                findViewById<TextView>(R.id.txt_destination).textSize = 14f
                findViewById<TextView>(R.id.txt_destination).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                findViewById<View>(R.id.view_end).visibility = View.VISIBLE
                findViewById<View>(R.id.view_origin).visibility = View.GONE
                findViewById<View>(R.id.view_destination).visibility = View.GONE
            }
            R.id.origin -> {
                // Origin maps to index 1, the MultiOriginFragment slot in list.
                findViewById<ViewPager>(R.id.viewpager).currentItem = 1
                findViewById<TextView>(R.id.txt_end).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.ff4F5965
                ))
                findViewById<TextView>(R.id.txt_end).textSize = 14f
                findViewById<TextView>(R.id.txt_end).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                findViewById<TextView>(R.id.txt_origin).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.txt_
                ))
                findViewById<TextView>(R.id.txt_origin).textSize = 16f
                findViewById<TextView>(R.id.txt_origin).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                findViewById<TextView>(R.id.txt_destination).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.ff4F5965
                ))
                findViewById<TextView>(R.id.txt_destination).textSize = 14f
                findViewById<TextView>(R.id.txt_destination).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                findViewById<View>(R.id.view_end).visibility = View.GONE
                findViewById<View>(R.id.view_origin).visibility = View.VISIBLE
                findViewById<View>(R.id.view_destination).visibility = View.GONE
            }
            R.id.destination -> {
                // Destination maps to index 2, the last slot in list, and its styling mirrors case
                // 2 of onPageSelected.
                findViewById<ViewPager>(R.id.viewpager).currentItem = 2
                findViewById<TextView>(R.id.txt_end).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.ff4F5965
                ))
                findViewById<TextView>(R.id.txt_end).textSize = 14f
                findViewById<TextView>(R.id.txt_end).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                findViewById<TextView>(R.id.txt_origin).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.ff4F5965
                ))
                findViewById<TextView>(R.id.txt_origin).textSize = 14f
                findViewById<TextView>(R.id.txt_origin).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                findViewById<TextView>(R.id.txt_destination).setTextColor(ContextCompat.getColor(
                    this,
                    R.color.txt_
                ))
                findViewById<TextView>(R.id.txt_destination).textSize = 16f
                findViewById<TextView>(R.id.txt_destination).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                findViewById<View>(R.id.view_end).visibility = View.GONE
                findViewById<View>(R.id.view_origin).visibility = View.GONE
                findViewById<View>(R.id.view_destination).visibility = View.VISIBLE
            }
        }
    }


}

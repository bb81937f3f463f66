/*
 * Shows a two-page swipeable introduction whose page views are inflated once into list and handed
 * to MyViewPagerAdapter, which attaches and detaches those same View objects as the ViewPager
 * pages. A page-change listener switches the v1 and v2 indicator layouts to match the selected
 * page, and the go button on the second page opens PrivacyActivity.
 */
package com.solmelia.android_zoren.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.solmelia.android_zoren.R
import com.demo.baselibrary.base.BaseBarActivity

class NavigationActivity : BaseBarActivity() {

    /**
     * Holds the page views in page order; the adapter reads it by position, so index 0 is
     * navigation_one and index 1 is navigation_two.
     */
    var list = ArrayList<View>()
    override fun initData() {


    }

    override fun initUI() {
        var mInflater = LayoutInflater.from(this)
        var view1 = mInflater.inflate(R.layout.navigation_one, null)
        var view2 = mInflater.inflate(R.layout.navigation_two, null)

        list.add(view1)
        list.add(view2)
        findViewById<ViewPager>(R.id.viewpager).adapter = MyViewPagerAdapter(this@NavigationActivity, list)
        // The go button is looked up inside the second page's own view rather than the activity
        // layout, because it belongs to navigation_two.
        var go =  list[1].findViewById<LinearLayout>(R.id.go)
        go.setOnClickListener {
            jumpTo(PrivacyActivity::class.java)
        }

        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }


            // Only positions 0 and 1 are handled, matching the two pages added above; each branch
            // shows one indicator and hides the other.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.v1).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.v2).visibility = View.GONE
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.v1).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.v2).visibility = View.VISIBLE
                    }
                }
            }
        })

    }

    class MyViewPagerAdapter : PagerAdapter {
        private val mContext: Context
        var listView: List<View>


        constructor(mContext: Context, listView: List<View>) {
            this.mContext = mContext
            this.listView = listView
        }

        /**
         * The page is only detached; it stays in listView, so instantiateItem can add the same
         * View again.
         */
        override fun destroyItem(container: View, position: Int, `object`: Any) {
            (container as ViewPager).removeView(listView[position])
        }

        /**
         * Returns the page View itself as the key, which is what lets isViewFromObject use a plain
         * identity check.
         */
        override fun instantiateItem(container: View, position: Int): Any {
            (container as ViewPager).addView(listView[position])
            return listView[position]
        }


        override fun getCount(): Int {
            return listView.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }


    }

    override fun initLayoutid(): Int {
        return R.layout.activity_navigation
    }
}

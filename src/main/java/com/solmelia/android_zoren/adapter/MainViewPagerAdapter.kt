/*
 * Pages through the fragment list the caller passes in, so page n shows list[n] and the page count
 * always equals the list size.
 */
package com.solmelia.android_zoren.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainViewPagerAdapter(
    supportFragmentManager: FragmentManager,
    var list: List<Fragment>
) : FragmentPagerAdapter(supportFragmentManager) {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

}

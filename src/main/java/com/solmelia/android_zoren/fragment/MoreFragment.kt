/*
 * Menu fragment whose six rows each open one activity through a single shared click handler.
 */
package com.solmelia.android_zoren.fragment

import android.view.View
import android.widget.RelativeLayout
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.more.AboutActivity
import com.solmelia.android_zoren.activity.more.ContactActivity
import com.solmelia.android_zoren.activity.more.SettingActivity
import com.solmelia.android_zoren.activity.more.SimpleActivity
import com.solmelia.android_zoren.activity.more.SimpleVGMActivity
import com.solmelia.android_zoren.activity.more.UserActivity
import com.demo.baselibrary.base.BaseFragment

class MoreFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutid(): Int {
        return R.layout.fragment_more
    }

    override fun initData() {
    }

    /**
     * Every row registers this fragment as its listener, so all taps arrive in onClick keyed by
     * view id; a row id absent from the layout would make this call throw.
     */
    override fun initUI() {
        requireView().findViewById<RelativeLayout>(R.id.about).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.simple).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.simplevgm).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.user).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.contact).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.setting).setOnClickListener(this)
    }

    /**
     * Maps each row id to its screen; a null view or any other id falls through and nothing
     * happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.about -> {
                jumpTo(AboutActivity::class.java)
            }
            R.id.simple -> {
                jumpTo(SimpleActivity::class.java)
            }
            R.id.simplevgm -> {
                jumpTo(SimpleVGMActivity::class.java)
            }
            R.id.user -> {
                jumpTo(UserActivity::class.java)
            }
            R.id.contact -> {
                jumpTo(ContactActivity::class.java)
            }
            R.id.setting -> {
                jumpTo(SettingActivity::class.java)
            }
        }
    }
}

/*
 * Plays a splash animation and, when it ends, routes the user by the FIRST flag in shared
 * preferences: NavigationActivity while the flag is unset or true, MainActivity once
 * PrivacyActivity has stored false. Setup also resets five history flags in ACache to false on
 * every launch, and a first back press is swallowed so the splash is not left early.
 */
package com.solmelia.android_zoren.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.solmelia.android_zoren.R
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.utils.ACache

class SplashActivity : BaseBarActivity() {
    var mACache: ACache? = null

    private val SPLASH_LENGTH = 800L


    override fun initData() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.splash_animation_set_01)
        findViewById<ConstraintLayout>(R.id.splash).animation = anim
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                //进行界面跳转
                val sharedPreferences = getSharedPreferences("com.ffwy.android_zoren", Context.MODE_PRIVATE)
                // The default true means a fresh install, with no stored value, goes to the
                // introduction.
                var isFirst = sharedPreferences.getBoolean("FIRST", true)
                if (isFirst) {
                    intent_Welcome()
                } else {
                    intent_Main()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })

    }

    private fun intent_Welcome() {
        runOnUiThread {
            val intent = Intent(this, NavigationActivity::class.java)
            //设置进出动画
            overridePendingTransition(0, 1)
            startActivity(intent)
            // Finishing right after startActivity removes the splash from the back stack, so
            // pressing back on the next screen does not return here.
            finish()
        }
    }

    private fun intent_Main() {
        runOnUiThread {
            val intent = Intent(this, MainActivity::class.java)
            //设置进出动画
            overridePendingTransition(0, 1)
            startActivity(intent)
            finish()
        }
    }

    override fun initUI() {
        mACache = ACache.get(this)
        mACache!!.put("HistoryTabFragment", false)
        mACache!!.put("HistorySchedulePointFragment", false)
        mACache!!.put("HistoryScheduleVesseltFragment", false)
        mACache!!.put("HistorySchedulePortFragment", false)
        mACache!!.put("HistoryScheduleRangeFragment", false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the initial back press, with repeat count 0, is consumed; held-key repeats and
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun initLayoutid(): Int {
        return R.layout.activity_splash
    }
}

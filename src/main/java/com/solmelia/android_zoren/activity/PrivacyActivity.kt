/*
 * Displays privacy text fetched from the about-us list endpoint in a WebView and records consent
 * when the user agrees. Agreeing stores FIRST as false, which SplashActivity reads to skip the
 * introduction on later launches, then opens MainActivity.
 */
package com.solmelia.android_zoren.activity

import android.content.Context
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.MoreAdoytBean
import com.solmelia.android_zoren.view.WebUtils
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback

class PrivacyActivity : BaseBarActivity() {
    override fun initData() {

        get("https://app.carrier.example/api/aboutus/list", object : HttpCallback<MoreAdoytBean>() {
            // A null result is ignored, so the WebView stays empty.
            override fun success(t: MoreAdoytBean?) {
                t?.let {
                    initView(it)
                }
            }

            override fun error(message: String?) {
            }

        })
    }

    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.Privacy)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.agree).setOnClickListener {
            // commit writes synchronously, so the flag is saved before MainActivity starts and
            // this screen closes.
            getSharedPreferences("com.ffwy.android_zoren", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit()
            jumpTo(MainActivity::class.java)
            finish()
        }

    }

    fun initView(t: MoreAdoytBean?) {

        // Uses the context field of the third entry in data, so the response must hold at least
        // three entries.
        var str = t!!.data!![2].context

        var util = WebUtils()
        util.webView(findViewById<WebView>(R.id.web), str!!)

    }

    override fun initLayoutid(): Int {
        return R.layout.activity_privacy
    }
}

/*
 * Loads the page named by the intent's "url" extra into the WebView through WebUtils. Without a
 * usable address it hides the WebView and shows a placeholder instead. The back button finishes
 * the activity.
 */
package com.solmelia.android_zoren.activity.home

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.view.WebUtils
import com.demo.baselibrary.base.BaseBarActivity

class NacigationActivity : BaseBarActivity() {
    override fun initData() {

    }

    override fun initLayoutid(): Int {
        return R.layout.activity_nacigation
    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.contact)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }
        val bundle = intent.extras
        // Started without extras (the navigation tile) or without a "url" key, url is null.
        val url = bundle?.getString("url")
        // TextUtils.isEmpty is true for null and for "", so an empty extra also takes the
        // placeholder branch.
        if (!TextUtils.isEmpty(url)) {
            val util = WebUtils()
            // url!! cannot throw here, because isEmpty returned false, which happens only for a
            // non-null string.
            util.webUrl(findViewById(R.id.web), url!!)
        } else {
            findViewById<View>(R.id.no_null).visibility = View.VISIBLE;
            findViewById<WebView>(R.id.web).visibility = View.GONE
        }

    }
}

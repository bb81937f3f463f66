/*
 * Shows the string passed under the web extra in a WebView, or a placeholder view when that string
 * is empty.
 */
package com.solmelia.android_zoren.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatImageView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.view.WebUtils
import com.demo.baselibrary.base.BaseBarActivity

class WebActivity : BaseBarActivity() {
    override fun initData() {
    }

    override fun initUI() {

        statusBarDarkFont(true)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }
        // The launching intent must supply extras holding a String under the web key.
        var bundle: Bundle = intent.extras!!
        var str: String = bundle.get("web") as String
        // An empty string hides the WebView and shows the no_null view instead.
        if (!TextUtils.isEmpty(str)) {
            var util = WebUtils()
            util.webView(findViewById<WebView>(R.id.web), str)
        } else {
            findViewById<View>(R.id.no_null).visibility = View.VISIBLE
            findViewById<WebView>(R.id.web).visibility = View.GONE
        }

    }

    override fun initLayoutid(): Int {
        return R.layout.activity_web
    }
}

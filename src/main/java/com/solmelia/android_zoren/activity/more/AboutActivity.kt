/*
 * Shows the about text fetched from the server and opens the terms and privacy entries of the same
 * response in WebActivity. initData requests the list, and its callback stores the response in
 * bean and shows exactly one of three views: wifi on error, no_null for a null or empty list, or
 * view with the first entry's text. onClick later reads the stored bean, so the terms and privacy
 * rows act only after a successful response. The refresh button repeats initData.
 */
package com.solmelia.android_zoren.activity.more

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.WebActivity
import com.solmelia.android_zoren.data.MoreAdoytBean
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback

class AboutActivity : BaseBarActivity(), View.OnClickListener {
    /**
     * Null until the first successful response. It is set even when the list is empty, and onClick
     * then finds no entry to open.
     */
    var bean: MoreAdoytBean? = null
    override fun initLayoutid(): Int {
        return R.layout.activity_about
    }

    /**
     * Also run from the refresh button; each successful call replaces bean with the new response.
     */
    override fun initData() {
        get("https://app.shipco.example/api/aboutus/list", object : HttpCallback<MoreAdoytBean>() {
            override fun success(t: MoreAdoytBean?) {
                bean = t
                t?.let {
                    if (t.data != null && t.data.size > 0) {
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.view).visibility = View.VISIBLE
                        findViewById<View>(R.id.no_null).visibility = View.GONE
                        initView(t)
                    } else {
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.view).visibility = View.GONE
                        findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                    }
                }?: kotlin.run {
                    findViewById<View>(R.id.wifi).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.view).visibility = View.GONE
                    findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                }

            }

            // Shows only wifi, the retry state, and leaves bean holding the previous response.
            override fun error(message: String?) {
                findViewById<View>(R.id.wifi).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.view).visibility = View.GONE
                findViewById<View>(R.id.no_null).visibility = View.GONE
            }
        })
    }

    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.about)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.refresh).setOnClickListener { initData() }
        findViewById<ConstraintLayout>(R.id.terms).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.privacy).setOnClickListener(this)
    }


    /**
     * Reads entry 0 without a check; the only caller runs it after confirming the list has at
     * least one entry.
     */
    fun initView(bean: MoreAdoytBean) {
        findViewById<TextView>(R.id.text).text = bean.data!![0].context
    }

    /**
     * Puts the string under the key web in a Bundle and hands it, with WebActivity, to jumpTo.
     */
    fun startWeb(context: String?) {
        val bundle = Bundle()
        bundle.putString("web", context)
        jumpTo(WebActivity::class.java, bundle)
    }

    override fun onClick(view: View){
        bean?.let {
            bean!!.data?.let {
                // Entry 0 is the about text, entry 1 the terms page, entry 2 the privacy page; a
                // tap on a page the list does not hold does nothing
                when (view.id) {
                    R.id.privacy -> {
                        if (bean!!.data!!.size > 2) startWeb(bean!!.data!![2].context)
                    }
                    R.id.terms -> {
                        if (bean!!.data!!.size > 1) startWeb(bean!!.data!![1].context)
                    }
                }
            }
        }
    }

}

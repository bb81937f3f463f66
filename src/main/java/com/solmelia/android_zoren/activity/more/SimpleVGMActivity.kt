/*
 * Loads the record from getFileUrl/2, renders its content in a web view, and offers its attached
 * file for download under /zlh/. initData makes the request. The callback shows wifi on error, web
 * for non-empty content, and no_null for a null body or empty content. Only the web branch calls
 * initView. initView caches the bean in moreSiBean and renders it, and initUI's download icon
 * depends on that cache. The refresh view repeats initData. The title comes from
 * R.string.simpleVGM.
 */
package com.solmelia.android_zoren.activity.more

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.MoreSiBean
import com.solmelia.android_zoren.view.WebUtils
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.DownloadUtil
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.OpenFile
import kotlinx.android.synthetic.main.activity_simple_vgm.*

class SimpleVGMActivity : BaseBarActivity() {
    // Remains null after an error or an empty response, because only initView assigns it.
    var moreSiBean: MoreSiBean? = null
    override fun initData() {
        get("https://app.example/api/simple/getFileUrl/2",
            object : HttpCallback<MoreSiBean>() {
                override fun success(t: MoreSiBean?) {
                    if (t != null) {
                        // Null content and "" both fail this test and fall to the no_null branch.
                        if (!TextUtils.isEmpty(t.data!!.content)) {
                            wifi.visibility = View.GONE
                            web.visibility = View.VISIBLE
                            no_null.visibility = View.GONE
                            initView(t)
                        } else {
                            wifi.visibility = View.GONE
                            web.visibility = View.GONE
                            no_null.visibility = View.VISIBLE
                        }

                    } else {
                        wifi.visibility = View.GONE
                        web.visibility = View.GONE
                        no_null.visibility = View.VISIBLE
                    }
                }
                // An error hides both the web and no_null views and leaves only wifi visible.
                override fun error(message: String?) {
                    wifi.visibility = View.VISIBLE
                    web.visibility = View.GONE
                    no_null.visibility = View.GONE
                }
            }
        )
    }

    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.setText(R.string.simpleVGM)
        tv_titleBar_right.setImageResource(R.mipmap.down)
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        // The saved path is "/zlh/" followed by the bean's fileName, e.g. a.pdf becomes
        // /zlh/a.pdf. The source URL is filePath.
        tv_titleBar_right.setOnClickListener {
            if (moreSiBean!=null) {
                // The toast announces that the download has started.
                toast( "开始下载")
                downLoad(
                    moreSiBean!!.data!!.filePath,
                    "/zlh/" + moreSiBean!!.data!!.fileName,
                    object : DownloadUtil.DownloadListener {
                        override fun onDownloadSuccess(path: String?) {    //下载完成后开启文件
                            Log.e("path", path!!)
                            // The toast and the intent that opens the file are posted to the main
                            // thread with runOnUiThread.
                            runOnUiThread {
                                toast( "下载完成")
                                OpenFile().openFileNew(path, this@SimpleVGMActivity)
                            }
                        }

                        // Progress values are logged and not shown in the UI.
                        override fun onDownloading(progress: Int) {
                            Log.e("path", progress.toString() + "")
                        }

                        override fun onDownloadFailed(s: String?) {
                            Log.e("TAG", "onDownloadFailed: " + s)
                            // A failure shows a "download failed" toast on the main thread after
                            // the reason is logged.
                            runOnUiThread {
                                toast( "下载失败")
                            }
                        }
                    }
                )
            }else{
                // The message says there is no file to download; it appears before any successful
                // load.
                toast( "没有可下载文件")
            }
        }
        // Re-runs initData; the callback decides again which view is visible.
        refresh.setOnClickListener {
            initData()
        }
    }

    // Stores the bean so the download icon can read filePath and fileName, then hands content to
    // WebUtils for the web view.
    fun initView(t: MoreSiBean?) {
        moreSiBean=t!!
        WebUtils().webView(web, t.data!!.content!!)
    }
    override fun initLayoutid(): Int {
        return R.layout.activity_simple_vgm
    }
}

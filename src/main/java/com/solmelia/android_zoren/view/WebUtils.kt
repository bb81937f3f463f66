/*
 * Configures a WebView and loads either an HTML fragment wrapped in a page skeleton or a URL. Both
 * methods apply the same settings: JavaScript and DOM storage on, zoom off, single-column layout,
 * and cookies accepted including third-party ones. Links open inside the WebView itself. Empty or
 * null input skips all setup and only logs an error.
 */
package com.solmelia.android_zoren.view

import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class WebUtils {

    fun webView(web: WebView, content: String) {
        if (!TextUtils.isEmpty(content)) {
            // The fragment goes inside a body that links quill.snow.css from the app's assets, so
            // markup using that stylesheet's classes is styled; the viewport tag, together with
            // useWideViewPort, sizes the page to the device width.
            var url = "<html><head><header><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/quill.snow.css\" /></header></head><body><meta name=\"viewport\" content=\"width=device-width,viewport-fit=cover\">" +
                    "${content}</body></html>"

            val setting = web.settings
            setting.javaScriptEnabled = true
            setting.useWideViewPort = true//设定支持viewport
            setting.loadWithOverviewMode=true //自适应屏幕
            setting.setSupportZoom(false) //不支持缩放
            setting.setBuiltInZoomControls(false) //不使用缩放控件
            // Network images stay blocked while configuring and are enabled again just before the
            // load.
            setting.blockNetworkImage = true
            setting.allowFileAccess = true
            setting.saveFormData = true
            setting.setGeolocationEnabled(true)
            setting.domStorageEnabled = true
            setting.javaScriptCanOpenWindowsAutomatically=true
            setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // SINGLE_COLUMN is assigned last, so it is the layout in effect.
            setting.layoutAlgorithm=  WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            web.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Returning false lets the WebView load each clicked link itself instead of
                    // handing it to another app.
                    return false
                }
            }

            web?.webChromeClient = WebChromeClient()
            // LOLLIPOP is API 21, so this applies from API 22; NEVER_ALLOW blocks HTTP resources
            // inside an HTTPS page.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                web.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            web.settings.blockNetworkImage = false
            CookieManager.getInstance().let {
                it.setAcceptCookie(true);
                // Third-party cookie acceptance is set per WebView, which is why web is passed.
                it.setAcceptThirdPartyCookies(web, true);
            }
            web.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }else{
            Log.e("webView", "webView: ", )
        }
    }

    fun webUrl(web: WebView, url: String) {
        if (!TextUtils.isEmpty(url)) {

            val setting = web.settings
            setting.javaScriptEnabled = true
            setting.useWideViewPort = true//设定支持viewport
            setting.loadWithOverviewMode=true //自适应屏幕
            setting.setSupportZoom(false) //不支持缩放
            setting.setBuiltInZoomControls(false) //不使用缩放控件
            setting.blockNetworkImage = true
            setting.allowFileAccess = true
            setting.saveFormData = true
            setting.setGeolocationEnabled(true)
            setting.domStorageEnabled = true
            setting.javaScriptCanOpenWindowsAutomatically=true
            setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setting.layoutAlgorithm=  WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            web.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    return false
                }
            }

            web?.webChromeClient = WebChromeClient()
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                web.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            web.settings.blockNetworkImage = false
            CookieManager.getInstance().let {
                it.setAcceptCookie(true);
                it.setAcceptThirdPartyCookies(web, true);
            }
            // The URL is loaded as given, with no checks on scheme or format beyond emptiness.
            web.loadUrl(url);
        }else{
            Log.e("webView", "webView: ", )
        }
    }

}

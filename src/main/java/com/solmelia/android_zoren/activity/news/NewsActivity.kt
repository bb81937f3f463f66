/*
 * Shows one news article, opened either from a push notification or from an intent carrying the
 * article id. initData shows a loading indicator, builds the request id from the intent extras and
 * posts it. The indicator is dismissed again on every exit path, and the callback switches among
 * the wifi view, the scrollable article view and the empty view. initView fills in the title and
 * date text and renders the article body through WebUtils into the web view. initUI wires the back
 * button and gives the title text a filled, stroked paint.
 */
package com.solmelia.android_zoren.activity.news

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.NewsDetailBean
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.solmelia.android_zoren.view.WebUtils
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import java.util.HashMap

@Suppress("UNREACHABLE_CODE")
class NewsActivity : BaseBarActivity() {
    override fun initData() {
        // Dismissed in five places: missing extras, the success branch with content, both success
        // branches without it, and error.
        showLoadingExt(this, "loading！")
        val bundle = intent.extras
        if (bundle!=null){
            val map = HashMap<String, String>()

            // A push payload arrives as a string under this key. It is passed to
            // GsonUtil.GsonValues with the key news_id, and the result becomes the request id.
            val msg =bundle.getString("cn.jpush.android.EXTRA")
            if (msg != null) {
                Log.e("TAG", "Content : $msg")
                map["id"] = GsonUtil.GsonValues(msg, "news_id")

            }else{
                // Without a push payload the id comes from the plain id extra. That extra must
                // hold a String for the cast to succeed.
                map["id"] = bundle.get("id") as String
            }
            post("https://culapp.solmelia.com/api/news/detail", map, object : HttpCallback<NewsDetailBean>() {
                // A null body, a null data field and a null content field all end on the empty
                // view. Only a data field with its content reaches initView.
                override fun success(t: NewsDetailBean?) {
                    if (t!=null){
                        if (t.data?.newsContent!=null){
                            findViewById<View>(R.id.wifi).visibility= View.GONE
                            findViewById<NestedScrollView>(R.id.view).visibility= View.VISIBLE
                            findViewById<View>(R.id.no_null).visibility= View.GONE
                            initView(t)
                            dismissLoadingExt(this@NewsActivity)
                        }
                        else{
                            findViewById<View>(R.id.wifi).visibility= View.GONE
                            findViewById<NestedScrollView>(R.id.view).visibility= View.GONE
                            findViewById<View>(R.id.no_null).visibility= View.VISIBLE
                            dismissLoadingExt(this@NewsActivity)
                        }
                    }else{
                        findViewById<View>(R.id.wifi).visibility= View.GONE
                        findViewById<NestedScrollView>(R.id.view).visibility= View.GONE
                        findViewById<View>(R.id.no_null).visibility= View.VISIBLE
                        dismissLoadingExt(this@NewsActivity)
                    }
                }
                // A failed request shows only the wifi view, hiding both the article and the empty
                // view.
                override fun error(message: String?) {
                    findViewById<View>(R.id.wifi).visibility= View.VISIBLE
                    findViewById<NestedScrollView>(R.id.view).visibility= View.GONE
                    findViewById<View>(R.id.no_null).visibility= View.GONE
                    dismissLoadingExt(this@NewsActivity)
                }
            })
        }else{
            // With no extras there is no id to send. Only the indicator is closed, and the views
            // keep their layout visibility.
            dismissLoadingExt(this)
        }

    }
    /**
     * Expects data and newsContent to be non-null, which success checks before calling.
     */
    fun initView(t: NewsDetailBean) {
        findViewById<TextView>(R.id.txt).text = t.data!!.newsTitle
        findViewById<TextView>(R.id.date).text = t.data.createTime
        var content:String
        content = t.data.newsContent!!
        WebUtils().webView(findViewById(R.id.web),content)
    }

    override fun initUI() {
        statusBarDarkFont(true)

        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }

// Set fill type as style
        findViewById<TextView>(R.id.txt).paint.style = Paint.Style.FILL_AND_STROKE
// Set the width for the outer line
        findViewById<TextView>(R.id.txt).paint.strokeWidth = 1f
    }
    @LayoutRes
    override fun initLayoutid(): Int {
        return R.layout.activity_news

    }

}

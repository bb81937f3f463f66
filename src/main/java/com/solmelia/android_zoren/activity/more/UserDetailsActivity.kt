/*
 * Shows one user-guide entry, fetched by the numeric id passed in the launching intent. initUI
 * wires the back button to close the screen and the refresh control to rerun initData, so the
 * request can be sent again after a failure. initData requests the entry, and the callback
 * switches among three sibling views: the wifi view, the web view and the empty view. Each branch
 * leaves just one of them visible. When content is present, initView puts the title into the title
 * bar and renders the content through WebUtils into the web view.
 */
package com.solmelia.android_zoren.activity.more

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.MoreUserDetailsBean
import com.solmelia.android_zoren.view.WebUtils
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import java.util.HashMap

//用户手册的详情页
@Suppress("UNREACHABLE_CODE")
class UserDetailsActivity : BaseBarActivity() {
    override fun initUI() {
        statusBarDarkFont(true)

        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.refresh).setOnClickListener {
            initData()
        }
    }

    override fun initData() {
        // 0 is the default when the extra is missing, so an id of 0 counts as absent. Then only a
        // toast appears, no request is sent, and the three views keep whatever visibility they
        // already had.
        val id = intent.getIntExtra("id",0)
        if (id!=0) {
            val map = HashMap<String, String>()
            map["id"] = id.toString()
            get("https://culapp.solmelia.com/api/guide/details", map, object : HttpCallback<MoreUserDetailsBean>() {

                // A null body, a null data field and a null content field all end on the empty
                // view. Only a data field with its content reaches initView.
                override fun success(t: MoreUserDetailsBean?) {
                    if (t!=null){
                        if (t.data?.guideContent!=null){
                            findViewById<View>(R.id.wifi).visibility= View.GONE
                            findViewById<WebView>(R.id.web).visibility= View.VISIBLE
                            findViewById<View>(R.id.no_null).visibility= View.GONE
                            initView(t)
                        }
                        else{
                            findViewById<View>(R.id.wifi).visibility= View.GONE
                            findViewById<WebView>(R.id.web).visibility= View.GONE
                            findViewById<View>(R.id.no_null).visibility= View.VISIBLE
                        }
                    }else{
                        findViewById<View>(R.id.wifi).visibility= View.GONE
                        findViewById<WebView>(R.id.web).visibility= View.GONE
                        findViewById<View>(R.id.no_null).visibility= View.VISIBLE
                    }
                }
                // Any request failure shows only the wifi view and hides the content. The refresh
                // control set up in initUI can then resend the request.
                override fun error(message: String?) {
                    findViewById<View>(R.id.wifi).visibility= View.VISIBLE
                    findViewById<WebView>(R.id.web).visibility= View.GONE
                    findViewById<View>(R.id.no_null).visibility= View.GONE
                }
            })
        }else{
            toast("id为null")
        }
    }
    /**
     * Relies on success having already checked data and guideContent for null. Called with
     * anything else, the non-null assertions throw.
     */
    fun initView(t: MoreUserDetailsBean?) {
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).text = t!!.data!!.guideTitle
        val content = t.data!!.guideContent
        WebUtils().webView(findViewById(R.id.web),content!!)
    }
    @LayoutRes
    override fun initLayoutid(): Int {
        return R.layout.activity_user_details

    }

}

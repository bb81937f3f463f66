/*
 * Searches vessels by name prefix and lists the matches. Every edit of the query field empties the
 * list and posts a new request, and the search button repeats the request for the current text.
 * The clear button empties the field, which runs the watcher again. Responses fill the same list
 * object the adapter was built with, after which the adapter is told to refresh its state.
 */
package com.solmelia.android_zoren.activity.home.schedule

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.VesselRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.VesselBean
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_vessel.*

class VesselActivity : BaseBarActivity(), View.OnClickListener {

    // True while the query field holds text; the search button does nothing when it is false.
    var isSelect: Boolean = false
    lateinit var myadapter: VesselRecyAdapter
    // The same list object is handed to the adapter, so the code only clears and refills it and
    // never assigns a new list.
    var list: MutableList<VesselBean.DataBean.ContentBean> = ArrayList()
    // One request body reused by every search; getData replaces its sqlParameter each time.
    var bean= Bean()

    override fun initLayoutid(): Int {
        return R.layout.activity_vessel
    }

    override fun initData() {
        getToken()
    }

    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent!!.setText(R.string.vessel)

        view_titleBar_goBackBtn.setOnClickListener { finish() }
        search_vessel.setOnClickListener(this)
        clear.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this)
        myadapter = VesselRecyAdapter(list, this)
        recyclerVessel.layoutManager = layoutManager
        recyclerVessel.adapter = myadapter

        edit_query.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {

            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                var query = p0.toString()
                // An empty query still calls getData, so a request is sent whose pattern is "%"
                // alone.
                if (TextUtils.isEmpty(query)) {
                    search_vessel.setBackgroundResource(R.drawable.delete_layer2)
                    search_vessel.setTextColor(ContextCompat.getColor(this@VesselActivity, R.color.tab_false))
                    list.clear()
                    getData(query)
                    clear.visibility = View.GONE
                    isSelect = false
                } else {
                    search_vessel.setBackgroundResource(R.drawable.delete_layer)
                    search_vessel.setTextColor(ContextCompat.getColor(this@VesselActivity, R.color.white))
                    list.clear()
                    getData(query)
                    clear.visibility = View.VISIBLE
                    isSelect = true
                }

            }

        })
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.search_vessel -> {
                if (isSelect) {
                    var query = edit_query.text.toString()
                    if (!TextUtils.isEmpty(query)) {
                        list.clear()
                        getData(query)
                    }
                }

            }
            // Setting empty text fires onTextChanged, which hides this button, resets the search
            // button and sends a new request.
            R.id.clear -> edit_query.setText("")
        }
    }

    // Builds a single parameter from the text, upper-cased with "%" appended, for example "ever"
    // becomes "EVER%", and posts it.
    fun getData(text: String) {
        val sqlParameterBeanList = ArrayList<Bean.SqlParameterBean>()
        val sqlParameterBean = Bean.SqlParameterBean()
        var vsl=text.toUpperCase()
        sqlParameterBean.vsl_en_nm= "$vsl%"
        sqlParameterBeanList.add(sqlParameterBean)
        bean.sqlParameter=sqlParameterBeanList
        // Writes the full request body to the log at error level on each search.
        Log.e("TAG",Gson().toJson(bean))
        // Failures are ignored, so the list stays as the caller left it, already cleared.
        postJson("http://203.0.113.10:9987/dw-api/ZLH_DATA/VSL/all", GsonUtil.GsonString(bean),object : HttpCallback<VesselBean>(){
            override fun success(result: VesselBean?) {
                // Only an answer to the text now in the field is listed, and it replaces what is
                // shown: answers to earlier texts are dropped, a text asked twice is listed once.
                if (result != null && text == edit_query.text.toString()) {
                    list.clear()
                    // Null data or null content fills the list with nothing.
                    list.addAll(result.data?.content.orEmpty())
                    myadapter.setLoadState()
                }
            }

            override fun error(message: String?) {

            }

        })

    }
}

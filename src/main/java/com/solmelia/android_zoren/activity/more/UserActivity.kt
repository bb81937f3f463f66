/*
 * Shows a paged list of guide rows from the guide/list endpoint in a RecyclerView, 15 rows per
 * page. initUI builds the adapter over the list field and attaches a scroll listener. Its
 * onLoadMore increments pageNum and fetches again, and its onRefresh resets pageNum to 1 and
 * clears list before fetching. initData sends pageNum and pageSize as parameters. Non-empty
 * results go to initView, which appends them and calls setLoadState. The visible view switches
 * between wifi on error, recycler when rows arrive, and no_null when the first page is empty.
 */
package com.solmelia.android_zoren.activity.more

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.UserRecyAdapter
import com.solmelia.android_zoren.data.MoreUserBean
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import kotlinx.android.synthetic.main.activity_user.*

class UserActivity : BaseBarActivity() {

    lateinit var myadapter: UserRecyAdapter
    // This is the same list object given to the adapter in initUI; initView appends to it and
    // onRefresh clears it.
    var list: MutableList<MoreUserBean.RowsBean> = ArrayList()
    // This is a 1-based page counter; after two onLoadMore calls it reads 3.
    var pageNum = 1
    var pageSize = 15
    override fun initData() {
        // Both values are sent as strings, e.g. pageNum=2 and pageSize=15 for the second page.
        var map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        get("https://app.example/api/guide/list", map, object : HttpCallback<MoreUserBean>() {
            override fun success(t: MoreUserBean?) {
                if (t != null) {
                    if (t.rows != null && t.rows.size > 0) {
                        wifi.visibility = View.GONE
                        recycler.visibility = View.VISIBLE
                        no_null.visibility = View.GONE
                        initView(t)
                    } else if (pageNum == 1) {
                        wifi.visibility = View.GONE
                        recycler.visibility = View.GONE
                        no_null.visibility = View.VISIBLE
                    }
                } else {
                    wifi.visibility = View.GONE
                    recycler.visibility = View.GONE
                    no_null.visibility = View.VISIBLE
                }
            }

            override fun error(message: String?) {
                wifi.visibility = View.VISIBLE
                recycler.visibility = View.GONE
                no_null.visibility = View.GONE
            }
        })
    }

    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent.setText(R.string.user)
        view_titleBar_goBackBtn.setOnClickListener {
            finish()
        }
        // This requests the page pageNum currently names without clearing list, so any rows
        // returned are appended.
        refresh.setOnClickListener {
            initData()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        myadapter = UserRecyAdapter(list, this)
        recycler.setLayoutManager(linearLayoutManager)
        recycler.setAdapter(myadapter)
        recycler.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            // pageNum is incremented before initData so the request asks for the next page.
            override fun onLoadMore() {
                pageNum ++
                initData()
            }

            override fun onRefresh() {
                pageNum =  1
                // Clearing before the request keeps page 1 from being appended after the old rows.
                list.clear()
                initData()
            }
        })
    }

    fun initView(t: MoreUserBean?) {
        if (t!!.rows != null) {
            list.addAll(t.rows!!)
            // setLoadState runs only when rows is non-null, after the new rows are already in
            // list.
            myadapter.setLoadState()
        }
    }

    override fun initLayoutid(): Int {
        return R.layout.activity_user
    }
}

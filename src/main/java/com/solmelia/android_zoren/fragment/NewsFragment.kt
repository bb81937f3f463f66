/*
 * Loads a paged news list from an HTTP endpoint and shows it in a RecyclerView, switching between
 * content, empty (no_null) and error (wifi) views. Responses go through initView, which appends
 * rows to a list the adapter shares. Pull-to-refresh resets to page 1 and clears that list, while
 * load-more asks for the next page. myadapter is created in initUI, so initView must not run
 * before it.
 */
package com.solmelia.android_zoren.fragment

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.news.NewsActivity
import com.solmelia.android_zoren.adapter.NewsRecyAdapter
import com.solmelia.android_zoren.data.NewsBean
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.http.HttpCallback
import kotlinx.android.synthetic.main.fragment_news.*

class NewsFragment : BaseFragment() {
    // Accessing this before initUI assigns it throws UninitializedPropertyAccessException.
    lateinit var myadapter:NewsRecyAdapter
    override fun initData() {
        val map= hashMapOf<String,String>()
        // Page values are read when the request is built, so the listeners change pageNum before
        // calling initData.
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        get("https://news-app.example/api/news/list",map,object :HttpCallback<NewsBean>(){
            override fun success(t: NewsBean?) {
                if (t!=null){
                    wifi.visibility= View.GONE
                    newsRecy.visibility=View.VISIBLE
                    no_null.visibility=View.GONE
                    initView(t)
                }else{
                    wifi.visibility=GONE
                    newsRecy.visibility=GONE
                    no_null.visibility=View.VISIBLE
                }
            }

            override fun error(message: String?) {
                // A failed request shows the wifi view and hides the list and the empty view.
                wifi.visibility=View.VISIBLE
                newsRecy.visibility=GONE
                no_null.visibility=GONE

            }
        })
    }

    fun initView(t:NewsBean) {
        t.rows?.let {
            if (it.size>0){
                // Rows are appended, so each later page extends the earlier ones, e.g. page 2 adds
                // rows 11 to 20.
                list.addAll(it)
                myadapter.setLoadState()
            }else{
                // The empty view appears only for page 1; an empty later page leaves the loaded
                // rows on screen.
                if (pageNum==1){
                    wifi.visibility=View.GONE
                    newsRecy.visibility=GONE
                    no_null.visibility=View.VISIBLE
                }
            }
        }
    }

    var list = mutableListOf<NewsBean.RowsBean>()
    var pageNum=1
    var pageSize=10
    override fun initUI() {
        refresh.setOnClickListener { initData() }
        val manager = LinearLayoutManager(context)
        myadapter = NewsRecyAdapter(list, context)
        newsRecy.layoutManager = manager
        newsRecy.adapter = myadapter
        myadapter.onItemClick = object :NewsRecyAdapter.OnItemClickListener{
            override fun onClick(item: NewsBean.RowsBean) {
               val bundle= Bundle()
                // A row with a null id throws here.
                bundle.putString("id",item.id!!.toString())
                jumpTo(NewsActivity::class.java,bundle)

            }
        }
        smart.setOnRefreshListener {
            pageNum=1
            // Clearing before the request makes page 1 replace the old rows instead of appending
            // to them; the adapter is told at once, as it shares the list.
            list.clear()
            myadapter.setLoadState()
            initData()
            // finishRefresh runs as soon as the request is sent, not when it returns.
            smart.finishRefresh()
        }
        smart.setOnLoadMoreListener {
            pageNum++
            initData()
            smart.finishLoadMore()
        }





    }

    override fun getLayoutid(): Int {
        return R.layout.fragment_news
    }
}

/*
 * Home screen fragment that fetches and shows a banner carousel, a vertically flipping strip of
 * latest news and a list of navigation entries, then routes taps to other screens. The three lists
 * live in fields, so each request in initUI is made only while its list is empty, and onStart
 * redraws the banner and news strip from what is already cached. Network callbacks append to those
 * lists and then rebuild the matching view. The navigation adapter is handed listN itself, so
 * items added later reach it through the same list. Tapping the schedule entry opens a popup of
 * four query screens while the activity window is dimmed.
 */
package com.solmelia.android_zoren.fragment

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bj.baselibrary.utils.glide.GlideUtils
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.NacigationActivity
import com.solmelia.android_zoren.activity.home.TrackActivity
import com.solmelia.android_zoren.activity.home.schedule.PointActivity
import com.solmelia.android_zoren.activity.home.schedule.PortActivity
import com.solmelia.android_zoren.activity.home.schedule.RangeActivity
import com.solmelia.android_zoren.activity.home.schedule.VesselActivity
import com.solmelia.android_zoren.activity.more.ContactActivity
import com.solmelia.android_zoren.activity.news.NewsActivity
import com.solmelia.android_zoren.adapter.HomeNavigationAdapter
import com.solmelia.android_zoren.adapter.TestAdapter
import com.solmelia.android_zoren.data.HomeBannerBean
import com.solmelia.android_zoren.data.HomeNavigationBean
import com.solmelia.android_zoren.data.NewsLastedBean
import com.solmelia.android_zoren.view.VerticalScrollLayout
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.http.HttpCallback
import com.stx.xhb.androidx.XBanner

class HomeFragment : BaseFragment(), View.OnClickListener {
    lateinit var banner: XBanner
    lateinit var scrollLayout: VerticalScrollLayout
    lateinit var track: ConstraintLayout
    lateinit var sched: ConstraintLayout
    lateinit var navigation: ConstraintLayout
    /**
     * Cached banner, news and navigation data; as fields they outlive the view, which is what lets
     * onStart and initUI skip refetching.
     */
    var list = ArrayList<HomeBannerBean.DataBean>()
    var listLast = ArrayList<NewsLastedBean.DataBean>()
    var listN = ArrayList<HomeNavigationBean.DataBean>()
    lateinit var homeNavigationAdapter: HomeNavigationAdapter
    override fun getLayoutid(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
    }

    override fun onStart() {
        super.onStart()
        // Rebuilds only from cached data; if the requests have not returned yet, the lists are
        // empty and the callbacks in initUI draw the views instead.
        if (list.size > 0) {
            initBanner()
        }
        if (listLast.size > 0) {
            initVScrollLayout()
        }
    }

    override fun initUI() {
        banner = findViewById(R.id.banner)
        scrollLayout = findViewById(R.id.scroll_layout)
        track = findViewById(R.id.track)
        sched = findViewById(R.id.sched)
        navigation = findViewById(R.id.navigation)
        // The adapter holds listN, so the navigation callback fills that same list in place rather
        // than passing a new one.
        var linearLayoutManager = LinearLayoutManager(requireContext())
        homeNavigationAdapter = HomeNavigationAdapter(listN, requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter =homeNavigationAdapter

        // Skipped when banners are already cached; a failed request leaves the list empty, so the
        // next initUI tries again.
        if (list.size <= 0) {
            get("https://app.example/api/banner/list", null, object : HttpCallback<HomeBannerBean>() {
                override fun success(bean: HomeBannerBean?) {
                    // The non-null assertion throws if the callback delivers a null bean; a null
                    // data field is skipped and the banner is still set from whatever the list
                    // holds.
                    var dataBean = bean!!.data
                    if (dataBean != null) {
                        list.addAll(dataBean)
                    }
                    initBanner()
                }

                override fun error(error: String?) {

                }
            })
        }
        if (listLast.size <= 0) {
            get("https://app.example/api/news/lastedNews?type=1", null, object : HttpCallback<NewsLastedBean>() {
                override fun success(bean: NewsLastedBean?) {

                    var dataBean = bean!!.data
                    if (dataBean != null) {
                        listLast.addAll(dataBean)
                    }
                    // Runs even when nothing came back, so an empty strip is set before the
                    // fallback request below.
                    initVScrollLayout()
                    // Only when there is no news of type 1 are the latest news of every type loaded.
                    if (listLast.size <= 0) {
                        get("https://app.example/api/news/lastedNews", null, object : HttpCallback<NewsLastedBean>() {
                            override fun success(bean: NewsLastedBean?) {

                                var dataBean = bean!!.data
                                if (dataBean != null) {
                                    listLast.addAll(dataBean)
                                }
                                initVScrollLayout()
                            }

                            override fun error(error: String?) {
                            }
                        })
                    }
                }

                override fun error(error: String?) {
                }
            })
        }
        if (listN.size <= 0) {
            get("https://app.example/api/navigation/list", null, object : HttpCallback<HomeNavigationBean>() {
                override fun success(bean: HomeNavigationBean?) {
                    // Unlike the other two callbacks, a null data field throws here as well.
                    var dataBean = bean!!.data!!
                    for (data in dataBean) {
                        // Only entries with isShow equal to 1 are kept; for flags 1, 0, 1 the list
                        // gains two items.
                        if (data.isShow == 1) {
                            listN.add(data)
                        }
                    }
                    homeNavigationAdapter.setLoadState()
                }

                override fun error(error: String?) {

                }
            })
        }
        homeNavigationAdapter.setOnItemClickListener(object :
            HomeNavigationAdapter.OnItemClickListener {
            override fun onClick(item: HomeNavigationBean.DataBean) {
                var bundle = Bundle()
                // Codes 1 to 4 pick the target and any other naviType does nothing; the bundle is
                // only filled for code 4, which passes the entry's jumpUrl under url.
                when (item.naviType) {
                    1 -> {
                        //位置  跳转地图
                        jumpTo(TrackActivity::class.java)
                    }
                    2 -> {
                        //船期查询
                        initpop()
                    }
                    3 -> {
                        //联系我们
                        jumpTo(ContactActivity::class.java)
                    }
                    4 -> {
                        bundle.putString("url", item.jumpUrl)
                        jumpTo(NacigationActivity::class.java, bundle)
                    }
                }
            }
        })
        // The three fixed tiles share onClick below with the popup's buttons.
        track.setOnClickListener(this)
        sched.setOnClickListener(this)
        navigation.setOnClickListener(this)

    }

    fun initBanner() {
        // Binds the cached list and draws each slide through Glide with a corner radius of 10; a
        // slide whose img is null throws.
        banner.setBannerData(list)
        banner.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
            val bean = model as HomeBannerBean.DataBean
            GlideUtils.showRoundImage(requireContext(), bean.img!!, view as ImageView, 10)
        })
    }

    /**
     * Each call inflates a fresh popup and stores it in popupWindow, which img_finish and the
     * dismiss listener later use; its four entries and the close button all route to this
     * fragment's onClick.
     */
    private fun initpop() {
        var contentView =
            LayoutInflater.from(getActivity()).inflate(R.layout.item_popu, null)
        var imgFinish =
            contentView.findViewById<ImageView>(R.id.img_finish)
        imgFinish.setOnClickListener(this)
        contentView.findViewById<ConstraintLayout>(R.id.pointtopoint).setOnClickListener(this)
        contentView.findViewById<ConstraintLayout>(R.id.shipid).setOnClickListener(this)
        contentView.findViewById<ConstraintLayout>(R.id.portport).setOnClickListener(this)
        contentView.findViewById<ConstraintLayout>(R.id.portsrv).setOnClickListener(this)
        popupWindow = PopupWindow(
            contentView,
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // Focusable plus a background drawable and outside touch let the popup close on outside
        // taps or back, which fires the dismiss listener and restores full opacity.
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(
            sched,
            Gravity.BOTTOM, 10, 10
        )
        // Dims the whole window to 0.7 alpha while the popup is up.
        getActivity()?.let { backgroundAlpha(it, 0.7f) }
        popupWindow.setOnDismissListener {
            getActivity()?.let { backgroundAlpha(it, 1.0f) }
            popupWindow.dismiss()
        }
    }

    /**
     * Set only by initpop; img_finish exists only inside the popup, so onClick reads it only after
     * a popup was built.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        // window.attributes hands back layout params that take effect only when assigned back,
        // hence the read, change and write.
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun initVScrollLayout() {
        // A new adapter is built on every call, so each refresh replaces the previous one together
        // with its click listener.
        var mAdapter = TestAdapter()
        scrollLayout.setAdapter(mAdapter)
        mAdapter.setList(listLast)
        mAdapter.setmAddressLinser(object : TestAdapter.AddressLinser {
            override fun OnClick(beans: NewsLastedBean.DataBean?) {
                var bundle = Bundle()
                // The news id is passed as a string under id; a null id throws.
                bundle.putString("id", beans!!.id!!.toString())
                jumpTo(NewsActivity::class.java, bundle)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Flipping runs only while the fragment is resumed and relies on initUI having set
        // scrollLayout first.
        scrollLayout.startFlipping()
    }

    override fun onPause() {
        super.onPause()
        scrollLayout.stopFlipping()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.track -> {
                //位置  跳转地图
                jumpTo(TrackActivity::class.java);
            }
            R.id.sched -> {
                //船期查询
                initpop()
            }
            // Opens the navigation screen without a url bundle, unlike naviType 4.
            R.id.navigation -> {
                //电子导航
                jumpTo(NacigationActivity::class.java)
            }
            // Restores opacity before dismissing; the dismiss listener then sets 1.0 again.
            R.id.img_finish -> {
                getActivity()?.let { backgroundAlpha(it, 1.0f) }
                popupWindow.dismiss()
            }
            R.id.pointtopoint -> {
                jumpTo(PointActivity::class.java);
            }
            R.id.shipid -> {
                jumpTo(VesselActivity::class.java);
            }
            R.id.portport -> {
                jumpTo(PortActivity::class.java);
            }
            R.id.portsrv -> {
                jumpTo(RangeActivity::class.java);
            }

        }
    }
}

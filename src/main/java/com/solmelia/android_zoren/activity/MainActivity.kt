/*
 * Hosts the app's four main pages (home, news, history, more) in a ViewPager with a custom bottom
 * tab bar, and keeps the tab styling in step with the current page. On start it clears the
 * "selected" state of five cached history lists and five matching cached flags in ACache. Each
 * time the history page is shown, and whenever the activity restarts, it reads those flags back
 * and posts one event bean per flag through EventBus. It also resets the push badge on every
 * resume and handles back presses with a two-press exit.
 */
package com.solmelia.android_zoren.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.jpush.android.api.JPushInterface

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.MainViewPagerAdapter
import com.solmelia.android_zoren.data.HistorySchedulePointBean
import com.solmelia.android_zoren.data.HistorySchedulePortBean
import com.solmelia.android_zoren.data.HistoryScheduleRangeBean
import com.solmelia.android_zoren.data.HistoryScheduleVesselBean
import com.solmelia.android_zoren.data.HistoryTabBean
import com.solmelia.android_zoren.fragment.HistoryFragment
import com.solmelia.android_zoren.fragment.HomeFragment
import com.solmelia.android_zoren.fragment.MoreFragment
import com.solmelia.android_zoren.fragment.NewsFragment
import com.solmelia.android_zoren.jpush.FilterReceiver
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.utils.ACache

import org.greenrobot.eventbus.EventBus

/**
 * Tab layouts, icons and labels are lateinit views bound in initUI; mACache is only set in
 * initData, and every later access uses !!, so cache reads here depend on initData having run
 * first.
 */
class MainActivity : BaseBarActivity(), View.OnClickListener {
    /**
     * Page order matters: index 0 to 3 is home, news, history, more, and both onPageSelected and
     * onClick use these same indices for viewpager.currentItem.
     */
    var list = listOf<Fragment>(
            HomeFragment(),
            NewsFragment(),
            HistoryFragment(), MoreFragment()
    )
    /**
     * String resources listed in the same order as the fragments in list.
     */
    var listText = listOf<Int>(
            R.string.home_fragment,
            R.string.news_fragment,
            R.string.history_fragment,
            R.string.more_fragment
    )

    /**
     * Runs every time the activity returns to the foreground, so the badge is cleared even when
     * the app was only paused, not restarted.
     */
    override fun onResume() {
        super.onResume()

        //极光推送相关-------------设置角标数量为0
        FilterReceiver.count = 0
        // The counter on FilterReceiver is zeroed first and then passed to the push library, so
        // the stored count and the badge on the launcher icon both end at 0.
        JPushInterface.setBadgeNumber(this, FilterReceiver.count);
    }

    /**
     * Re-sends the five history selection flags to subscribers after the activity comes back from
     * being stopped. It does the same work as the history branch of onPageSelected, reading the
     * keys that initData writes as false and that other code may change in the cache.
     */
    override fun onRestart() {
        super.onRestart()
        // The value is cast straight to Boolean, so the key must hold a Boolean in the cache when
        // this runs.
        var result = mACache!!.getAsObject("HistoryTabFragment") as Boolean
        //更新历史轨迹Item选择数据
        var historyTabBean = HistoryTabBean()
        historyTabBean.isSelect = result
        // Each bean carries only isSelect; listeners tell the five flags apart by the bean's type,
        // so each type must stay paired with its own cache key.
        EventBus.getDefault().post(historyTabBean)
        var result2 = mACache!!.getAsObject("HistorySchedulePointFragment") as Boolean
        //更新历史轨迹Item选择数据
        var historySchedulePointBean = HistorySchedulePointBean()
        historySchedulePointBean.isSelect = result2
        EventBus.getDefault().post(historySchedulePointBean)
        // The key really is spelled "HistoryScheduleVesseltFragment", matching the put in initData
        // and the reads in onPageSelected and onClick; all four places must change together.
        var result3 = mACache!!.getAsObject("HistoryScheduleVesseltFragment") as Boolean
        //更新历史轨迹-船舶信息Item选择数据
        var historyScheduleVesselBean = HistoryScheduleVesselBean()
        historyScheduleVesselBean.isSelect = result3
        EventBus.getDefault().post(historyScheduleVesselBean)
        var result4 = mACache!!.getAsObject("HistorySchedulePortFragment") as Boolean
        //更新历史轨迹-港口信息Item选择数据
        var historySchedulePortBean = HistorySchedulePortBean()
        historySchedulePortBean.isSelect = result4
        EventBus.getDefault().post(historySchedulePortBean)
        var result5 = mACache!!.getAsObject("HistoryScheduleRangeFragment") as Boolean
        //更新历史轨迹-航期信息Item选择数据
        var historyScheduleRangeBean = HistoryScheduleRangeBean()
        historyScheduleRangeBean.isSelect = result5
        EventBus.getDefault().post(historyScheduleRangeBean)
    }

    /**
     * Time window in milliseconds for the second back press: a second press less than 2000 ms
     * after the first exits.
     */
    private val waitTime: Long = 2000
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press after
     * launch always falls outside the window.
     */
    private var touchTime = 0L

    var mACache: ACache? = null
    /**
     * Resets all cached history selection state to "not selected" before any page uses it. It
     * loads five lists of beans by key, sets isSelect false on every item, writes each list back
     * under the same key, then stores false under the five flag keys that onRestart and the
     * history tab read.
     */
    override fun initData() {
        mACache = ACache.get(this)
        // This local list hides the class field list of fragments inside this method only.
        var list = mACache!!.getAsList("trace", HistoryTabBean::class.java)
        var scheduleVessel = mACache!!.getAsList("vessel", HistoryScheduleVesselBean::class.java)
        var range = mACache!!.getAsList("range", HistoryScheduleRangeBean::class.java)
        var port = mACache!!.getAsList("port", HistorySchedulePortBean::class.java)
        var point = mACache!!.getAsList("point", HistorySchedulePointBean::class.java)
        //初始化选择关闭状态
        if (list != null) {
            for (item in list) {
                item.isSelect = false
            }
            // Writing back under the same key replaces the stored copy, so later getAsList calls
            // see every item cleared.
            mACache!!.put("trace", list)
        }
        if (scheduleVessel != null) {
            for (item in scheduleVessel) {
                item.isSelect = false
            }
            mACache!!.put("vessel", scheduleVessel)
        }
        if (range != null) {
            for (item in range) {
                item.isSelect = false
            }
            mACache!!.put("range", range)
        }
        if (port != null) {
            for (item in port) {
                item.isSelect = false
            }
            mACache!!.put("port", port)
        }
        if (point != null) {
            for (item in point) {
                item.isSelect = false
            }
            mACache!!.put("point", point)
        }
        //保存历史轨迹即自定义船舶信心多选按钮状态
        mACache!!.put("HistoryTabFragment", false)
        // The flags are written even when their lists were missing, so the Boolean casts in
        // onRestart and on the history tab find a value after this method has run.
        mACache!!.put("HistorySchedulePointFragment", false)
        mACache!!.put("HistoryScheduleVesseltFragment", false)
        mACache!!.put("HistorySchedulePortFragment", false)
        mACache!!.put("HistoryScheduleRangeFragment", false)
        getToken()
    }

    lateinit var viewpager: ViewPager//碎片
    lateinit var tabMode: LinearLayout//底部布局
    lateinit var home: LinearLayout//首页
    lateinit var news: LinearLayout//消息
    lateinit var history: LinearLayout//轨迹
    lateinit var more: LinearLayout//更多
    lateinit var imgHome: ImageView//首页
    lateinit var imgNews: ImageView//消息
    lateinit var imgHistory: ImageView//轨迹
    lateinit var imgMore: ImageView//更多
    lateinit var textHome: TextView//首页
    lateinit var textNews: TextView//消息
    lateinit var textHistory: TextView//轨迹
    lateinit var textMore: TextView//更多


    /**
     * Binds the tab views, makes the activity the click handler for the four tab layouts, and
     * attaches the fragment adapter and a page listener to the ViewPager.
     */
    override fun initUI() {

        // The ViewPager starts on page 0, so the first status bar style matches the home branch
        // below: light text on the solid black_tab background.
        statusBarDarkFont(false)
        viewpager = findViewById<ViewPager>(R.id.viewpager)
        tabMode = findViewById<LinearLayout>(R.id.tabMode)
        home = findViewById<LinearLayout>(R.id.home)
        news = findViewById<LinearLayout>(R.id.news)
        history = findViewById<LinearLayout>(R.id.history)
        more = findViewById<LinearLayout>(R.id.more)
        imgHome = findViewById<ImageView>(R.id.img_home)
        textHome = findViewById<TextView>(R.id.text_home)
        imgNews = findViewById<ImageView>(R.id.img_news)
        textNews = findViewById<TextView>(R.id.text_news)
        imgHistory = findViewById<ImageView>(R.id.img_history)
        textHistory = findViewById<TextView>(R.id.text_history)
        imgMore = findViewById<ImageView>(R.id.img_more)
        textMore = findViewById<TextView>(R.id.text_more)
        home.setOnClickListener(this)
        news.setOnClickListener(this)
        history.setOnClickListener(this)
        more.setOnClickListener(this)
        // The adapter gets the four fragments in the order of list, which fixes which fragment
        // sits at each position.
        viewpager.adapter = MainViewPagerAdapter(supportFragmentManager, list)
        // With four pages, a limit of 3 keeps every page attached to the window, so switching tabs
        // does not rebuild any fragment.
        viewpager.offscreenPageLimit=3
        // Swipes reach the tab bar only through this listener; the scroll and state callbacks are
        // left empty because only the final selected position changes the styling.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Styles the bar for the page just selected: the chosen tab gets its _true icon and
            // tab_true text color, and the other three get _false and tab_false. The styling is
            // the same as in onClick, so a change to one must be made in both.
            override fun onPageSelected(position: Int) {
                when (position) {
                    // Home is the only page with a solid background color and light status bar
                    // text; the other three pages use the tab_layer drawable with dark status bar
                    // text.
                    0 -> {
                        statusBarDarkFont(false)
                        viewpager.currentItem = 0
                        tabMode.setBackgroundColor(ContextCompat.getColor(this@MainActivity,  R.color.black_tab))
                        imgHome.setImageResource(R.mipmap.home_true)
                        imgNews.setImageResource(R.mipmap.news_false)
                        imgHistory.setImageResource(R.mipmap.history_false)
                        imgMore.setImageResource(R.mipmap.more_false)
                        textHome.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.tab_true))
                        textNews.setTextColor(ContextCompat.getColor(this@MainActivity,  R.color.tab_false))
                        textHistory.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_false))
                        textMore.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_false))
                    }
                    1 -> {
                        statusBarDarkFont(true)
                        viewpager.currentItem = 1
                        tabMode.setBackgroundResource(R.drawable.tab_layer)
                        imgHome.setImageResource(R.mipmap.home_false)
                        imgNews.setImageResource(R.mipmap.news_true)
                        imgHistory.setImageResource(R.mipmap.history_false)
                        imgMore.setImageResource(R.mipmap.more_false)
                        textHome.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_false))
                        textNews.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_true))
                        textHistory.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_false))
                        textMore.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_false))
                    }
                    // Apart from styling, this branch sends the current five cached flags to
                    // subscribers each time the history page is selected, so its lists match the
                    // cache.
                    2 -> {
                        statusBarDarkFont(true)
                        viewpager.currentItem = 2
                        tabMode.setBackgroundResource(R.drawable.tab_layer)
                        imgHome.setImageResource(R.mipmap.home_false)
                        imgNews.setImageResource(R.mipmap.news_false)
                        imgHistory.setImageResource(R.mipmap.history_true)
                        imgMore.setImageResource(R.mipmap.more_false)
                        textHome.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_false))
                        textNews.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_false))
                        textHistory.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_true))
                        textMore.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.tab_false))
                        //通知历史轨迹fragment初始化数据
                        var result = mACache!!.getAsObject("HistoryTabFragment") as Boolean
                        //更新历史轨迹Item选择数据
                        var historyTabBean = HistoryTabBean()
                        historyTabBean.isSelect = result
                        // The five posts go out in a fixed order: trace tab, point, vessel, port,
                        // then range.
                        EventBus.getDefault().post(historyTabBean)
                        var result2 = mACache!!.getAsObject("HistorySchedulePointFragment") as Boolean
                        //更新历史轨迹Item选择数据
                        var historySchedulePointBean = HistorySchedulePointBean()
                        historySchedulePointBean.isSelect = result2
                        EventBus.getDefault().post(historySchedulePointBean)
                        var result3 = mACache!!.getAsObject("HistoryScheduleVesseltFragment") as Boolean
                        //更新历史轨迹-船舶信息Item选择数据
                        var historyScheduleVesselBean = HistoryScheduleVesselBean()
                        historyScheduleVesselBean.isSelect = result3
                        EventBus.getDefault().post(historyScheduleVesselBean)
                        var result4 = mACache!!.getAsObject("HistorySchedulePortFragment") as Boolean
                        //更新历史轨迹-港口信息Item选择数据
                        var historySchedulePortBean = HistorySchedulePortBean()
                        historySchedulePortBean.isSelect = result4
                        EventBus.getDefault().post(historySchedulePortBean)
                        var result5 = mACache!!.getAsObject("HistoryScheduleRangeFragment") as Boolean
                        //更新历史轨迹-航期信息Item选择数据
                        var historyScheduleRangeBean = HistoryScheduleRangeBean()
                        historyScheduleRangeBean.isSelect = result5
                        EventBus.getDefault().post(historyScheduleRangeBean)
                    }
                    3->{
                        statusBarDarkFont(true)
                        viewpager.currentItem = 3
                        tabMode.setBackgroundResource(R.drawable.tab_layer)
                        imgHome.setImageResource(R.mipmap.home_false)
                        imgNews.setImageResource(R.mipmap.news_false)
                        imgHistory.setImageResource(R.mipmap.history_false)
                        imgMore.setImageResource(R.mipmap.more_true)
                        textHome.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.tab_false))
                        textNews.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.tab_false))
                        textHistory.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.tab_false))
                        textMore.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.tab_true))
                    }
                    else->{}
                }
            }

        })
    }

    /**
     * Maps a tab tap to its page index and styles the bar straight away. Setting currentItem to a
     * different page also makes the ViewPager call onPageSelected, which applies the same styling.
     */
    override fun onClick(v: View?) {
        // A null view or an id that is not one of the four tab layouts matches no branch, so
        // nothing happens.
        when (v?.id) {
            R.id.home -> {
                statusBarDarkFont(false)
                viewpager.currentItem = 0
                tabMode.setBackgroundColor(ContextCompat.getColor(this, R.color.black_tab))
                imgHome.setImageResource(R.mipmap.home_true)
                imgNews.setImageResource(R.mipmap.news_false)
                imgHistory.setImageResource(R.mipmap.history_false)
                imgMore.setImageResource(R.mipmap.more_false)
                textHome.setTextColor(ContextCompat.getColor(this, R.color.tab_true))
                textNews.setTextColor(ContextCompat.getColor(this,  R.color.tab_false))
                textHistory.setTextColor(ContextCompat.getColor(this,R.color.tab_false))
                textMore.setTextColor(ContextCompat.getColor(this,R.color.tab_false))
            }
            R.id.news -> {
                statusBarDarkFont(true)
                viewpager.currentItem = 1
                tabMode.setBackgroundResource(R.drawable.tab_layer)
                imgHome.setImageResource(R.mipmap.home_false)
                imgNews.setImageResource(R.mipmap.news_true)
                imgHistory.setImageResource(R.mipmap.history_false)
                imgMore.setImageResource(R.mipmap.more_false)
                textHome.setTextColor(ContextCompat.getColor(this,R.color.tab_false))
                textNews.setTextColor(ContextCompat.getColor(this,R.color.tab_true))
                textHistory.setTextColor(ContextCompat.getColor(this,R.color.tab_false))
                textMore.setTextColor(ContextCompat.getColor(this,R.color.tab_false))
            }
            R.id.history -> {
                statusBarDarkFont(true)
                // Tapping the history tab sends the five cached flags from here, in addition to
                // the styling below.
                viewpager.currentItem = 2
                tabMode.setBackgroundResource(R.drawable.tab_layer)
                imgHome.setImageResource(R.mipmap.home_false)
                imgNews.setImageResource(R.mipmap.news_false)
                imgHistory.setImageResource(R.mipmap.history_true)
                imgMore.setImageResource(R.mipmap.more_false)
                textHome.setTextColor(ContextCompat.getColor(this,R.color.tab_false))
                textNews.setTextColor(ContextCompat.getColor(this, R.color.tab_false))
                textHistory.setTextColor(ContextCompat.getColor(this, R.color.tab_true))
                textMore.setTextColor(ContextCompat.getColor(this, R.color.tab_false))
                //通知历史轨迹fragment初始化数据
                var result = mACache!!.getAsObject("HistoryTabFragment") as Boolean
                //更新历史轨迹Item选择数据
                var historyTabBean = HistoryTabBean()
                historyTabBean.isSelect = result
                EventBus.getDefault().post(historyTabBean)
                var result2 = mACache!!.getAsObject("HistorySchedulePointFragment") as Boolean
                //更新历史轨迹Item选择数据
                var historySchedulePointBean = HistorySchedulePointBean()
                historySchedulePointBean.isSelect = result2
                EventBus.getDefault().post(historySchedulePointBean)
                var result3 = mACache!!.getAsObject("HistoryScheduleVesseltFragment") as Boolean
                //更新历史轨迹-船舶信息Item选择数据
                var historyScheduleVesselBean = HistoryScheduleVesselBean()
                historyScheduleVesselBean.isSelect = result3
                EventBus.getDefault().post(historyScheduleVesselBean)
                var result4 = mACache!!.getAsObject("HistorySchedulePortFragment") as Boolean
                //更新历史轨迹-港口信息Item选择数据
                var historySchedulePortBean = HistorySchedulePortBean()
                historySchedulePortBean.isSelect = result4
                EventBus.getDefault().post(historySchedulePortBean)
                var result5 = mACache!!.getAsObject("HistoryScheduleRangeFragment") as Boolean
                //更新历史轨迹-航期信息Item选择数据
                var historyScheduleRangeBean = HistoryScheduleRangeBean()
                historyScheduleRangeBean.isSelect = result5
                EventBus.getDefault().post(historyScheduleRangeBean)
            }
            R.id.more->{
                statusBarDarkFont(true)
                viewpager.currentItem = 3
                tabMode.setBackgroundResource(R.drawable.tab_layer)
                imgHome.setImageResource(R.mipmap.home_false)
                imgNews.setImageResource(R.mipmap.news_false)
                imgHistory.setImageResource(R.mipmap.history_false)
                imgMore.setImageResource(R.mipmap.more_true)
                textHome.setTextColor(ContextCompat.getColor(this, R.color.tab_false))
                textNews.setTextColor(ContextCompat.getColor(this, R.color.tab_false))
                textHistory.setTextColor(ContextCompat.getColor(this, R.color.tab_false))
                textMore.setTextColor(ContextCompat.getColor(this, R.color.tab_true))

            }
        }
    }

    /**
     * 两次按返回键退出程序
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the down action of the back key is handled here; key up and every other key go to
        // the superclass.
        if (event.action == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            val currentTime = System.currentTimeMillis()
            // Example: a press at 10000 ms with touchTime 0 gives 10000 ≥ 2000, so it shows the
            // toast and sets touchTime to 10000. A press at 11500 gives 1500 < 2000 and exits,
            // while a press at 12500 gives 2500 and only shows the toast again.
            if (currentTime - touchTime >= waitTime) {
                toast("Press again to exit the program")
                touchTime = currentTime
            } else {
                // Starts the launcher home screen before ending the process, so the user lands on
                // the home screen rather than on a previous task.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
                // System.exit(0) ends the whole process, not just this activity, so the next
                // launch starts fresh and initData runs again.
                System.exit(0)
            }
            // Both presses are consumed, so the default back behavior of finishing the activity
            // never runs from this key.
            return true

        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The layout must contain every view id looked up in initUI, or findViewById returns null and
     * the lateinit fields are left without views.
     */
    override fun initLayoutid(): Int {
        return R.layout.activity_main
    }
}

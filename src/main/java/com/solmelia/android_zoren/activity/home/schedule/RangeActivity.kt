/*
 * Lets the user pick an origin and a destination region from a fixed list, then opens a result
 * screen for that pair and saves it in a search history. Tapping either field records which field
 * asked and opens a bottom popup listing the regions. Picking an item writes it into that field,
 * and the field's text watcher restyles the search button through isEdit. The search button
 * appends the pair to the cached "range" history, capped at 15 entries, and passes start and end
 * to RangeResultActivity. While the popup is open the window is dimmed to 0.7 alpha, and it
 * returns to 1.0 when the popup closes.
 */
package com.solmelia.android_zoren.activity.home.schedule

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.range.RangeResultActivity
import com.solmelia.android_zoren.adapter.RangeRecyAdapter
import com.solmelia.android_zoren.data.HistoryScheduleRangeBean
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.utils.ACache
import kotlinx.android.synthetic.main.activity_range.*

class RangeActivity : BaseBarActivity(), View.OnClickListener {

    // View id of the field that last opened the popup; the item click handler reads it to choose
    // which field gets the picked region, and it stays null until a field is tapped.
    var id: Int?=null
    // True only while both fields hold text, as set by isEdit; the search click checks the texts
    // again itself rather than reading this flag.
    var isSelect = false
    var mACache: ACache? = null
    // Region names shown in the popup; a new adapter over this same list is built each time the
    // popup opens.
    var list: MutableList<String> = mutableListOf("Asia","Europe","America", "Africa", "Ocean", "Undefined")
    // Assigned only in initpop, so the close-icon and dismiss handlers can only run after a popup
    // has been built.
    lateinit var popupWindow: PopupWindow

    override fun initLayoutid(): Int {
        return R.layout.activity_range
    }

    override fun initData() {
        getToken()
    }

    override fun initUI() {
        statusBarDarkFont(true)
        tv_titleBar_titleContent!!.setText(R.string.range)

        view_titleBar_goBackBtn.setOnClickListener { finish() }

        // The search branch dereferences mACache with !!, so it must be set here before any search
        // click.
        if(null==mACache){
            mACache= ACache.get(this)
        }
        // Because the fields cannot take focus, text only reaches them through setText from the
        // popup's item click.
        editOrigin.isFocusable=false //获取焦点无弹出键盘
        editDestination.isFocusable=false
        editOrigin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Both watchers call isEdit, so the button style follows whichever field changed.
                isEdit()


            }

            override fun afterTextChanged(p0: Editable) {

            }

        })

        editDestination.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                isEdit()
            }

            override fun afterTextChanged(p0: Editable) {

            }

        })

        editOrigin.setOnClickListener(this)
        editDestination.setOnClickListener(this)
        searchRange.setOnClickListener(this)
    }

    // Turns the search button active, with white text, when both fields are non-empty, and
    // inactive otherwise.
    fun isEdit() {
        var start = editOrigin.text.toString()
        var end = editDestination.text.toString()
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            searchRange.setBackgroundResource(R.drawable.delete_layer)
            searchRange.setTextColor(ContextCompat.getColor(this, R.color.white))
            isSelect=true

        } else {
            searchRange.setBackgroundResource(R.drawable.delete_layer2)
            searchRange.setTextColor(ContextCompat.getColor(this, R.color.tab_false))
            isSelect=false
        }
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.editOrigin -> {
                id=R.id.editOrigin
                initpop()
            }

            R.id.editDestination -> {
                id=R.id.editDestination
                initpop()
            }

            R.id.searchRange -> {
                var start = editOrigin.text.toString()
                var end = editDestination.text.toString()
                if(!TextUtils.isEmpty(start)&&!TextUtils.isEmpty(end)){
                    // The history keeps at most 15 pairs, oldest first: with 15 stored, index 0 is
                    // removed before the new pair is added at the end, so the count stays at 15.
                    val list=mACache!!.getAsList("range", HistoryScheduleRangeBean::class.java)
                    val bean= HistoryScheduleRangeBean()
                    bean.start=start
                    bean.end=end
                    if(null!=list){
                        if(list.size>=15){
                            list.removeAt(0)
                        }
                        list.add(bean)
                        mACache!!.put("range",list)

                    }else{
                        // First search with no cached history yet: a new one-item list is stored
                        // under the same key.
                        val list: MutableList<HistoryScheduleRangeBean> = ArrayList()
                        list.add(bean)
                        mACache!!.put("range",list)
                    }
                    // Records the event key before leaving for the result screen.
                    SetRecordUtils.recordGet("REMOTE_SHIP")
                    var bundle=Bundle()
                    bundle.putString("start",start)
                    bundle.putString("end",end)
                    jumpTo(RangeResultActivity::class.java,bundle)
                }else{
                    toast(getString(R.string.pleaseSelect))
                }

            }


            // The close icon inside the popup layout, whose click listener is set to this activity
            // in initpop.
            R.id.img_finish ->{
                backgroundAlpha(this,1.0F)
                popupWindow.dismiss()
            }



        }
    }

    // Inflates a fresh popup on every call and replaces popupWindow with it.
    private fun initpop() {
        val contentView: View = LayoutInflater.from(this).inflate(R.layout.popu_range, null)

        contentView.findViewById<ImageView>(R.id.img_finish).setOnClickListener(this)

        val recycle = contentView.findViewById<RecyclerView>(R.id.recycler)
        val layoutManager = LinearLayoutManager(this)

        //创建适配器对象
        var adapter = RangeRecyAdapter(list, this)

        //给Recycle绑定适配器对象
        recycle.layoutManager = layoutManager
        recycle.adapter = adapter

        popupWindow = PopupWindow(contentView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // Focusable with outside touches enabled, so a tap outside the popup closes it, and that
        // close goes through the dismiss listener below.
        popupWindow.isFocusable = true

        popupWindow.setBackgroundDrawable(ColorDrawable())

        popupWindow.isOutsideTouchable = true

        // Shown at the bottom of the window that holds searchRange, with offsets 10 and 10, and
        // the activity window is then dimmed.
        popupWindow.showAtLocation(searchRange, Gravity.BOTTOM, 10, 10);
        backgroundAlpha(this,0.7F)
        //监听popu是否被销毁
        popupWindow.setOnDismissListener {
            backgroundAlpha(this,1.0F)
            popupWindow.dismiss()
        }

        //实现适配器的那个接口
        adapter.setOnItemClickListener(object : RangeRecyAdapter.OnItemClickListener {
            override fun onClick(item: String ) {

                // With no field recorded, the pick changes nothing and the popup just closes.
                if(null!=id){
                    when(id){
                        R.id.editDestination->editDestination.setText(item)
                        R.id.editOrigin->editOrigin.setText(item)
                    }
                }

                backgroundAlpha(this@RangeActivity,1.0F)
                popupWindow.dismiss()
            }
        })
    }

    // Sets the alpha of the whole activity window: 0.7 while the popup is open, 1.0 once it
    // closes.
    fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.setAttributes(lp)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

}

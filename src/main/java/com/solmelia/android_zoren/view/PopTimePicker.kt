/*
 * Shows a bottom popup with NumberPicker wheels for choosing either year, month and day or just
 * year and month, and hands the choice to an OnItemClickListener as unpadded numbers joined by
 * slashes, so March 7 ends in "/3/7". Each init call inflates a fresh layout, stores its window in
 * popupWindow and dims the host activity through backgroundAlpha until dismissal restores it. The
 * listener must be set before the confirm button is tapped, or the tap does nothing. In the
 * three-wheel form, change listeners on the year and month wheels recompute maxDay and push it to
 * the day wheel.
 */
package com.solmelia.android_zoren.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.solmelia.android_zoren.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar

class PopTimePicker() {
    /**
     * Replaced on each init call; the confirm and dismiss handlers read the latest one.
     */
    var popupWindow: PopupWindow? = null
    var context: Context? = null
    /**
     * While null, confirm taps neither report a value nor close the popup.
     */
    var onItemClick: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick=onItemClick
    }

    interface OnItemClickListener{
        fun onClickYearMonthDay(time:String)
        fun onClickYearMonth(time:String)
    }
    /**
     * Last valid day of the selected month, shared by both change listeners and applied as the day
     * wheel's maxValue.
     */
    private var maxDay = 31

    /**
     *年月日
     * view 控件
     */
    fun initpopYearMonthDay(
        context: Context, text: String, view: View
    ) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.popu_numpicker, null)
        var textView = inflate.findViewById<TextView>(R.id.confirm)
        inflate.findViewById<TextView>(butterknife.R.id.text).setText(text)
        var yearPicker = inflate.findViewById<NumberPicker>(R.id.year)
        var monthPicker = inflate.findViewById<NumberPicker>(R.id.month)
        var dayPicker = inflate.findViewById<NumberPicker>(R.id.day)


        var calendar = Calendar.getInstance();
        var year = calendar.get(Calendar.YEAR)
        // The year wheel spans five years on either side of the current year and starts on it;
        // wrapping is off, so the wheel stops at its ends.
        yearPicker.apply {
            minValue = year - 5;
            maxValue = year + 5;
            value = year
            wrapSelectorWheel = false;
        }
        monthPicker.apply {
            minValue = 1;
            maxValue = 12;
            value = calendar.get(Calendar.MONTH) + 1
            wrapSelectorWheel = false;
        }

        dayPicker.apply {
            minValue = 1;
            // The day range starts from the current month's real length; later changes come only
            // from the listeners below.
            maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            value = calendar.get(Calendar.DATE)
            wrapSelectorWheel = false;
        }

        popupWindow = PopupWindow(
            inflate,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow!!.apply {
            // Focusable and outside-touchable together let the back key or an outside tap close
            // the popup, which runs the dismiss listener.
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
            showAtLocation(view, Gravity.BOTTOM, 10, 10)
        }
        // context must be an Activity or this cast throws ClassCastException; the window drops to
        // 70% alpha while the popup is up.
        backgroundAlpha(context as Activity, 0.7f)

            yearPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                Log.i("NumberPicker", "oldVal-----" + oldVal + "-----newVal-----" + newVal);
                // Only a February selection depends on the year: a year divisible by 4 gives 29
                // days, and any other year gives 28.
                if (monthPicker.value == 2) {
                    if (newVal % 4 == 0) {
                        maxDay = 29
                    } else {
                        maxDay = 28
                    }
                    dayPicker.apply {
                        maxValue = maxDay
                    }
            }
        }
        monthPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            Log.i("NumberPicker", "oldVal-----" + oldVal + "-----newVal-----" + newVal);
            // For example, picking 4 falls to the else branch and sets 30, while picking 2 uses
            // the year rule.
            when(newVal){
                2->{
                    if (yearPicker.value % 4 == 0) {
                        maxDay = 29
                    } else {
                        maxDay = 28
                    }
                }
                1,3,5,7,8,10,12->{
                    maxDay = 31
                }
                else->{
                    maxDay = 30
                }
            }
            dayPicker.apply {
                maxValue = maxDay
            }
        }
        textView.setOnClickListener(View.OnClickListener {
            if (onItemClick!=null){
                // Builds year/month/day from the wheels' current values, then closes the popup,
                // which fires the dismiss listener.
                onItemClick!!.onClickYearMonthDay(yearPicker.value.toString()+"/"+monthPicker.value.toString()+"/"+dayPicker.value.toString())
                popupWindow!!.dismiss()
            }
        })
        popupWindow!!.setOnDismissListener{
            // Restores full opacity; this runs for confirm, back and outside taps alike.
            backgroundAlpha(context, 1f)
            popupWindow!!.dismiss()

        }
    }

    /**
     *年月
     * view 控件
     */
    fun initpopYearMonth(
        context: Context, text: String, view: View
    ) {
        // Same flow with a two-wheel layout; no change listeners are needed because there is no
        // day wheel.
        val inflate = LayoutInflater.from(context).inflate(R.layout.popu_numpicker2, null)
        var textView = inflate.findViewById<TextView>(R.id.confirm)
        inflate.findViewById<TextView>(butterknife.R.id.text).setText(text)
        var yearPicker = inflate.findViewById<NumberPicker>(R.id.year)
        var monthPicker = inflate.findViewById<NumberPicker>(R.id.month)


        var calendar = Calendar.getInstance();
        var year = calendar.get(Calendar.YEAR)
        yearPicker.apply {
            minValue = year - 5;
            maxValue = year + 5;
            value = year
            wrapSelectorWheel = false;
        }
        monthPicker.apply {
            minValue = 1;
            maxValue = 12;
            value = calendar.get(Calendar.MONTH) + 1
            wrapSelectorWheel = false;
        }



        popupWindow = PopupWindow(
            inflate,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow!!.apply {
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
            showAtLocation(view, Gravity.BOTTOM, 10, 10)
        }
        backgroundAlpha(context as Activity, 0.7f)


        textView.setOnClickListener(View.OnClickListener {
            if (onItemClick!=null){
                // Reports year/month, so month 11 gives a string ending in "/11".
                onItemClick!!.onClickYearMonth(yearPicker.value.toString()+"/"+monthPicker.value.toString())
                popupWindow!!.dismiss()
            }
        })
        popupWindow!!.setOnDismissListener{
            backgroundAlpha(context, 1f)
            popupWindow!!.dismiss()

        }
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     */
    fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        // Sets the activity window's own alpha, e.g. 0.7 while shown and 1 after, and adds
        // FLAG_DIM_BEHIND, which stays set after both calls.
        val lp: WindowManager.LayoutParams = activity.getWindow().getAttributes()
        lp.alpha = bgAlpha
        activity.getWindow().setAttributes(lp)
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}

package com.solmelia.android_zoren.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.BaseAdapter
import android.widget.ViewAnimator
import com.solmelia.android_zoren.R

/**
 * ViewFlipper-like view that shows one item of a BaseAdapter at a time and, between startFlipping
 * and stopFlipping, scrolls the next one in from below every vsl_sleepTime ms. vsl_isCusDuration
 * makes both animations last vsl_animDuration ms instead of their own duration. The items are
 * rebuilt whenever the adapter's data changes.
 */
class VerticalScrollLayout(context: Context, attrs: AttributeSet?) : ViewAnimator(context, attrs) {

    private var adapter: BaseAdapter? = null
    private val sleepTime: Long

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            setupChildren()
        }

        override fun onInvalidated() {
            setupChildren()
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollLayout)
        val animDuration = a.getInt(R.styleable.VerticalScrollLayout_vsl_animDuration, 500)
        val isCusDuration = a.getBoolean(R.styleable.VerticalScrollLayout_vsl_isCusDuration, false)
        sleepTime = a.getInt(R.styleable.VerticalScrollLayout_vsl_sleepTime, 3000).toLong()
        a.recycle()
        setInAnimation(context, R.anim.anim_scroll_in)
        setOutAnimation(context, R.anim.anim_scroll_out)
        if (isCusDuration) {
            inAnimation.duration = animDuration.toLong()
            outAnimation.duration = animDuration.toLong()
        }
    }

    private val flipRunnable = object : Runnable {
        override fun run() {
            showNext()
            postDelayed(this, sleepTime)
        }
    }

    fun setAdapter(adapter: BaseAdapter) {
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        adapter.registerDataSetObserver(observer)
        setupChildren()
    }

    fun startFlipping() {
        removeCallbacks(flipRunnable)
        postDelayed(flipRunnable, sleepTime)
    }

    fun stopFlipping() {
        removeCallbacks(flipRunnable)
    }

    /** One child per adapter item, built by getView. */
    private fun setupChildren() {
        removeAllViews()
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            addView(adapter.getView(i, null, this))
        }
    }
}

package com.solmelia.android_zoren.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView that tells its listeners every scroll change, with whether the content is
 * scrolled to its end (bottom) or to its start (top), and when the scroll state changes: dragged
 * by a finger, flinging, or idle again.
 */
class NewNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    enum class ScrollState { IDLE, TOUCH_SCROLL, FLING }

    interface AddScrollChangeListener {
        fun onScrollState(state: ScrollState?)
        fun onScrollChange(bottom: Boolean, top: Boolean, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    private val listeners = ArrayList<AddScrollChangeListener>()
    private var state = ScrollState.IDLE
    private var touching = false

    /** Posted while flinging; runs once the scroll has not moved for IDLE_DELAY ms. */
    private val idleCheck = Runnable { setState(ScrollState.IDLE) }

    fun addScrollChangeListener(listener: AddScrollChangeListener) {
        listeners.add(listener)
    }

    private fun setState(newState: ScrollState) {
        if (newState == ScrollState.TOUCH_SCROLL) removeCallbacks(idleCheck)
        if (newState == state) return
        state = newState
        for (listener in listeners) listener.onScrollState(state)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) touching = true
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            touching = false
            // a fling started by this ACTION_UP has already set FLING
            if (state == ScrollState.TOUCH_SCROLL) setState(ScrollState.IDLE)
        }
        return handled
    }

    override fun fling(velocityY: Int) {
        super.fling(velocityY)
        setState(ScrollState.FLING)
        removeCallbacks(idleCheck)
        postDelayed(idleCheck, IDLE_DELAY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (touching) {
            setState(ScrollState.TOUCH_SCROLL)
        } else if (state == ScrollState.FLING) {
            removeCallbacks(idleCheck)
            postDelayed(idleCheck, IDLE_DELAY)
        }
        val bottom = !canScrollVertically(1)
        val top = !canScrollVertically(-1)
        for (listener in listeners) listener.onScrollChange(bottom, top, l, t, oldl, oldt)
    }

    companion object {
        private const val IDLE_DELAY = 100L
    }
}

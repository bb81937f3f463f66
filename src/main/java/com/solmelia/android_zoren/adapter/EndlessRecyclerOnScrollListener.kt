package com.solmelia.android_zoren.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener for lists with a LinearLayoutManager, checked each time a scroll comes to rest.
 * onLoadMore: the gesture moved the list toward its last item and the last item is on screen, or
 * the user pulled at the last item. onRefresh: the user pulled at the first item (a drag that
 * could not move the list). Directions follow adapter order, so a reverse layout works too.
 */
abstract class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Movement of the current gesture: 1 toward the last item, -1 toward the first, 0 none.
     */
    private var direction = 0
    private var state = RecyclerView.SCROLL_STATE_IDLE

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val delta = if (manager.orientation == RecyclerView.VERTICAL) dy else dx
        // A layout pass reports 0 and changes nothing.
        if (delta != 0) {
            val towardLast = if (manager.reverseLayout) delta < 0 else delta > 0
            direction = if (towardLast) 1 else -1
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val oldState = state
        state = newState
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            // A new touch, or a scroll starting from rest, begins a new gesture.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || oldState == RecyclerView.SCROLL_STATE_IDLE) {
                direction = 0
            }
            return
        }
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val count = manager.itemCount
        if (count <= 0) {
            return
        }
        val atLast = manager.findLastVisibleItemPosition() == count - 1
        val atFirst = manager.findFirstCompletelyVisibleItemPosition() == 0
        if (direction == 1 && atLast) {
            onLoadMore()
        } else if (direction == 0 && atFirst) {
            onRefresh()
        } else if (direction == 0 && atLast) {
            onLoadMore()
        }
    }

    /**
     * The list was scrolled (or pulled) to its last item.
     */
    abstract fun onLoadMore()

    /**
     * The list was pulled at its first item.
     */
    abstract fun onRefresh()
}

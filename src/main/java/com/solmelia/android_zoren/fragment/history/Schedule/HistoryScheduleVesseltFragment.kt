/*
 * Shows the history entries cached under the "vessel" key in a RecyclerView and lets the user tick
 * rows and delete them. getlist rebuilds list from ACache and switches between the empty
 * placeholder and the content. initdelete moves between normal mode and select mode, and select
 * mode is set by HistoryScheduleVesselBean events received through EventBus. number holds how many
 * rows are ticked; it is shared with the adapter, and the delete button's look follows it.
 * Deleting removes the ticked rows, writes the shorter list back to the cache and reloads from it,
 * so the cache stays the source of what is shown.
 */
package com.solmelia.android_zoren.fragment.history.Schedule

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.HistoryScheduleVesselRecyAdapter
import com.solmelia.android_zoren.data.HistoryBean
import com.solmelia.android_zoren.data.HistoryScheduleVesselBean
import com.solmelia.android_zoren.view.Pop_History_delete
import com.solmelia.android_zoren.view.Toast
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.utils.ACache

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryScheduleVesseltFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in initUI; onResume and both initdelete overloads use it, so they must not run
     * before initUI, or lateinit access throws.
     */
    lateinit var myadapter: HistoryScheduleVesselRecyAdapter
    /**
     * True while rows can be ticked; it changes only through HistoryScheduleVesselBean events and
     * is passed on to the adapter.
     */
    var isSelect = false
    /**
     * The same list object that is handed to the adapter; getlist clears and refills it in place
     * and never replaces it.
     */
    var list: MutableList<HistoryScheduleVesselBean> = ArrayList()
    /**
     * Scratch positions of ticked rows, filled in ascending order by onClick and cleared after
     * each removal pass.
     */
    var listId: MutableList<Int> = ArrayList()
    override fun getLayoutid(): Int {
        return R.layout.fragment_history_schedule_vesselt
    }

    override fun initData() {

    }

    /**
     * Runs on the main thread because it changes views; bean.isSelect must be non-null or the !!
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: HistoryScheduleVesselBean) {
        isSelect = bean.isSelect!!
        initdelete()
    }

    /**
     * Recounts the ticked rows on return to the screen, so flags [true, false, true] give number
     * 2, and passes that count to the adapter and the delete button.
     */
    override fun onResume() {
        super.onResume()
        number = 0
        if (list.size > 0) {
            for (i in list.indices) {
                if (list[i].isSelect == true) {
                    number++
                }
            }
        }
        myadapter.number = number
        initdelete(number)
    }

    override fun initUI() {
        val manager = LinearLayoutManager(context)
        myadapter = HistoryScheduleVesselRecyAdapter(list, context, isSelect, this, number)
        // reverseLayout draws the rows back to front, so the last cached entry is shown first.
        manager.setReverseLayout(true)
        manager.setStackFromEnd(true)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = myadapter
        // getlist runs before initdelete so that mACache already exists when initdelete reads it
        // through !!.
        getlist()
        initdelete()

        requireView().findViewById<RecyclerView>(R.id.recycler)
            .addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
                override fun onLoadMore() {

                }

                override fun onRefresh() {
                }
            })


        requireView().findViewById<TextView>(R.id.delete).setOnClickListener(this)
    }

    /**
     * Styles the delete button by count: any positive size uses delete_layer with white text, and
     * 0 uses delete_layer2 with the tab_false colour.
     */
    fun initdelete(size: Int) {
        // The adapter counts the ticks on from this count, so a reset here reaches it too.
        myadapter.number = size
        if (size > 0) {
            requireView().findViewById<TextView>(R.id.delete)
                .setBackgroundResource(R.drawable.delete_layer)
            requireView().findViewById<TextView>(R.id.delete)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            requireView().findViewById<TextView>(R.id.delete)
                .setBackgroundResource(R.drawable.delete_layer2)
            requireView().findViewById<TextView>(R.id.delete)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_false))
        }
    }

    var mACache: ACache? = null
    /**
     * Leaving select mode hides the button and clears every isSelect flag in the cached copy, then
     * writes it back before reloading, so old ticks don't return on the next load; entering select
     * mode reloads and shows the button.
     */
    private fun initdelete() {

        if (!isSelect) {
            requireView().findViewById<TextView>(R.id.delete).visibility = View.GONE
            val tasks =
                mACache!!.getAsList("vessel", HistoryScheduleVesselBean::class.java);
            if (tasks != null) {
                for (i in tasks.indices) {
                    tasks[i].isSelect = false
                }
                mACache!!.put("vessel", tasks)
            }
            getlist()
            number = 0
            initdelete(0)
        } else {
            getlist()
            requireView().findViewById<TextView>(R.id.delete).visibility = View.VISIBLE
            myadapter.setLoadState(isSelect)
        }
    }
    /**
     * Count of ticked rows, kept in step with myadapter.number.
     */
    var number = 0
    /**
     * Rebuilds list from the "vessel" cache entry; a null read leaves list empty, and the
     * adapter's load state is only refreshed when something was read.
     */
    private fun getlist() {
        list.clear()
        if (mACache == null) {
            mACache = ACache.get(requireContext())
        }
        val tasks: List<HistoryScheduleVesselBean>? =
            mACache!!.getAsList("vessel", HistoryScheduleVesselBean::class.java)
        if (tasks != null) {
            list.addAll(tasks)
            myadapter.setLoadState(isSelect)
        }
        if (list.size > 0) {
            requireView().findViewById<View>(R.id.no_null).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.viewc).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.no_null).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.viewc).visibility = View.GONE
            // With nothing left, stores false under this fragment's name and posts a HistoryBean
            // on the default EventBus.
            mACache!!.put("HistoryScheduleVesseltFragment", false)
            EventBus.getDefault().post(HistoryBean())
        }
    }

    private fun initPop() {
        val pop_history_delete = Pop_History_delete()
        pop_history_delete.initpop(
            requireContext(),
            "Are you sure to delete the vessel shipping date query record?",
            requireView().findViewById(R.id.recycler)
        )
        pop_history_delete.setOnItemClickListener(
            object : Pop_History_delete.OnItemClickListener {
                override fun onClick() {
                    for (i in listId.indices) {
                        list.removeAt(listId[i] - i)
                    }
                    listId.clear()
                    for (i in list.indices) {
                        list[i].isSelect = false
                    }
                    myadapter.setLoadState()
                    number = 0
                    initdelete(number)

                    context?.let {
                        Toast().toastCenter(it,R.string.operation);
                    }
                }

            })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.delete -> {

                // Collects ticked positions in ascending order, which the removal loop below
                // depends on.
                for (i in list.indices) {
                    if (list[i].isSelect == true) {
                        listId.add(i)
                    }
                }
                if (listId.size > 0) {
                    for (i in listId.indices) {
                        // Each earlier removal shifts later rows down by one, so the i-th stored
                        // index is reduced by i: ticked [1,3,4] in a..f removes at 1, then 2, then
                        // 2, leaving a, c, f.
                        list.removeAt(listId[i] - i)
                    }
                    listId.clear()
                    for (i in list.indices) {
                        list[i].isSelect = false
                    }
                    number = 0
                    initdelete(number)

                    context?.let {
                        Toast().toastCenter(it,R.string.operation);
                    }
                    // Saves the shorter list and reloads it from the cache so list and placeholder
                    // match what was stored; an empty result takes getlist's empty path.
                    mACache!!.put("vessel", list)
                    getlist()
                } else {
                    // Nothing ticked: only a prompt is shown, and neither list nor cache changes.
                    context?.let {
                        Toast().toastCenter(it,"please select");
                    }
                }
            }
        }
    }
}

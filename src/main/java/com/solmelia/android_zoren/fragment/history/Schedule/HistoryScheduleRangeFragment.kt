/*
 * Shows the saved Long Range schedule query records from the ACache entry "range" in a reversed
 * RecyclerView, and lets the user tick and delete them. getlist reloads the in-memory rows from
 * the cache and chooses between the empty view and the list container. A HistoryScheduleRangeBean
 * event, handled in onMessageEvent, switches select mode, and initdelete() then shows or hides the
 * delete button and clears stored ticks. The tick count number is shared with the adapter and sets
 * the delete button's appearance through initdelete(size). Deletion drops the ticked rows, stores
 * the remainder under "range" and reloads.
 */
package com.solmelia.android_zoren.fragment.history.Schedule

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.HistoryScheduleRangeRecyAdapter
import com.solmelia.android_zoren.data.HistoryBean
import com.solmelia.android_zoren.data.HistoryScheduleRangeBean
import com.solmelia.android_zoren.view.Pop_History_delete
import com.solmelia.android_zoren.view.Toast
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.utils.ACache

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryScheduleRangeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Select mode flag. The adapter receives it at construction and through setLoadState, and only
     * onMessageEvent changes it.
     */
    var isSelect = false
    /**
     * The adapter holds this same list object, so getlist empties and refills it rather than
     * replacing it.
     */
    var list: MutableList<HistoryScheduleRangeBean>  = ArrayList()
    lateinit var myadapter: HistoryScheduleRangeRecyAdapter
    var mACache: ACache? = null
    /**
     * Positions of ticked rows, gathered in ascending order by onClick and emptied after each
     * deletion.
     */
    var listId: MutableList<Int>  = ArrayList()


    override fun getLayoutid(): Int =
        R.layout.fragment_history_schedule_range

    /**
     * Number of ticked rows, mirrored into myadapter.number.
     */
    var number=0

    override fun onResume() {
        super.onResume()
        // Counts the ticks again from the rows. For example, true, false and true give 2, and a
        // null isSelect is not counted.
        number=0
        if(list.size>0) {
            for(item in list){
                if(item.isSelect==true){
                   number++
                }
            }
        }
          myadapter.number = number
          initdelete(number)
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: HistoryScheduleRangeBean) {
        // The !! throws when the event's isSelect is null.
        isSelect = bean.isSelect!!
        initdelete()
    }


    override fun initUI() {
        val manager = LinearLayoutManager(context)
        // Built before getlist, which calls myadapter.setLoadState. number is 0 at this point.
        myadapter = HistoryScheduleRangeRecyAdapter(list, context, isSelect, this,number)
        // Reverse layout shows the last row of list at the start.
        manager.reverseLayout = true
        manager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = myadapter

        // getlist fills the rows before initdelete() applies select mode, and initdelete() reloads
        // them once more.
        getlist()
        initdelete()
        requireView().findViewById<RecyclerView>(R.id.recycler)
            .addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
                override fun onRefresh() {

                }

                override fun onLoadMore() {
                    // Reloads the full cached list instead of a next page, and only while fewer
                    // than 30 rows are loaded.
                    if (list.size < 30) {
                        getlist()
                        myadapter.setLoadState()
                    }

                }
            })

        requireView().findViewById<TextView>(R.id.delete).setOnClickListener(this)

    }

    fun initdelete(size: Int) {
        // The adapter counts the ticks on from this count, so a reset here reaches it too.
        myadapter.number = size
        // Any positive count gives the active style with white text. Zero or less gives the
        // inactive style.
        if (size > 0) {
            requireView().findViewById<TextView>(R.id.delete).setBackgroundResource(R.drawable.delete_layer)
            requireView().findViewById<TextView>(R.id.delete)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            requireView().findViewById<TextView>(R.id.delete).setBackgroundResource(R.drawable.delete_layer2)
            requireView().findViewById<TextView>(R.id.delete)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_false))

        }
    }

    /**
     * When select mode is on, it reloads and shows the delete button. When off, it hides the
     * button, unticks every record stored under "range" and sets the count to 0.
     */
    private fun initdelete() {
        if (isSelect) {
            getlist()
            requireView().findViewById<TextView>(R.id.delete).visibility = View.VISIBLE
            myadapter.setLoadState(isSelect)
        } else {
            requireView().findViewById<TextView>(R.id.delete).visibility = View.GONE
            // This local list shadows the field. The cleared ticks are saved back to the cache,
            // and getlist then reads them into the rows.
            val list: MutableList<HistoryScheduleRangeBean>? = mACache!!.getAsList(
                "range",
                HistoryScheduleRangeBean::class.java
            )
            if (list != null) {
                for (item in list) {
                    item.isSelect = false
                }
                mACache!!.put("range", list)
            }
            getlist()
              number=0
              initdelete(number)

        }
    }


    /**
     * Loads the cached "range" list into the rows. When nothing is cached or the list is empty, it
     * shows no_null, stores false under this fragment's class name and posts a HistoryBean.
     */
    private fun getlist() {
        list.clear()
        if (mACache == null) {
            // The cache is obtained lazily here, so initdelete(), which uses mACache!!, has to
            // come after the first getlist.
            mACache = ACache.get(requireContext())
        }
        val cachedList: MutableList<HistoryScheduleRangeBean>? = mACache!!.getAsList(
            "range",
            HistoryScheduleRangeBean::class.java
        )
        if (cachedList != null) {
            list.addAll(cachedList)
            // setLoadState runs only when the cache returned a list.
            myadapter.setLoadState(isSelect)
        }
        if (list.size > 0) {

            requireView().findViewById<View>(R.id.no_null).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.viewc).visibility = View.VISIBLE
        } else {

            requireView().findViewById<View>(R.id.no_null).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.viewc).visibility = View.GONE

            mACache!!.put("HistoryScheduleRangeFragment", false)
            EventBus.getDefault().post(HistoryBean())

        }

    }

    private fun initPop() {
            // A confirmation popup. On confirm, it removes the rows listed in listId and unticks
            // the rest, without saving to the cache.
            var deletes = Pop_History_delete()
            deletes.initpop(
                requireContext(),
                "Are you sure to delete the Long Range shipping date query record?",
                requireView().findViewById(R.id.recycler)
            )
            deletes.setOnItemClickListener(object : Pop_History_delete.OnItemClickListener {
                override fun onClick() {
                    for (i in 0 until listId.size) {
                        list.removeAt(listId[i] - i)
                    }
                    listId.clear()
                    for (i in 0 until list.size) {
                        list[i].isSelect = false
                    }
                    myadapter.setLoadState()
                    number=0
                    initdelete(number)
                    context?.let { Toast().toastCenter(it, R.string.operation) }
                }
            })

        }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // The !! throws for a null view.
        when (v!!.id) {
            R.id.delete -> {
                run {
                    // Gathers the ticked positions from first to last, the order that the shifted
                    // removal below needs.
                    for (j in 0 until list.size) {
                        if (list[j].isSelect == true) {
                            listId.add(j)
                        }
                    }
                    if (listId.size > 0) {
                        // each removal shifts the later indices down by one
                        for (i in 0 until listId.size) {
                            // Example: with ticks at 0, 2 and 4, the removals are at 0, then 2 - 1
                            // = 1, then 4 - 2 = 2.
                            list.removeAt(listId[i] - i)
                        }
                        listId.clear()
                        for (i in 0 until list.size) {
                            list[i].isSelect = false
                        }
                        number=0
                        initdelete(number)
                        context?.let {
                            Toast().toastCenter(
                                it,
                                R.string.operation
                            )
                        }
                        // Writes the surviving rows under "range" first. Otherwise getlist would
                        // reload the deleted records from the cache.
                        mACache!!.put("range", list)
                        getlist()


                    } else {
                        // With no ticks, only a prompt appears, and nothing is removed or saved.
                        context?.let {
                            Toast().toastCenter(
                                it,
                                "please select"
                            )
                        }

                    }


                }


            }
        }

    }


}

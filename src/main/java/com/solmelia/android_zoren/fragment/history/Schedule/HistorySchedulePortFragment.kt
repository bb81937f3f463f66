/*
 * Shows the saved port schedule query records from the ACache entry "port" in a reversed
 * RecyclerView, and lets the user tick records and delete them. getlist refills the in-memory rows
 * from the cache and switches between the empty view and the list container. A
 * HistorySchedulePortBean event, handled in onMessageEvent, sets select mode, which initdelete()
 * turns into showing or hiding the delete button and clearing stored ticks. The tick count number
 * is shared with the adapter and sets the delete button's look through initdelete(size). Deleting
 * drops the ticked rows, writes the rest back under "port" and reloads.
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
import com.solmelia.android_zoren.adapter.HistorySchedulePortRecyAdapter
import com.solmelia.android_zoren.data.HistoryBean
import com.solmelia.android_zoren.data.HistorySchedulePortBean
import com.solmelia.android_zoren.view.Pop_History_delete
import com.solmelia.android_zoren.view.Toast
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.utils.ACache

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistorySchedulePortFragment : BaseFragment(), View.OnClickListener {
    /**
     * Select mode flag. It is passed to the adapter when the adapter is built and later through
     * setLoadState, and it changes only in onMessageEvent.
     */
    var isSelect = false
    /**
     * The same list object is handed to the adapter, so getlist clears and refills it in place
     * instead of assigning a new list.
     */
    var list: MutableList<HistorySchedulePortBean>  = ArrayList()
    lateinit var myadapter: HistorySchedulePortRecyAdapter
    var mACache: ACache? = null
    /**
     * Indices of ticked rows, filled in onClick in ascending list order and cleared after each
     * deletion.
     */
    var listId: MutableList<Int>  = ArrayList()


    override fun getLayoutid(): Int =
        R.layout.fragment_history_schedule_port

    /**
     * Count of ticked rows, kept equal to myadapter.number.
     */
    var number=0

    override fun onResume() {
        super.onResume()
        // Recounts the ticks from the rows. For example, isSelect values true, null and true give
        // 2, because the == true test treats null as unticked.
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
    fun onMessageEvent(bean: HistorySchedulePortBean) {
        // The !! throws if the event carries a null isSelect.
        isSelect = bean.isSelect!!
        initdelete()
    }


    override fun initUI() {
        val manager = LinearLayoutManager(context)
        // The adapter must exist before getlist runs, because getlist calls
        // myadapter.setLoadState. number is still 0 here.
        myadapter = HistorySchedulePortRecyAdapter(list, context, isSelect, this,number)
        // Reverse layout puts the last row of list first on screen.
        manager.reverseLayout = true
        manager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = myadapter

        // Loads the rows, then applies select mode. initdelete() calls getlist again on both of
        // its branches.
        getlist()
        initdelete()
        requireView().findViewById<RecyclerView>(R.id.recycler)
            .addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
                override fun onRefresh() {

                }

                override fun onLoadMore() {
                    // This reloads the whole cached list rather than a further page, and only
                    // while fewer than 30 rows are held.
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
        // A positive count gets the active background and white text. Zero or less gets the
        // inactive look.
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
     * With select mode on, it reloads and shows the delete button. With it off, it hides the
     * button, clears every stored tick under "port" and resets the count to 0.
     */
    private fun initdelete() {
        if (isSelect) {
            getlist()
            requireView().findViewById<TextView>(R.id.delete).visibility = View.VISIBLE
            myadapter.setLoadState(isSelect)
        } else {
            requireView().findViewById<TextView>(R.id.delete).visibility = View.GONE
            // This local list shadows the field. The ticks are cleared in the cached copy, which
            // is written back and then picked up by getlist.
            val list: MutableList<HistorySchedulePortBean>? = mACache!!.getAsList(
                "port",
                HistorySchedulePortBean::class.java
            )
            if (list != null) {
                for (item in list) {
                    item.isSelect = false
                }
                mACache!!.put("port", list)
            }
            getlist()
              number=0
              initdelete(number)

        }
    }


    /**
     * Replaces the rows with the cached "port" list. If that list is missing or empty, it shows
     * no_null, stores false under this fragment's class name and posts a HistoryBean.
     */
    private fun getlist() {
        list.clear()
        if (mACache == null) {
            // The cache is created lazily here, so getlist must run before initdelete(), which
            // dereferences mACache with !!.
            mACache = ACache.get(requireContext())
        }
        val cachedList: MutableList<HistorySchedulePortBean>? = mACache!!.getAsList(
            "port",
            HistorySchedulePortBean::class.java
        )
        if (cachedList != null) {
            list.addAll(cachedList)
            // setLoadState is called only when a cached list was found.
            myadapter.setLoadState(isSelect)
        }
        if (list.size > 0) {

            requireView().findViewById<View>(R.id.no_null).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.viewc).visibility = View.VISIBLE
        } else {

            requireView().findViewById<View>(R.id.no_null).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.viewc).visibility = View.GONE

            mACache!!.put("HistorySchedulePortFragment", false)
            EventBus.getDefault().post(HistoryBean())

        }

    }

    private fun initPop() {
            // A confirmation popup. Its confirm handler removes the rows indexed by listId and
            // clears all ticks, but does not write the cache.
            var deletes = Pop_History_delete()
            deletes.initpop(
                requireContext(),
                "Are you sure to delete the port shipping date query record?",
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
        // The !! throws if the view is null.
        when (v!!.id) {
            R.id.delete -> {
                run {
                    // Collects the ticked indices in ascending order, which the shifted removal
                    // below depends on.
                    for (j in 0 until list.size) {
                        if (list[j].isSelect == true) {
                            listId.add(j)
                        }
                    }
                    if (listId.size > 0) {
                        // each removal shifts the later indices down by one
                        for (i in 0 until listId.size) {
                            // Example: ticks at 1 and 3 first remove index 1, then 3 - 1 = 2,
                            // which is the old row 3.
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
                        // Saves the remaining rows under "port" before getlist reloads from the
                        // cache. Without this step, the reload would bring the deleted rows back.
                        mACache!!.put("port", list)
                        getlist()


                    } else {
                        // When nothing is ticked, it only shows a prompt, and both the list and
                        // the cache stay unchanged.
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

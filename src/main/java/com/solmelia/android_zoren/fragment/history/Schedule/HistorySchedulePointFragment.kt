/*
 * Shows the point-to-point schedule queries stored under the "point" cache key, and opens a result
 * screen when a row is tapped. The delete flow matches the goods history tab. An EventBus
 * HistorySchedulePointBean event turns edit mode on or off. The tick count in number is passed to
 * the adapter and the delete button. The ticked rows are removed from list, and the rest is saved
 * back under "point" and read again. Scrolling to the end reloads the cached list while it holds
 * fewer than 30 records. An empty cache shows the empty view and posts a HistoryBean event.
 */
package com.solmelia.android_zoren.fragment.history.Schedule

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.point.PointDetailsResultActivity
import com.solmelia.android_zoren.activity.home.schedule.point.PointResultActivity
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.HistorySchedulePointRecyAdapter
import com.solmelia.android_zoren.data.HistoryBean
import com.solmelia.android_zoren.data.HistorySchedulePointBean
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.solmelia.android_zoren.view.Pop_History_delete
import com.solmelia.android_zoren.view.Toast
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.utils.ACache
import kotlinx.android.synthetic.main.fragment_history_schedule_point.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistorySchedulePointFragment  : BaseFragment(), View.OnClickListener {
    var isSelect:Boolean=false
    var mACache: ACache?=null
    var list:MutableList<HistorySchedulePointBean> =ArrayList()
    lateinit var myadapter: HistorySchedulePointRecyAdapter
    /**
     * Ticked row positions, collected in ascending order by onClick and cleared once the rows are
     * gone.
     */
    var listId:MutableList<Int> =ArrayList()
    /**
     * Number of ticked rows; onResume counts it again from the item flags.
     */
    var number=0

    override fun getLayoutid(): Int {
        return  R.layout.fragment_history_schedule_point
    }

    override fun onClick(v: View?) {
        if(v!!.id == R.id.delete){
            for (i in list.indices){
                if (list[i].isSelect==true){
                    listId.add(i)//获取点击字段位置
                }
            }
            if (listId.size>0){
                // Each earlier removal moves later rows up one slot, so subtracting i gives the
                // current index. For example, ticks at 0 and 2 remove index 0 and then index
                // 2-1=1, which is the row that was at 2.
                for (i in listId.indices){
                    list.removeAt(listId[i]-i)
                }
                listId.clear()
                for (i in list.indices){
                    list[i].isSelect=false
                }
                number=0
                initdelete(number)
                context?.let { it1 -> Toast().toastCenter(it1,R.string.operation) }
                // Writing the list under "point" first means the getlist call that follows reads
                // the list without the deleted rows.
                mACache!!.put("point",list)
                getlist()
            }else{
                context?.let { Toast().toastCenter(it,"please select") }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Counts the ticked rows so the adapter and the delete button style match the flags in
        // list; for example, two ticked rows give number 2.
        number=0
        if (list.size>0){
            for (i in list.indices){
                if (list[i].isSelect==true){
                    number+=1
                }
            }
        }
        myadapter.number = number
        initdelete(number)
    }
    override fun initUI() {
        val manager = LinearLayoutManager(context)
        myadapter= HistorySchedulePointRecyAdapter(list,context,isSelect,this,number)
        manager.reverseLayout=true
        manager.stackFromEnd=true
        recycler.layoutManager=manager
        recycler.adapter=myadapter
        // A tapped row is passed on whole as a Serializable extra under "historyTabBean", and
        // periodCheckDate chooses the screen that receives it.
        myadapter.setOnItemClickListener(object : HistorySchedulePointRecyAdapter.OnItemClickListener {
            override fun onClick(bean: HistorySchedulePointBean) {
                val bundle = Bundle()
                bundle.putSerializable("historyTabBean",bean)
                // The comparison is case-sensitive, so only the exact text "Container" goes to
                // PointResultActivity and only "List" goes to PointDetailsResultActivity. Any
                // other value opens nothing and records nothing.
                if (bean.periodCheckDate.equals("Container",false)){
                    SetRecordUtils.recordGet("PORT_TO_PORT")
                    jumpTo(PointResultActivity::class.java,bundle)
                }else if (bean.periodCheckDate.equals("List",false)){
                    SetRecordUtils.recordGet("PORT_TO_PORT")
                    jumpTo(PointDetailsResultActivity::class.java,bundle)
                }

            }

        })
        // Calling getlist first sets mACache, which the edit-off branch of initdelete() uses with
        // !!.
        getlist()
        initdelete()
        recycler.addOnScrollListener(object : EndlessRecyclerOnScrollListener(){
            override fun onRefresh() {
            }

            // getlist clears the list before it reads, so this reloads the whole cached list
            // rather than adding a page. The reload happens only while fewer than 30 records are
            // shown.
            override fun onLoadMore() {
                if (list.size < 30){
                    getlist()
                    myadapter.setLoadState()
                }
            }
        })
        delete.setOnClickListener(this)
    }

    fun initdelete(size:Int){
        // The adapter counts the ticks on from this count, so a reset here reaches it too.
        myadapter.number = size
        // Any count above zero gives the active background and white text; zero gives the inactive
        // background and tab_false text.
        if (size>0){
            delete.setBackgroundResource(R.drawable.delete_layer)
            delete.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        }else{
            delete.setBackgroundResource(R.drawable.delete_layer2)
            delete.setTextColor(ContextCompat.getColor(requireContext(),R.color.tab_false))
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: HistorySchedulePointBean) {
        // A null isSelect in the event makes the !! throw.
        isSelect = bean.isSelect!!
        initdelete()
    }
    /**
     * Turning edit mode off resets every cached tick and stores the list again, then resets the
     * count to zero. Turning it on reloads the list and shows the delete button.
     */
    private fun initdelete(){
        if (isSelect){
            getlist()
            delete.visibility=View.VISIBLE
            myadapter.setLoadState(isSelect)
        }else{
            delete.visibility=View.GONE
            val list= mACache!!.getAsList("point", HistorySchedulePointBean::class.java)
            if (list!=null){
                for (i in list.indices){
                    list[i].isSelect=false
                }
                mACache!!.put("point",list)
            }
            getlist()
            number=0
            initdelete( number)
        }
    }
    override fun initData() {

    }

    /**
     * The list is refilled from "point" on every call. When nothing is stored, no_null replaces
     * viewc, false is stored under this fragment's key and a HistoryBean event is posted.
     */
    private fun getlist(){
        list.clear()
        if (mACache ==null) {
            mACache= ACache.get(requireContext())
        }
        val list= mACache!!.getAsList("point", HistorySchedulePointBean::class.java)
        if (list!=null){
            this.list.addAll(list)
            myadapter.setLoadState(isSelect)
        }
        if (this.list.size>0){
            no_null.visibility=View.GONE
            viewc.visibility=View.VISIBLE
        }else{
            no_null.visibility=View.VISIBLE
            viewc.visibility=View.GONE
            mACache!!.put("HistorySchedulePointFragment",false)
            EventBus.getDefault().post(HistoryBean())
        }
    }
    private fun initPop(){
        val history_delete= Pop_History_delete()
        history_delete.initpop(requireContext(),"Are you sure to delete the point-to-point shipping date query record\uff1f",recycler)
        history_delete.setOnItemClickListener(object : Pop_History_delete.OnItemClickListener {
            override fun onClick() {
                for (i in listId.indices){
                    list.removeAt(listId[i]-i)
                }
                listId.clear()
                for (i in list.indices){
                    list[i].isSelect=false
                }
                myadapter.setLoadState()
                number=0
                initdelete( number)
                context?.let { Toast().toastCenter(it,R.string.operation) }//操作成功
            }
        })
    }
}

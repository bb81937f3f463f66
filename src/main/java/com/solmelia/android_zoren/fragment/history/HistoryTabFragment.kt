/*
 * Keeps the list of history records read from the "trace" cache key, shows it in a RecyclerView,
 * and lets the user tick records and delete them. An EventBus HistoryTabBean event switches edit
 * mode on or off. Turning it on reloads the list and shows the delete button. Turning it off
 * clears every stored tick. The tick count in number is passed to the adapter and the delete
 * button through initdelete(Int), and each delete saves the shortened list to the cache before
 * reading it back.
 */
package com.solmelia.android_zoren.fragment.history

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.EndlessRecyclerOnScrollListener
import com.solmelia.android_zoren.adapter.HistoryTabRecyAdapter
import com.solmelia.android_zoren.data.HistoryBean
import com.solmelia.android_zoren.data.HistoryTabBean
import com.solmelia.android_zoren.view.Pop_History_delete
import com.solmelia.android_zoren.view.Toast
import com.demo.baselibrary.base.BaseFragment
import com.demo.baselibrary.utils.ACache
import kotlinx.android.synthetic.main.fragment_history_tab.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryTabFragment : BaseFragment(), View.OnClickListener {
    /**
     * Edit-mode flag, changed only by the EventBus event; while it is true the delete button is
     * visible.
     */
    var isSelect:Boolean=false
    var mACache: ACache?=null
    var list:MutableList<HistoryTabBean> =ArrayList()
    lateinit var myadapter:HistoryTabRecyAdapter
    /**
     * Positions of ticked rows, added in ascending order by onClick and emptied after each removal
     * pass.
     */
    var listId:MutableList<Int> =ArrayList()
    var number=0
    private fun initPop(){
        val history_delete=Pop_History_delete()
        history_delete.initpop(requireContext(),"Are you sure to delete the goods query record?",recycler)
        history_delete.setOnItemClickListener(object : Pop_History_delete.OnItemClickListener{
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
                initdelete(number)
                context?.let { Toast().toastCenter(it,R.string.operation) }//操作成功
            }
        })
    }

    override fun initUI() {
        val manager = LinearLayoutManager(context)
        myadapter= HistoryTabRecyAdapter(list,context,isSelect,this,number)
        // A reversed layout places later list items before earlier ones, so the last stored record
        // is drawn first.
        manager.reverseLayout = true
        manager.stackFromEnd=true
        recycler.layoutManager=manager
        recycler.adapter=myadapter
        // getlist must run before initdelete(), because it creates mACache and the edit-off branch
        // of initdelete() uses mACache with !!.
        getlist()
        initdelete()
        recycler.addOnScrollListener(object : EndlessRecyclerOnScrollListener(){
            override fun onRefresh() {
            }

            override fun onLoadMore() {

            }
        })
        delete.setOnClickListener(this)
    }
   /**
    * Only whether the count is above zero matters here: any positive count gives the active
    * background and white text, and zero gives the inactive look.
    */
   public fun initdelete(size:Int){
        // The adapter counts the ticks on from this count, so a reset here reaches it too.
        myadapter.number = size
        if (size>0){
            delete.setBackgroundResource(R.drawable.delete_layer)
            delete.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        }else{
            delete.setBackgroundResource(R.drawable.delete_layer2)
            delete.setTextColor(ContextCompat.getColor(requireContext(),R.color.tab_false))
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(historyTabBean: HistoryTabBean) {
        // The !! throws if the event carries a null flag.
        isSelect = historyTabBean.isSelect!!
        initdelete()
    }

    /**
     * Leaving edit mode clears the tick on every cached record and writes the records back, so a
     * new edit session starts with nothing ticked. Entering edit mode only reloads the list and
     * shows the button.
     */
    private fun initdelete(){
        if (isSelect){
            getlist()
            delete.visibility=View.VISIBLE
            myadapter.setLoadState(isSelect)
        }else{
            delete.visibility=View.GONE
           val list= mACache!!.getAsList("trace", HistoryTabBean::class.java)
            if (list!=null){
                for (i in list.indices){
                    list[i].isSelect=false
                }
                mACache!!.put("trace",list)
            }
            getlist()
            number=0
            initdelete( number)
        }
    }
    override fun initData() {

    }

     /**
      * Replaces the list contents with a fresh read of "trace". An empty or missing entry shows
      * no_null, stores false under this fragment's key and posts a HistoryBean event.
      */
     fun getlist(){
        list.clear()
        if (mACache ==null) {
            mACache= ACache.get(requireContext())
        }
        val list= mACache!!.getAsList("trace", HistoryTabBean::class.java)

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
            mACache!!.put("HistoryTabFragment",false)
            EventBus.getDefault().post(HistoryBean())
        }

    }
    /**
     * Rebuilds the count from the flags so the adapter and the button match the list; for example,
     * three ticked rows give number 3 and an active delete button.
     */
    override fun onResume() {
        super.onResume()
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
    override fun getLayoutid(): Int {
        return  R.layout.fragment_history_tab
    }

    override fun onClick(v: View?) {
        if(v!!.id == R.id.delete){
            for (i in list.indices){
                if (list[i].isSelect==true){
                    listId.add(i)//获取点击字段位置
                }
            }
            if (listId.size>0){
                // The indices are ascending, and each removal moves later rows down by one, so
                // subtracting i corrects for that. For example, ticks at 1 and 4 remove index 1
                // and then index 4-1=3, which is the row that was at 4.
                for (i in listId.indices){
                    list.removeAt(listId[i]-i)
                }
                listId.clear()
                for (i in list.indices){
                    list[i].isSelect=false
                }
                number=0
                initdelete(0)
                context?.let { it1 -> Toast().toastCenter(it1,R.string.operation) }
                // The list is saved before getlist reads it back; without this put, getlist would
                // restore the removed rows from the cache.
                mACache!!.put("trace",list)
                getlist()
            }else{
                context?.let { Toast().toastCenter(it,"please select") }
            }
        }
    }
}

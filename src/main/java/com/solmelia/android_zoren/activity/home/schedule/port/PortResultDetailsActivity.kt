/*
 * Builds a details screen with two vertical lists, vessel rows and yard rows, from rows made in
 * code rather than fetched. initUI sets up the title bar, fills bean through getBean and then
 * hands bean.data and bean.cargoData to the two adapters. getBean has to run before the adapters
 * are made, because each adapter receives the list it is given at construction.
 */
package com.solmelia.android_zoren.activity.home.schedule.port

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.PortResultDetailsTerminalRecyAdapter
import com.solmelia.android_zoren.adapter.PortResultDetailsVesselRecyAdapter
import com.solmelia.android_zoren.data.ProtResultDetailsBean
import com.demo.baselibrary.base.BaseBarActivity

class PortResultDetailsActivity : BaseBarActivity() {
    /**
     * Holds both row lists. It starts empty and is filled by getBean before any adapter reads it.
     */
    var bean = ProtResultDetailsBean()
    lateinit var adapterVessel:PortResultDetailsVesselRecyAdapter
    lateinit var adapterTerminal:PortResultDetailsTerminalRecyAdapter

    override fun initLayoutid(): Int {
        return R.layout.activity_port_result_details
    }

    /**
     * Left empty because all the content is built in code during initUI.
     */
    override fun initData() {

    }

    override fun initUI() {
        statusBarDarkFont(true)

        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.details)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener {
            finish()
        }

        // Has to run before the adapters are made. Otherwise they would receive the lists of the
        // still empty bean.
        getBean()

        var layoutManager = LinearLayoutManager(this)
        adapterVessel = PortResultDetailsVesselRecyAdapter(bean.data,this)
        findViewById<RecyclerView>(R.id.recyclerVessel).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerVessel).adapter = adapterVessel

        var layoutManagerTerminal = LinearLayoutManager(this)
        adapterTerminal = PortResultDetailsTerminalRecyAdapter(bean.cargoData,this)
        findViewById<RecyclerView>(R.id.recyclerTerminal).layoutManager = layoutManagerTerminal
        findViewById<RecyclerView>(R.id.recyclerTerminal).adapter = adapterTerminal
    }


    /**
     * Builds six vessel rows and six yard rows. Each outer pass makes new lists and replaces
     * bean.data and bean.cargoData, so only the last pass's lists stay in bean.
     */
    private fun getBean(){
        for(size in 0..1){
            var data = mutableListOf<ProtResultDetailsBean.DataBean>()
            var cargoData = mutableListOf<ProtResultDetailsBean.CargoBean>()

            for(index in 0..5) {
                val beanData = ProtResultDetailsBean.DataBean()

                val beanCargo = ProtResultDetailsBean.CargoBean()
                // Sets isSelect by position: index 0 gets 0, 3 gets 1, 4 and 5 get 2, and 1 and 2
                // fall to else with 4. The six rows come out as 0, 4, 4, 1, 2, 2.
                when(index){
                    0->{
                        beanData.isSelect = 0
                        beanData.contractId = "XIN SHANGHAI 2217W"
                        beanData.name = "Vessel"
                    }
                    3->{
                        beanData.isSelect = 1
                        beanData.name = "Arrival Time"
                        beanData.contractId = "2022-05-15 09:4"
                    }
                    4 ,5-> {
                        beanData.isSelect = 2
                        beanData.name = "Berthing time"
                        beanData.contractId = "2022-05-15 09:4"
                    }
                    else->{
                        beanData.isSelect = 4
                        beanData.name = "Vessel"
                        beanData.contractId = "XIN SHANGHAI 2217W"
                    }
                }
                // Every yard row gets the same name and value.
                beanCargo.name = "Yard Name"
                beanCargo.contractId = "SHANGHAI WAIGAOQIAO INTL CNTR TMNL (W2)"


                data.add(beanData)
                cargoData.add(beanCargo)
            }
            bean.data = data
            bean.cargoData = cargoData

        }


    }

}

/*
 * Shows one vessel's details. It reads a CargoBean from the intent extra "bean", shows its name
 * and code in the header, and posts a JSON query keyed on the vessel's English name. When the
 * reply has records, getlist turns the first record into twelve label/value rows in list, which is
 * handed to the RecyclerView adapter built in initUI. Whatever the outcome, exactly one of the
 * views wifi, v and no_null stays visible, and the loading dialog is dismissed. The refresh button
 * sends the same request again, and myadapter must already exist before a non-empty reply arrives.
 */
package com.solmelia.android_zoren.activity.home.schedule.vessel

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.adapter.VesselShipDetailRecyAdapter
import com.solmelia.android_zoren.data.Bean
import com.solmelia.android_zoren.data.VesselBean
import com.solmelia.android_zoren.data.VesselDetailBean
import com.solmelia.android_zoren.data.VesselShipDetailsBean
import com.solmelia.android_zoren.utils.dismissLoadingExt
import com.solmelia.android_zoren.utils.showLoadingExt
import com.solmelia.android_zoren.utils.TimeUtils
import com.demo.baselibrary.base.BaseBarActivity
import com.demo.baselibrary.http.HttpCallback
import com.demo.baselibrary.utils.GsonUtil
import com.google.gson.Gson

//船
class VesselShipDetailActivity : BaseBarActivity() {
    lateinit var myadapter: VesselShipDetailRecyAdapter
    /**
     * Rows shown by the recycler; it is passed to the adapter in initUI, and getlist appends to
     * it.
     */
    var list: MutableList<VesselShipDetailsBean> = ArrayList()
    override fun initLayoutid(): Int {
        return R.layout.activity_vessel_ship_detail
    }

    var dataBean: VesselDetailBean.CargoBean? = null
    var bean = Bean()
    override fun initData() {
        showLoadingExt(this, "loading！")
        // Both the !! and the cast throw if the activity was started without a "bean" extra of
        // type CargoBean.
        this.dataBean = intent.extras!!.get("bean") as VesselDetailBean.CargoBean
        findViewById<TextView>(R.id.txt_name).text = "Vessel:"
        findViewById<TextView>(R.id.text).text =
            dataBean?.vsl_en_nm + "(" + dataBean?.vsl_cd + ")"
        // The request carries a single SqlParameterBean, and only its vsl_en_nm is set, so the
        // query matches by English vessel name alone.
        val sqlParameterList: MutableList<Bean.SqlParameterBean> = ArrayList<Bean.SqlParameterBean>()
        val sqlParameterBean = Bean.SqlParameterBean()
        sqlParameterBean.vsl_en_nm = dataBean?.vsl_en_nm
        sqlParameterList.add(sqlParameterBean)
        bean.sqlParameter = sqlParameterList
        // Logs the outgoing request body at error level under the tag "TAG".
        Log.e("TAG", Gson().toJson(bean))
        postJson(
            "http://203.0.113.10:9987/dw-api/ZLH_DATA/VSL/all",
            GsonUtil.GsonString(bean),
            object : HttpCallback<VesselBean>() {
                override fun success(t: VesselBean?) {
                    if (t != null) {
                        // A null data, null content or empty list all fail this check and fall
                        // through to the empty-page branch.
                        if (!t.data?.content.isNullOrEmpty()) {
                            findViewById<View>(R.id.wifi).visibility = View.GONE
                            findViewById<View>(R.id.v).visibility = View.VISIBLE
                            findViewById<View>(R.id.no_null).visibility = View.GONE
                            // The !! calls cannot throw here, because the check above proved
                            // content is non-null and non-empty.
                            getlist(t.data!!.content!!)
                            // Uses myadapter, which is lateinit, so initUI must have run before
                            // this callback fires.
                            myadapter.setLoadState()
                            dismissLoadingExt(this@VesselShipDetailActivity)
                        } else {
                            findViewById<View>(R.id.wifi).visibility = View.GONE
                            findViewById<View>(R.id.v).visibility = View.GONE
                            findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                            dismissLoadingExt(this@VesselShipDetailActivity)
                        }
                    } else {
                        findViewById<View>(R.id.wifi).visibility = View.GONE
                        findViewById<View>(R.id.v).visibility = View.GONE
                        findViewById<View>(R.id.no_null).visibility = View.VISIBLE
                        dismissLoadingExt(this@VesselShipDetailActivity)
                    }
                }

                // A failed request shows the wifi view instead of the empty page, so the user can
                // tell a network failure from an empty result.
                override fun error(message: String?) {
                    findViewById<View>(R.id.wifi).visibility = View.VISIBLE
                    findViewById<View>(R.id.v).visibility = View.GONE
                    findViewById<View>(R.id.no_null).visibility = View.GONE
                    dismissLoadingExt(this@VesselShipDetailActivity)
                }
            }
        )
    }


    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.search_result)
        findViewById<TextView>(R.id.refresh).setOnClickListener {
            // Rebuilds the request and shows the loading dialog again through the same success and
            // error paths.
            initData()
        }
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener { finish() }//点击左侧返回事件

        findViewById<TextView>(R.id.no_txt).text = "Empty Page"




        val context: Context = this

        val manager = LinearLayoutManager(context)
        myadapter = VesselShipDetailRecyAdapter(list, context)
        findViewById<RecyclerView>(R.id.recyclerShip).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerShip).adapter = myadapter
    }


    /**
     * Reads only the first record, and the caller guarantees there is one. Each loop index maps to
     * exactly one label.
     */
    private fun getlist(content: List<VesselBean.DataBean.ContentBean>) {
        val vessel = content[0]

        // The range is inclusive, so it yields twelve rows for indices 0 through 11, matching the
        // twelve when branches.
        for (i in 0..11) {
            val shipBean = VesselShipDetailsBean()
            when (i) {
                0 -> {
                    shipBean.name = "Owner"
                    shipBean.contractId = if (vessel.owner == null) "--" else vessel.owner
                }
                1 -> {
                    shipBean.name = "Flag"
                    shipBean.contractId = if (vessel.flag == null) "--" else vessel.flag
                }
                2 -> {
                    shipBean.name = "Owner Name"
                    shipBean.contractId = if (vessel.owner_nm == null) "--" else vessel.owner_nm
                }
                3 -> {
                    shipBean.name = "Class / No"
                    shipBean.contractId = if (vessel.class_nr == null) "--" else vessel.class_nr
                }
                4 -> {
                    shipBean.name = "Official No."
                    shipBean.contractId = if (vessel.reg_nr == null) "--" else vessel.reg_nr
                }
                5 -> {
                    shipBean.name = "IMO(Lloyd’s) No"
                    shipBean.contractId = if (vessel.lloyd_nr == null) "--" else vessel.lloyd_nr
                }
                6 -> {
                    shipBean.name = "Call Sign"
                    shipBean.contractId = if (vessel.call_sign == null) "--" else vessel.call_sign
                }
                7 -> {
                    shipBean.name = "Built on"
                    // A blank date is checked first so that the !! below never sees null and the
                    // formatter never gets an empty string.
                    shipBean.contractId =
                        if (vessel.vsl_lch_dt.isNullOrBlank()) "--" else TimeUtils.stringTime2(
                            vessel.vsl_lch_dt!!
                        )

                }
                8 -> {
                    shipBean.name = "Age"
                    shipBean.contractId =
                        if (vessel.vsl_lch_dt.isNullOrBlank()) "--" else "${TimeUtils.stringTimejian(vessel.vsl_lch_dt!!)}years"
                }

                9 -> {
                    shipBean.name = "Gross WT."
                    // Unlike the text fields, a missing tonnage shows "0 Tons" rather than "--";
                    // for example, a null gro_reg_tonn_wt gives "0 Tons".
                    shipBean.contractId = "${vessel.gro_reg_tonn_wt ?: 0} Tons"
                }
                10 -> {
                    shipBean.name = "Net WT."
                    shipBean.contractId =
                        "${vessel.net_reg_tonn_wt ?: 0} Tons"
                }
                11 -> {
                    shipBean.name = "Port of Registry"
                    // The elvis operator gives the same "--" fallback as the explicit null checks
                    // above.
                    shipBean.contractId = vessel.port_of_registry ?: "--"
                }
            }
            list.add(shipBean)
        }

    }
}

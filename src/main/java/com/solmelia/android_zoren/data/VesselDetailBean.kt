/*
 * Holds a response-shaped record: a status envelope (code, success, status, messages), a paged
 * DataBean of column descriptors and rows, and a separate list of CargoBean entries. Every field
 * is a mutable nullable var that starts as null, except isSelect, so readers must null-check each
 * level before use.
 */
package com.solmelia.android_zoren.data

import java.io.Serializable

class VesselDetailBean {

    var code: String? = null
    var data: DataBean? = null
    var success: Boolean? = null
    var detailMessage: String? = null
    var status: Int? = null
    var message: String? = null
    var cargoData: List<CargoBean>? = null

    /**
     * Only this nested type implements Serializable, so a CargoBean can go through Java
     * serialization while the beans around it cannot.
     */
    class CargoBean : Serializable {
        var contractId: String? = null
        var name: String? = null
        var vsl_cd: String? = null
        var vsl_en_nm: String? = null
        /**
         * Starts as false rather than null, so an untouched entry reads as unselected, though it
         * can still be set to null.
         */
        var isSelect: Boolean? = false
    }

    class DataBean {

        var lastDataUploadTime: String? = null
        var total: Int? = null
        var pageSize: Int? = null
        var totalPage: Int? = null
        var pageNo: Int? = null
        /**
         * The columns and content lists are kept apart, and nothing here ties a ColumnsBean to a
         * ContentBean field.
         */
        var columns: List<ColumnsBean>? = null
        var content: List<ContentBean>? = null

        class ColumnsBean {
            var columnLabel: String? = null
            var columnName: String? = null
        }

        class ContentBean {
            var vsl_cn_nm: String? = null
            var vsl_en_nm: String? = null
            var curt_eta_dt: String? = null
            var consortium_voyage: String? = null
            var svc_cd: String? = null
            var curt_etb_dt: String? = null
            var fcl_cd: String? = null
            var vsl_cd: String? = null
            var fcl_cn_nm: String? = null
            var curt_etd_dt: String? = null
            var port_en_nm: String? = null
            var fcl_en_nm: String? = null
            var port_cn_nm: String? = null
            var port_cd: String? = null
            var sch_voy_nr: String? = null
            var sch_dir_cd: String? = null
            var sch_chng_sts_cd: String? = null
        }
    }
}

/*
 * Models one paged response: envelope fields (code, status, success, message, detailMessage)
 * report the outcome, and data carries paging counters, column metadata and schedule rows. All
 * properties are mutable and start as null, so any value that is never assigned stays null and
 * readers must null-check each level before use.
 */
package com.solmelia.android_zoren.data

class PortResultSBean {

    var code: String? = null
    var data: DataBean? = null
    var status: Int? = null
    var detailMessage: String? = null
    var success: Boolean? = null
    var message: String? = null

    class DataBean {

        /**
         * The four paging counters are independent fields; nothing here keeps totalPage consistent
         * with total and pageSize.
         */
        var pageNo: Int? = null
        var pageSize: Int? = null
        var total: Int? = null
        var totalPage: Int? = null
        var lastDataUploadTime: String? = null
        /**
         * Each entry pairs a columnName with its columnLabel.
         */
        var columns: List<ColumnsBean>? = null
        var content: List<ContentBean>? = null

        class ColumnsBean {

            var columnName: String? = null
            var columnLabel: String? = null
        }

        class ContentBean {

            var port_sch_seq: Int? = null
            var vsl_cd: String? = null
            var vsl_en_nm: String? = null
            var vsl_cn_nm: String? = null
            var sch_voy_nr: String? = null
            var svc_cd: String? = null
            var port_cd: String? = null
            var port_en_nm: String? = null
            var port_cn_nm: String? = null
            var fcl_cd: String? = null
            var fcl_en_nm: String? = null
            var fcl_cn_nm: String? = null
            var consortium_voyage: String? = null
            /**
             * Times are held as plain strings in four eta/etb/etd groups (ini, std, pf, curt), and
             * no parsing or ordering happens here.
             */
            var ini_eta_dt: String? = null
            var ini_etb_dt: String? = null
            var ini_etd_dt: String? = null
            var std_eta_dt: String? = null
            var std_etb_dt: String? = null
            var std_etd_dt: String? = null
            var pf_eta_dt: String? = null
            var pf_etb_dt: String? = null
            var pf_etd_dt: String? = null
            var curt_eta_dt: String? = null
            var curt_etb_dt: String? = null
            var curt_etd_dt: String? = null
            var sch_dir_cd: String? = null
        }
    }
}

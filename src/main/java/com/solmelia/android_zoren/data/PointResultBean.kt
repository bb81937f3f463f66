/*
 * Holds a paged result as nested mutable classes. PointResultBean is the outer envelope with
 * status and message fields and one DataBean. DataBean carries paging counters, a list of
 * ColumnsBean entries and a list of ContentBean rows, and each row may hold one TransDays2Bean.
 * There are no methods, so there is no shared state beyond each object's own fields and no
 * required call order. Every property is a nullable var that starts at null, so a fresh instance
 * has nothing set and every read must handle null.
 */
package com.solmelia.android_zoren.data

class PointResultBean {

    var code: String? = null
    /**
     * Stays null unless assigned, and the paging counters and row lists below can only be reached
     * through it.
     */
    var data: DataBean? = null
    var detailMessage: String? = null
    var name: String? = null
    var date: String? = null
    var dateStrat: String? = null
    var dateEnd: String? = null
    var message: String? = null
    var success: Boolean? = null
    var status: Int? = null

    class DataBean {

        var lastDataUploadTime: String? = null
        var pageNo: Int? = null
        var pageSize: Int? = null
        var total: Int? = null
        var totalPage: Int? = null
        /**
         * columns and content are separate lists, and nothing here ties a ColumnsBean's columnName
         * to a ContentBean property.
         */
        var columns: List<ColumnsBean>? = null
        var content: List<ContentBean>? = null

        class ColumnsBean {

            var columnLabel: String? = null
            var columnName: String? = null
        }

        class ContentBean {

            var fcl_fm: String? = null
            var fcl_fm_cn_nm: String? = null
            var fcl_fm_en_nm: String? = null
            var fcl_to: String? = null
            var fcl_to_cn_nm: String? = null
            var fcl_to_en_nm: String? = null
            var port_fm: String? = null
            var port_fm_cn_nm: String? = null
            var port_fm_curt_eta: String? = null
            var port_fm_curt_etb: String? = null
            var port_fm_curt_etd: String? = null
            var port_fm_en_nm: String? = null
            var port_fm_seq: Int? = null
            var port_to: String? = null
            var port_to_cn_nm: String? = null
            var port_to_curt_eta: String? = null
            var port_to_curt_etb: String? = null
            var port_to_curt_etd: String? = null
            var port_to_en_nm: String? = null
            var port_to_seq: Int? = null
            var sch_dir_cd: String? = null
            var sch_voy_nr: String? = null
            var svc_cd: String? = null
            /**
             * trans_days1 is a single Double, while trans_days2 is an object with separate unit
             * fields. The two are set independently, and either may be null.
             */
            var trans_days1: Double? = null
            var trans_days2: TransDays2Bean? = null
            var vsl_cd: String? = null
            var vsl_cn_nm: String? = null
            var vsl_en_nm: String? = null
            var vvd: String? = null

            class TransDays2Bean {

                var days: Int? = null
                var hours: Int? = null
                var microSeconds: Int? = null
                var minutes: Int? = null
                var months: Int? = null
                var seconds: Double? = null
                var type: String? = null
                var value: String? = null
                var wholeSeconds: Int? = null
                var years: Int? = null
            }
        }
    }
}

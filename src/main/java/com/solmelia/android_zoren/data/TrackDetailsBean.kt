/*
 * Plain mutable holder for a result with two lists: data, whose content rows come with columns and
 * the paging counts pageNo, pageSize, total and totalPage; and datas at the top level. There are
 * no methods or checks, and every property except DatasBean.isSelect starts null.
 */
package com.solmelia.android_zoren.data

class TrackDetailsBean {
    var code: String? = null
    var data: DataBean? = null
    var status: Int? = null
    var detailMessage: String? = null
    var success: Boolean? = null
    var message: String? = null
    /**
     * datas is separate from data.content, and nothing here ties them together, so either, both or
     * neither may be set.
     */
    var datas: List<DatasBean>? = null

    class DataBean {
        var content: List<ContentBean>? = null
        var pageSize: Int? = null
        var totalPage: Int? = null
        var columns: List<ColumnsBean>? = null
        var lastDataUploadTime: String? = null
        /**
         * Paging counts are stored as given: nothing checks that pageNo stays within totalPage or
         * that total matches the size of content.
         */
        var total: Int? = null
        var pageNo: Int? = null

        class ContentBean {
            var cont_mvt_sts_cd: String? = null
            var cont_nr: String? = null
            var cgo_rcvg_dt: String? = null
            var cont_type: String? = null
            var bl_nr: String? = null
            var pod_nm: String? = null
            var cont_mvt_evnt_dt: String? = null
            var del_nm: String? = null
            var por_nm: String? = null
            var place: String? = null
            var pol_nm: String? = null
            var mvt_sts_nm: String? = null
            /**
             * Weights and quantities are Double?, and their unit codes sit separately as strings
             * in wt_unt_cd and meas_unt_cd; a null number means the value is absent, not zero.
             */
            var actl_wt: Double? = null
            var cont_tp_size_rmk: String? = null
            var bl_pol_cd: String? = null
            var sys_bl_nr: String? = null
            var meas_unt_cd: String? = null
            var pod_cd: String? = null
            var del_cd: String? = null
            var wt_unt_cd: String? = null
            var cont_seal_nr: String? = null
            var bl_pod_cd: String? = null
            var mvt_sts_cd: String? = null
            var meas_qty: Double? = null
            var por_cd: String? = null
            var cont_wt: Double? = null
            var purchase_order_no: String? = null
            var pol_cd: String? = null
            var cont_mvt_evnt_st_dt: String? = null
        }

        class ColumnsBean {
            var columnName: String? = null
            var columnLabel: String? = null
        }
    }

    class DatasBean {
        /**
         * This is the only property with a non-null default, so a new DatasBean reads false here,
         * although the type still lets null be stored.
         */
        var isSelect: Boolean? = false
        var contractId: String? = null
        var name: String? = null
        var sys_bl_nr: String? = null
    }
}

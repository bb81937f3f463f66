/*
 * Plain mutable holder for a result whose data.content rows carry mostly numeric measures with
 * some text codes, alongside columns that pair a columnName with a columnLabel. There are no
 * methods, and every property starts null and is read or set directly.
 */
package com.solmelia.android_zoren.data

class VesselBean {
    var code: String? = null
    var data: DataBean? = null
    var status: Int? = null
    var detailMessage: String? = null
    var success: Boolean? = null
    var message: String? = null

    class DataBean {
        var content: List<ContentBean>? = null
        var columns: List<ColumnsBean>? = null
        var lastDataUploadTime: String? = null

        /**
         * Codes and contact fields are String?, while lengths, widths, tonnages and capacities are
         * Double?, so a null number means the value is missing rather than zero.
         */
        class ContentBean {
            var vsl_own_indc_cd: String? = null
            var sum_drf_ht: Double? = null
            var flag: String? = null
            var lbp_ln: Double? = null
            var lloyd_nr: String? = null
            var owner: String? = null
            var port_of_registry: String? = null
            var call_sign: String? = null
            /**
             * vsl_lch_dt is kept as a String, so its format is never checked here.
             */
            var vsl_lch_dt: String? = null
            var reg_port_cd: String? = null
            var vsl_cn_nm: String? = null
            var fone_nr: String? = null
            var vsl_cd: String? = null
            var tlx_nr: String? = null
            var lt_shp_tonn_wt: Double? = null
            var owner_nm: String? = null
            var vsl_eml: String? = null
            var reg_nr: String? = null
            var suez_net_tonn_wt: Double? = null
            var fuel_oil_cap: Double? = null
            var net_reg_tonn_wt: Double? = null
            var dwt_wt: Double? = null
            var pan_net_tonn_wt: Double? = null
            var fax_nr: String? = null
            var vsl_reg_cnt_cd: String? = null
            var gro_reg_tonn_wt: Double? = null
            var suez_gt_wt: Double? = null
            var vsl_en_nm: String? = null
            var vsl_wid: Double? = null
            var vsl_dpth: Double? = null
            var pan_gt_wt: Double? = null
            var dies_oil_cap: Double? = null
            var frsh_wat_cap: Double? = null
            var loa_ln: Double? = null
            var class_nr: String? = null
        }

        /**
         * This has the same shape as the columns holders in the other result classes but is a
         * distinct nested type, so instances cannot be passed between them.
         */
        class ColumnsBean {
            var columnName: String? = null
            var columnLabel: String? = null
        }
    }
}

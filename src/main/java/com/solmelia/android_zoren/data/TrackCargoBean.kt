/*
 * Combines a response envelope (code, status, success, messages, data) with two local selection
 * lists, datas and cargoData, in one mutable class. data holds column metadata and tracking rows.
 * Everything defaults to null, so readers must null-check each level.
 */
package com.solmelia.android_zoren.data

class TrackCargoBean {
    /**
     * datas and cargoData are kept apart from data, and the names datas and data differ only by a
     * trailing s.
     */
    var datas: List<DatasBean>? = null
    var cargoData: List<CargoBean>? = null

    var code: String? = null
    var data: DataBean? = null
    var status: Int? = null
    var detailMessage: String? = null
    var success: Boolean? = null
    var message: String? = null

    class DatasBean {
        var isSelect: Boolean? = false
        var contractId: String? = null
        var name: String? = null
    }

    class CargoBean {
        var isSelect: Boolean? = false
        var contractId: String? = null
        var name: String? = null
        /**
         * Only CargoBean adds a date string to the selection fields.
         */
        var date: String? = null
    }

    class DataBean {
        var lastDataUploadTime: String? = null
        var columns: List<ColumnsBean>? = null
        var content: List<ContentBean>? = null

        class ColumnsBean {
            var columnName: String? = null
            var columnLabel: String? = null
        }

        class ContentBean {
            var vvd: String? = null
            var est_dt: String? = null
            var actl_dt: String? = null
            /**
             * actl_dt_date and actl_dt_time are stored separately from actl_dt, and nothing here
             * keeps the three in sync.
             */
            var actl_dt_date: String? = null
            var actl_dt_time: String? = null
            var actv_cd: String? = null
            var actv_nm: String? = null
            var nde_cd: String? = null
            var nde_en_nm: String? = null
            var nde_cn_nm: String? = null
            var loc_cd: String? = null
            var dsp_mvt_sts_cd: String? = null
            var std_edi_sts_cd: String? = null
            var dsp_actv_cd: String? = null
            var consortium_voyage: String? = null
            var sch_voy_nr: String? = null
            var vessel_voyage: String? = null
            var vsl_cd: String? = null
            var port_en_nm: String? = null
            var port_cn_nm: String? = null
            var sch_dir_cd: String? = null
            /**
             * lap_dtl_seq is the only numeric field in a row.
             */
            var lap_dtl_seq: Int? = null
            var lap_nr: String? = null
            /**
             * This row-level status is a String, separate from the outer Int status.
             */
            var status: String? = null
        }
    }
}

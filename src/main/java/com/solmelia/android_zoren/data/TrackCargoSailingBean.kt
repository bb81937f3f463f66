/*
 * Plain mutable holder for a result that has status fields beside a DataBean, whose content rows
 * come with columns entries that each pair a columnName with a columnLabel. There are no methods,
 * and every property starts null.
 */
package com.solmelia.android_zoren.data

class TrackCargoSailingBean {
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
         * Every row property is a String?, so any date or number a row carries stays as text, and
         * any parsing is left to whoever reads it.
         */
        class ContentBean {
            var pol_en_nm: String? = null
            var consortium_voyage: String? = null
            var pod_en_nm: String? = null
            var pol_etd_dt: String? = null
            var pod_eta_dt: String? = null
            var bl_nr: String? = null
            var vvd: String? = null
        }

        class ColumnsBean {
            var columnName: String? = null
            var columnLabel: String? = null
        }
    }
}

/*
 * Holds a second response envelope whose data carries column descriptors and rows of four string
 * fields. Unlike VesselDetailBean, detailMessage, message and lastDataUploadTime are typed Any?,
 * so callers must check the runtime type before treating them as text.
 */
package com.solmelia.android_zoren.data

class VesselDetailVoyBean {

    var code: String? = null
    var data: DataBean? = null
    var success: Boolean? = null
    var detailMessage: Any? = null
    var status: Int? = null
    var message: Any? = null

    class DataBean {

        var lastDataUploadTime: Any? = null
        var columns: List<ColumnsBean>? = null
        var content: List<ContentBean>? = null

        class ColumnsBean {
            var columnLabel: String? = null
            var columnName: String? = null
        }

        class ContentBean {
            var vsl_nm: String? = null
            var curt_etd_dt: String? = null
            var sch_voy_nr: String? = null
            var vsl_cd: String? = null
        }
    }
}

/*
 * Holds a paged result in the same nested, mutable shape as PointResultBean: a status envelope, a
 * DataBean with paging counters and a column list, and ContentBean rows of string codes and names.
 * Every property is a nullable var that starts at null.
 */
package com.solmelia.android_zoren.data

class PortResultBean {

    var code: String? = null
    var data: DataBean? = null
    var detailMessage: String? = null
    var message: String? = null
    var success: Boolean? = null
    var status: Int? = null

    class DataBean {

        var lastDataUploadTime: String? = null
        var pageNo: Int? = null
        var pageSize: Int? = null
        var total: Int? = null
        var totalPage: Int? = null
        var columns: List<ColumnsBean>? = null
        /**
         * Its element type is this file's ContentBean, which is a different class from
         * PointResultBean's nested class of the same name.
         */
        var content: List<ContentBean>? = null

        class ColumnsBean {

            var columnLabel: String? = null
            var columnName: String? = null
        }

        class ContentBean {

            var cnt_cd: String? = null
            var cnti_cd: String? = null
            var loc_cd: String? = null
            var loc_cn_nm: String? = null
            var loc_en_nm: String? = null
            var regn_cd: String? = null
            var sbcnti_cd: String? = null
            var smd_cd: String? = null
        }
    }
}

package com.solmelia.android_zoren.data

/**
 * Response of SVVD_C2C/page (dw-api envelope). The result screen also builds one instance per
 * voyage card and fills only datas.
 */
class RangeResultBean {
    var code: String? = null
    var data: DataBean? = null
    var datas: List<DatasBean>? = null

    class DataBean {
        var pageNo: Int? = null
        var pageSize: Int? = null
        var total: Int? = null
        var totalPage: Int? = null
        var content: List<ContentBean>? = null

        class ContentBean {
            var vsl_en_nm: String? = null
            var vsl_cd: String? = null
            var sch_voy_nr: String? = null
            var remark: String? = null
            var consortium_voyage: String? = null
        }
    }

    /**
     * One row of a card. The selected row carries the vessel, voyage and remark its tap opens.
     */
    class DatasBean {
        var isSelect: Boolean? = false
        var contractId: String? = null
        var name: String? = null
        var vsl: String? = null
        var vslvoy: String? = null
        var remark: String? = null
    }
}

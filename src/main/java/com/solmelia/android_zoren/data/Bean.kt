/*
 * Carries a paged query request: sets of filter parameters, page number and size, grouping, a
 * having clause, ordering and the columns wanted. Every field is a nullable var that starts as
 * null, so callers set only what a query needs.
 */
package com.solmelia.android_zoren.data

class Bean {
    var sqlParameter: List<SqlParameterBean>? = null
    var pageNo: Int? = null
    var pageSize: Int? = null
    /**
     * Star-projected list, so its elements are untyped and any list can be stored; columnNames
     * below works the same way.
     */
    var groupBy: List<*>? = null
    var havingSql: String? = null
    var orderBy: String? = null
    var columnNames: List<*>? = null

    /**
     * One set of filter values. Every field is a nullable string that starts as null, including
     * the dates, day counts and flags.
     */
    class SqlParameterBean {
        var only_ocean_ind: String? = null
        //        船舶代码
        var vsl_cd: String? = null
        var vsl_nm: String? = null
        var vsl_en_nm: String? = null
        //        航次代码
        var voy_no: String? = null

        var cnti_fm: String? = null
        var cnti_to: String? = null

        var svc_cd: String? = null
        var ad_date: String? = null
        var ad_ind: String? = null

        //        时间段
        var date_fm: String? = null
        var date_to: String? = null


        var loc_cd: String? = null
        var loc_nm: String? = null

//        起始港
        var port_fm: String? = null
        var port_to: String? = null
        var bl_nr: String? = null
        var multi_ind: String? = null
        var stype: String? = null
        var priority: String? = null
        var trans_days: String? = null
        var cont_nr: String? = null
        var fcil_fm: String? = null
        var fcil_to: String? = null


    }


}

/*
 * Wraps a total count, a code, a message and rows of guide titles with their sort order.
 */
package com.solmelia.android_zoren.data

class MoreUserBean {
    val total: Int? = null
    val code: Int? = null
    val msg: String? = null

    val rows: List<RowsBean>? = null

    class RowsBean {
        val id: Int? = null
        val guideTitle: String? = null
        val sort: Int? = null
    }
}

/*
 * Wraps a paged news list response: a total, a code, a message and rows of news items with a
 * cover, title, type, top flag, content and audit fields.
 */
package com.solmelia.android_zoren.data

import java.io.Serializable

class NewsBean {
    val total: Int? = null
    val code: Int? = null
    val msg: String? = null

    val rows: List<RowsBean>? = null

    /**
     * The rows implement Serializable, but the outer bean does not.
     */
    class RowsBean : Serializable {
        val id: Int? = null
        val newsCover: String? = null
        val newsTitle: String? = null
        val sort: Int? = null
        val newsType: Int? = null
        val isTop: Int? = null
        val newsContent: String? = null
        val params: ParamsBean? = null
        val createUser: String? = null
        val createTime: String? = null
        val updateUser: String? = null
        val updateTime: String? = null

        class ParamsBean
    }
}

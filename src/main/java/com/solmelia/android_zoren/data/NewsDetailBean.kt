/*
 * Wraps a code, a message and the detail of one news item: title, type, sort, content, top flag
 * and audit fields. Unlike NewsBean rows, it is not Serializable and has no cover.
 */
package com.solmelia.android_zoren.data

class NewsDetailBean {
    val msg: String? = null
    val code: Int? = null

    val data: DataBean? = null

    class DataBean {
        val createUser: String? = null
        val createTime: String? = null
        val updateUser: String? = null
        val updateTime: String? = null
        val id: Int? = null
        val newsTitle: String? = null
        val newsType: Int? = null
        val sort: Int? = null
        val newsContent: String? = null
        val isTop: Int? = null
        val params: ParamsBean? = null

        class ParamsBean
    }
}

/*
 * Wraps a response made of a message, a code and one entry with content, a file path and name,
 * audit fields and a type. Every property is a val initialized to null, so Kotlin code cannot
 * reassign it.
 */
package com.solmelia.android_zoren.data

class MoreSiBean {
    val msg: String? = null
    val code: Int? = null

    val data: DataBean? = null

    class DataBean {
        val id: Int? = null
        val createUser: String? = null
        val createTime: String? = null
        val updateUser: String? = null
        val updateTime: String? = null
        val params: ParamsBean? = null
        val content: String? = null
        val filePath: String? = null
        val fileName: String? = null
        val type: Int? = null

        class ParamsBean
    }
}

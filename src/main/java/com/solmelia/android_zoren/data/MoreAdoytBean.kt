/*
 * Wraps a response made of a message, a code and a list of typed text entries with audit fields.
 * Each property is a val initialized to null.
 */
package com.solmelia.android_zoren.data

class MoreAdoytBean {
    val msg: String? = null
    val code: Int? = null

    val data: List<DataBean>? = null

    class DataBean {
        val id: Int? = null
        val createUser: String? = null
        val createTime: String? = null
        val updateUser: String? = null
        val updateTime: String? = null
        val params: ParamsBean? = null
        val context: String? = null
        val type: Int? = null

        class ParamsBean
    }
}

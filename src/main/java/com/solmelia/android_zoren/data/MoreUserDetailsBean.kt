/*
 * Wraps a code, a message and one guide entry with its title, content and sort value.
 */
package com.solmelia.android_zoren.data

class MoreUserDetailsBean {
    val msg: String? = null
    val code: Int? = null

    val data: DataBean? = null

    class DataBean {
        val guideContent: String? = null
        val id: Int? = null
        val sort: Int? = null
        val guideTitle: String? = null
    }
}

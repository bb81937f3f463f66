/*
 * Read-only response model: every property is a val initialized to null, so ordinary Kotlin code
 * cannot assign it and it can only be filled by reflection-based deserialization. Each content row
 * carries only svc_cd, alongside column metadata.
 */
package com.solmelia.android_zoren.data

class RangeResultSvcBean {

    val code: String? = null
    val data: DataBean? = null
    val status: Int? = null
    val detailMessage: String? = null
    val success: Boolean? = null
    val message: String? = null

    class DataBean {
        val lastDataUploadTime: String? = null
        val columns: List<ColumnsBean>? = null
        val content: List<ContentBean>? = null

        class ColumnsBean {
            val columnName: String? = null
            val columnLabel: String? = null
        }

        class ContentBean {
            val svc_cd: String? = null
        }
    }
}

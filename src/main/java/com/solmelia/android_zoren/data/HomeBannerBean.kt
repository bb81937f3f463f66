/*
 * Wraps a banner list response with a message and a code. Each DataBean entry is passed to the
 * banner library through BaseBannerInfo.
 */
package com.solmelia.android_zoren.data

import com.stx.xhb.androidx.entity.BaseBannerInfo

class HomeBannerBean {
    val msg: String? = null
    val code: Int? = null

    val data: List<DataBean>? = null

    class DataBean : BaseBannerInfo {
        val id: Int? = null
        val jumpUrl: String? = null
        val title: String? = null
        val img: String? = null
        val sort: Int? = null
        /**
         * Gives the banner the entry's id as its url value, or null when id is null.
         */
        override fun getXBannerUrl(): Int? {
            return id
        }

        /**
         * Always returns an empty string, whatever title holds.
         */
        override fun getXBannerTitle(): String {
            return ""
        }
    }
}

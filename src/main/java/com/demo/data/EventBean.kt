/*
 * Models a response with an error message, a code and a data block of paging fields and list
 * entries, where the data block also acts as a banner item by handing back its total.
 */
package com.demo.data

import com.stx.xhb.androidx.entity.BaseBannerInfo

class EventBean {
    var errmsg: String? = null
        private set
    private var data: DataBean? = null
    private var errno: Int? = null

    class DataBean : BaseBannerInfo {
        var total: Int? = null
        var limit: Int? = null
            private set
        private var page: Int? = null
        var pages: Int? = null
            private set
        private var list: List<ListBean>? = null

        /**
         * Hands back total as the banner value, so this is null until total is set.
         */
        override fun getXBannerUrl(): Int? {
            return total
        }

        /**
         * The banner title is always empty, whatever the data holds.
         */
        override fun getXBannerTitle(): String {
            return ""
        }

        class ListBean {
            private var createTime: String? = null
            private var userId: Int? = null
            private var deleted: Boolean? = null
            private var pictures: String? = null
            private var id: Int? = null
            private var category3Id: Int? = null
            private var categoryId: Int? = null
            private var updateTime: String? = null
            private var category2Id: Int? = null
            private var topic: String? = null
            private var context: String? = null
        }
    }
}

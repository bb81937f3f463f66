package com.solmelia.android_zoren.data

/**
 * Response of /api/news/lastedNews: {code, msg, data[]}.
 */
class NewsLastedBean {
    var msg: String? = null
    var code: Int? = null

    var data: List<DataBean>? = null

    class DataBean {
        var id: Int? = null
        var newsTitle: String? = null
    }
}

package com.solmelia.android_zoren.data

/**
 * Response of /api/navigation/list: {code, msg, data[]}.
 */
class HomeNavigationBean {
    var msg: String? = null
    var code: Int? = null

    var data: List<DataBean>? = null

    class DataBean {
        /**
         * 1 shows the entry on the home screen.
         */
        var isShow: Int? = null
        var naviType: Int? = null
        var jumpUrl: String? = null
        var naviTitle: String? = null
        var naviContent: String? = null
        var naviImg: String? = null
    }
}

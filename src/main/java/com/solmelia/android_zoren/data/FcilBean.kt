package com.solmelia.android_zoren.data

/**
 * Response of FCIL_PORT/all (dw-api envelope): the terminals of a port.
 */
class FcilBean {
    var code: String? = null
    var data: DataBean? = null

    class DataBean {
        var content: List<ContentBean>? = null

        class ContentBean {
            var fcl_en_nm: String? = null
        }
    }
}

package com.solmelia.android_zoren.data

/**
 * One cargo-tracking search kept in the "trace" history; also posted on EventBus to switch the
 * history list's select mode.
 */
class HistoryTabBean {
    var text: String? = null
    /**
     * "BL No." for a BL search; any other label opens the container result.
     */
    var type: String? = null
    var isSelect: Boolean? = false
}

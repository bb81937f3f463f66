package com.solmelia.android_zoren.data

/**
 * One port schedule search kept in the "port" history; also posted on EventBus to switch the
 * history list's select mode.
 */
class HistorySchedulePortBean {
    var title: String? = null
    var mode: String? = null
    var period: String? = null
    var startData: String? = null
    var endData: String? = null
    var isSelect: Boolean? = false
}

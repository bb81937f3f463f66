package com.solmelia.android_zoren.data

/**
 * One continent-to-continent search kept in the "range" history; also posted on EventBus to
 * switch the history list's select mode.
 */
class HistoryScheduleRangeBean {
    var start: String? = null
    var end: String? = null
    var isSelect: Boolean? = false
}

/*
 * Pairs two text values with a nullable selection flag that starts as false.
 */
package com.solmelia.android_zoren.data

class HistoryScheduleVesselBean {
    var text: String? = null
    var text2: String? = null
    var isSelect: Boolean? = false
}

/*
 * Keeps one saved schedule query: the service, the origin and destination choices with their
 * option lists, the period dates, the priority and the multi flag. isSelect marks the entry as
 * chosen.
 */
package com.solmelia.android_zoren.data

import java.io.Serializable
import java.util.ArrayList

class HistorySchedulePointBean : Serializable {
    var periodCheckDate: String? = null

    var service: String? = null

    var type: Int? = 0
    /**
     * Both option lists are declared as ArrayList, which is Serializable, so the bean can be
     * serialized with them filled in.
     */
    var listOrigin: ArrayList<String>? = null
    var listDestination: ArrayList<String>? = null

    var priorityCheck: String? = null

    var origin: String? = null
    var destination: String? = null

    var periodDate: String? = null
    var period: String? = null
    var periodStart: String? = null
    var periodEnd: String? = null
    var selectedOrigin: String? = null
    var selectedDestination: String? = null
    var multi_ind: String? = null
    var priority: String? = null
    var isSelect: Boolean? = false
}

/*
 * Pairs a contract id and a name with a selection flag that starts as false.
 */
package com.solmelia.android_zoren.data

class PointDetailsBean {
    var contractId: String? = null
    var name: String? = null
    var isSelect: Boolean? = false
}

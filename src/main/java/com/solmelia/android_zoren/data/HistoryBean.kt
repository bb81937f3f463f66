/*
 * Holds a single nullable selection flag that starts as false.
 */
package com.solmelia.android_zoren.data

class HistoryBean {
    var isSelect: Boolean? = false
}

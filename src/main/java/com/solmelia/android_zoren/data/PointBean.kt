/*
 * Holds one nullable text value, which starts empty rather than null.
 */
package com.solmelia.android_zoren.data

class PointBean {
    var text: String? = ""

}

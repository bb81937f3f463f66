/*
 * Holds a name and contractId pair with an isSelect flag that starts false, not null.
 */
package com.solmelia.android_zoren.data

class VesselShipDetailsBean {
    var name: String? = null
    var contractId: String? = null
    var isSelect: Boolean? = false
}

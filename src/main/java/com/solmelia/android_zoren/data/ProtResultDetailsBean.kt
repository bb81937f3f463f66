/*
 * Holds two selectable lists of name and contractId entries, both null until assigned.
 */
package com.solmelia.android_zoren.data

class ProtResultDetailsBean {
    var data: List<DataBean>? = null
    var cargoData: List<CargoBean>? = null

    class DataBean {
        /**
         * This isSelect is an Int defaulting to 3, unlike CargoBean's Boolean false, so selection
         * checks differ between the two lists.
         */
        var isSelect: Int? = 3
        var name: String? = null
        var contractId: String? = null
    }

    class CargoBean {
        var isSelect: Boolean? = false
        var contractId: String? = null
        var name: String? = null
    }
}

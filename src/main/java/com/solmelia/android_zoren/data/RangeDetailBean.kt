/*
 * Holds two selectable lists that start empty rather than null, so callers can iterate them
 * without null checks.
 */
package com.solmelia.android_zoren.data

import java.io.Serializable

class RangeDetailBean {
    var data: List<DataBean> = ArrayList()
    var cargoData: List<CargoBean> = ArrayList()

    /**
     * Only DataBean implements Serializable, so only it can go through Java serialization.
     */
    class DataBean : Serializable {
        var isSelect: Boolean? = false
        var contractId: String? = null
        var name: String? = null
    }

    class CargoBean {
        var isSelect: Boolean? = false
        /**
         * isSelect1 defaults to true, while isSelect and isSelect2 default to false.
         */
        var isSelect1: Boolean? = true
        var isSelect2: Boolean? = false
        var contractId: String? = null
        var date1: String? = null
        var date2: String? = null
        var name: String? = null

        constructor()
    }
}

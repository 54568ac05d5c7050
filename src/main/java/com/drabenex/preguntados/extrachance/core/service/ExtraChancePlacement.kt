/*
 * Pairs a placement id with the service provider used as its action, and can be serialized.
 */
package com.drabenex.preguntados.extrachance.core.service

import java.io.Serializable

data class ExtraChancePlacement(val id: String, val action: ExtraChanceServiceProvider) : Serializable {
    companion object {
        /**
         * Blank id plus an EmptyExtraChanceServiceProvider as the action.
         */
        fun empty() = ExtraChancePlacement("", EmptyExtraChanceServiceProvider())
    }
}

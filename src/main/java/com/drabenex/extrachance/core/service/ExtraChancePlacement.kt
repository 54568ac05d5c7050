/*
 * Bundles gameplay, a user id provider and a service provider into one Serializable value; both
 * provider interfaces are Serializable too.
 */
package com.drabenex.extrachance.core.service

import com.drabenex.extrachance.core.domain.user.ExtraChanceUserIdProvider

import java.io.Serializable

data class ExtraChancePlacement(val gameplay: String,
                                val userIdProvider: ExtraChanceUserIdProvider,
                                val provider: ExtraChanceServiceProvider = EmptyExtraChanceServiceProvider()
) : Serializable {

    /**
     * Each call creates fresh provider instances, which compare by identity, so two empty()
     * results are never equal.
     */
    companion object {
        fun empty() = ExtraChancePlacement("",
            ExtraChanceUserIdProvider.empty(),
            EmptyExtraChanceServiceProvider())
    }
}

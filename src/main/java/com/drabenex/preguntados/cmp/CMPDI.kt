/*
 * Assembles the consent actions. Each provider call returns a new ProCMPService or ProCMPTracker,
 * so every AskUserConsent or ResetUserConsent it builds gets its own service and tracker
 * instances. CMPModule forwards its calls here.
 */
package com.drabenex.preguntados.cmp

import android.app.Activity

import com.drabenex.preguntados.cmp.core.actions.AskUserConsent
import com.drabenex.preguntados.cmp.core.actions.ResetUserConsent
import com.drabenex.preguntados.cmp.core.interfaces.CMPService
import com.drabenex.preguntados.cmp.infrastructure.ProCMPService
import com.drabenex.preguntados.cmp.infrastructure.ProCMPTracker

object CMPDI {

    fun provideCmpService(): CMPService {
        return ProCMPService()
    }

    fun provideCmpTracker(): ProCMPTracker {
        return ProCMPTracker()
    }

    /**
     * Pairs a fresh consent service with a fresh tracker, so calling this twice yields two
     * independent AskUserConsent objects.
     */
    fun getAskUserConsent(
        activity: Activity,
        isRestrictedUserSupplier: () -> Boolean
    ): AskUserConsent {
        return AskUserConsent(
            cmpService = provideCmpService(),
            tracker = provideCmpTracker()
        )
    }

    fun getResetUserConsent(
        activity: Activity,
        restrictedUserSupplier: () -> Boolean
    ): ResetUserConsent {
        return ResetUserConsent(
            cmpService = provideCmpService(),
            tracker = provideCmpTracker()
        )
    }
}

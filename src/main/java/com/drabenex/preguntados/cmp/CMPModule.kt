/*
 * Gives Java callers static factory methods that forward their arguments unchanged to CMPDI.
 */
package com.drabenex.preguntados.cmp

import android.app.Activity

object CMPModule {

    @JvmStatic
    fun createAskUserConsent(
        activity: Activity,
        isRestrictedUserSupplier: () -> Boolean
    ) = CMPDI.getAskUserConsent(activity, isRestrictedUserSupplier)

    @JvmStatic
    fun createResetUserConsent(
        activity: Activity,
        isRestrictedUserSupplier: () -> Boolean
    ) = CMPDI.getResetUserConsent(activity, isRestrictedUserSupplier)
}

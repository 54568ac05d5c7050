/*
 * Exposes the consent reset as a callable action that forwards to ResetUserConsent.
 */
package com.drabenex.preguntados.ui.settings.core

import com.drabenex.preguntados.cmp.core.actions.ResetUserConsent

class ResetConsent(
    private val resetUserConsentService: ResetUserConsent
) {

    operator fun invoke() = resetUserConsentService()

}

package com.drabenex.preguntados.cmp.infrastructure

import com.drabenex.preguntados.cmp.core.interfaces.CMPService

/**
 * Reports consent at once on the calling thread. Both methods call onConsentSuccess with consented
 * true and shouldTrack false, and never call onConsentError.
 */
class ProCMPService(
) : CMPService {

    override fun askUserConsent(
        onConsentSuccess: (Boolean, Boolean) -> Unit,
        onConsentError: (Int, String) -> Unit
    ) = onConsentSuccess.invoke(true, false)

    override fun resetUserConsent(
        onConsentSuccess: (Boolean, Boolean) -> Unit,
        onConsentError: (Int, String) -> Unit
    ) = onConsentSuccess.invoke(true, false)
}

/*
 * Reports that an error popup was shown, but only when the error popup tracking toggle is enabled.
 */
package com.drabenex.preguntados.survival.v2.core.action

import com.drabenex.preguntados.survival.v2.core.service.ToggleService
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import io.reactivex.rxjava3.core.Completable

class TrackErrorPopupShown(
    private val trackingService: SurvivalAnalytics,
    private val toggleService: ToggleService
) {

    /**
     * A disabled toggle is filtered out, so the Completable finishes without tracking; the event
     * is sent only when the result is subscribed.
     */
    operator fun invoke(referral: String): Completable {
        return toggleService.isEnabled("is_error_popup_tracking_enabled")
            .filter { it }
            .flatMapCompletable { trackPopupErrorShown(referral) }
    }

    private fun trackPopupErrorShown(referral: String) = Completable.fromCallable {
        trackErrorPopup(referral)
    }

    private fun trackErrorPopup(referral: String) {
        trackingService.trackPopUpErrorShown(referral)
    }
}

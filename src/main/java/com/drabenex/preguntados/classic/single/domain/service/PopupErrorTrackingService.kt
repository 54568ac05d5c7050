/*
 * Sends error-tracking events for popups and toasts only when the enablement check emits true.
 * Both public methods feed into trackErrorIfEnabled, each with a different ReferralType. The
 * check's result is filtered, so false gives an empty Maybe, and flatMapCompletable then completes
 * without calling trackError.
 */
package com.drabenex.preguntados.classic.single.domain.service

import com.drabenex.preguntados.classic.single.domain.action.errortracking.IsTrackErrorPopupShownEnabled
import com.drabenex.preguntados.classic.single.domain.action.errortracking.TrackError
import com.drabenex.preguntados.classic.single.domain.model.ReferralType
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Predicate

class PopupErrorTrackingService(
    private val isTrackErrorPopupShownEnabled: IsTrackErrorPopupShownEnabled,
    private val trackError: TrackError
) {

    fun trackPopupShown(errorReferral: String) =
        trackErrorIfEnabled(errorReferral, ReferralType.POPUP)

    fun trackToastShown(errorReferral: String) =
        trackErrorIfEnabled(errorReferral, ReferralType.TOAST)

    private fun trackErrorIfEnabled(errorReferral: String, type: ReferralType) =
        observeTrackErrorPopupShownEnabled()
            .flatMapCompletable { trackError(errorReferral, type) }

    private fun observeTrackErrorPopupShownEnabled(): Maybe<Boolean> =
        isTrackErrorPopupShownEnabled()
            .filter(EnabledFilter)

    /**
     * Identity predicate that keeps true and drops false, so a disabled check ends the chain
     * empty.
     */
    private object EnabledFilter: Predicate<Boolean> {
        override fun test(it: Boolean): Boolean = it
    }
}

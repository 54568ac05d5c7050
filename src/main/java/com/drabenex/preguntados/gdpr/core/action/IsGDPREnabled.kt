/*
 * Decides whether the GDPR popup should show. If the terms are accepted it emits false. Otherwise
 * it looks up the is_gdpr_popup_enabled toggle and emits that toggle's enabled flag, falling back
 * to false on error.
 */
package com.drabenex.preguntados.gdpr.core.action

import com.drabenex.gamescommon.gdpr.TermsOfUseService
import com.drabenex.preguntados.gdpr.core.model.Toggle
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class IsGDPREnabled(private val termsOfUseService: TermsOfUseService,
    private val toggleService: GDPRToggleService) {

    // Once the terms are accepted the popup is never enabled; otherwise the remote toggle decides.
    operator fun invoke(): Single<Boolean> {
        // This check runs when invoke is called, not when the Single is subscribed.
        val hasAcceptedTerms = termsOfUseService.hasAcceptedTerms()
        return if (!hasAcceptedTerms) {
            findPopupEnabled()
        } else {
            // hasAcceptedTerms is true on this branch, so this always emits false.
            Single.fromCallable { !hasAcceptedTerms }
        }
    }

    fun findPopupEnabled(): Single<Boolean> {
        return toggleService.findToggle(GDPRToggle)
            .map(ToggleEnabledMapper)
            .onErrorReturn { defaultValue() }
    }

    fun defaultValue() = false

    private object ToggleEnabledMapper : Function<Toggle, Boolean> {

        override fun apply(toggle: Toggle): Boolean {
            return toggle.enabled
        }
    }

}

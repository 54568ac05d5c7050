package com.drabenex.preguntados.gdpr.core.action

import com.drabenex.gamescommon.gdpr.TermsOfUseService
import com.drabenex.preguntados.gdpr.core.model.Toggle
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import ht.d0_2
import lt.o_2

class IsGDPREnabled(private val termsOfUseService: TermsOfUseService,
    private val toggleService: GDPRToggleService) {

    // Once the terms are accepted the popup is never enabled; otherwise the remote toggle decides.
    operator fun invoke(): d0_2<Boolean> {
        val hasAcceptedTerms = termsOfUseService.hasAcceptedTerms()
        return if (!hasAcceptedTerms) {
            findPopupEnabled()
        } else {
            // hasAcceptedTerms is true on this branch, so the result is always false.
            d0_2.v { !hasAcceptedTerms }
        }
    }

    fun findPopupEnabled(): d0_2<Boolean> {
        return toggleService.findToggle(GDPRToggle)
            .z(ToggleEnabledMapper)
            .D { defaultValue() }
    }

    /**
     * Falls back to off, so the popup stays hidden whenever the default applies.
     */
    fun defaultValue() = false

    /**
     * Reduces the toggle to its enabled flag; nothing else is read.
     */
    private object ToggleEnabledMapper : o_2<Toggle, Boolean> {

        override fun apply(toggle: Toggle): Boolean {
            return toggle.enabled
        }
    }

}

/*
 * Builds IsGDPREnabled actions that share one terms-of-use service but use different toggle
 * sources: dashboard actions query the API toggle service, and login actions query the anonymous
 * one.
 */
package com.drabenex.preguntados.gdpr.core.factory

import com.drabenex.gamescommon.gdpr.TermsOfUseService
import com.drabenex.preguntados.gdpr.core.action.IsGDPREnabled
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService

/**
 * Each provide call builds a new action.
 */
class ActionFactory(private val apiToggleService: GDPRToggleService,
                    private val anonymousApiToggleService: GDPRToggleService,
                    private val termsOfUseService: TermsOfUseService) {

    //Dashboard methods
    fun provideDashboardIsGDPREnabled() = IsGDPREnabled(termsOfUseService, apiToggleService)

    //Login methods
    fun provideLoginIsGDPREnabled() = IsGDPREnabled(termsOfUseService, anonymousApiToggleService)
}

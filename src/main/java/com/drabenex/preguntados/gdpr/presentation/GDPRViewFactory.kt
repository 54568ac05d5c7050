/*
 * Builds GDPR presenters for the dashboard and login screens, and all of them share one
 * ActionFactory created on first use.
 */
package com.drabenex.preguntados.gdpr.presentation

import com.drabenex.gamescommon.gdpr.TermsOfUseServiceFactory
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.gdpr.core.factory.ActionFactory
import com.drabenex.preguntados.gdpr.core.factory.ServiceFactory

object GDPRViewFactory {

    /**
     * lazy delays building services and reading the Android context until the first presenter is
     * requested. Its default synchronized mode creates the factory only once.
     */
    private val actionFactory by lazy { createActionFactory() }

    private fun createActionFactory(): ActionFactory {
        val apiToggleService = ServiceFactory.provideAPIToggleService()
        val anonymousApiToggleService = ServiceFactory.provideAnonymousAPIToggleService()
        val termsOfUseService = TermsOfUseServiceFactory.instance(AndroidComponentsFactory.provideContext())

        return ActionFactory(apiToggleService, anonymousApiToggleService, termsOfUseService)
    }

    @JvmStatic
    fun providePresenterForDashboard(view: GDPRView): GDPRPresenter =
        GDPRPresenter(view, actionFactory.provideDashboardIsGDPREnabled())

    @JvmStatic
    fun providePresenterForLogin(view: GDPRView): GDPRPresenter =
        GDPRPresenter(view, actionFactory.provideLoginIsGDPREnabled())

}

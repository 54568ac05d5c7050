/*
 * Wraps the toggles module's services in GDPRToggleService adapters and builds a new adapter on
 * every call.
 */
package com.drabenex.preguntados.gdpr.core.factory

import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import com.drabenex.preguntados.gdpr.infrastructure.service.APIToggleService
import com.drabenex.preguntados.gdpr.infrastructure.service.AnonymousAPIToggleService
import com.drabenex.preguntados.toggles.TogglesModule

object ServiceFactory {

    fun provideAPIToggleService(): GDPRToggleService = APIToggleService(TogglesModule.getTogglesService())

    /**
     * Reads the anonymous service as a module property rather than through a getter.
     */
    fun provideAnonymousAPIToggleService(): GDPRToggleService = AnonymousAPIToggleService(TogglesModule.anonymousTogglesService)
}

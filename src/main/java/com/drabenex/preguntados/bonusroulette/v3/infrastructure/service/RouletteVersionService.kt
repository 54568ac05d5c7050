/*
 * Adapts AppVersion to the v2 AppVersionService interface, answering isPro by delegating straight
 * to the app version.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v2.core.service.AppVersionService
import com.drabenex.preguntados.factory.AppVersion

class RouletteVersionService(private val version: AppVersion) : AppVersionService {

    override fun isPro(): Boolean = version.isPro()
}

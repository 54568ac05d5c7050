/*
 * Reports pro status by delegating to the app's AppVersion, unlike DefaultVersionService, which
 * always answers false.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v2.core.service.AppVersionService
import com.drabenex.preguntados.factory.AppVersion

class RouletteVersionService(
    private val version: AppVersion
) : AppVersionService {
    override fun isPro() = version.isPro()
}

/*
 * App version service that always reports the app as not pro.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v2.core.service.AppVersionService

class DefaultVersionService : AppVersionService {
    override fun isPro(): Boolean = false
}

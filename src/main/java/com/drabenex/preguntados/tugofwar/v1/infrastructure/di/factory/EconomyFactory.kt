package com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory

import com.drabenex.preguntados.tugofwar.v1.core.repository.EconomyService
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.TugOfWarEconomyService

/**
 * A new economy service on every call; the right answers it takes are tagged with the referral.
 */
object EconomyFactory {

    fun service(referral: String): EconomyService = TugOfWarEconomyService(referral)
}

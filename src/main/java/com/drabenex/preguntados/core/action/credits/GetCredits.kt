/*
 * Use case that reads the current credit balance by delegating directly to the credits economy
 * service.
 */
package com.drabenex.preguntados.core.action.credits

import com.drabenex.preguntados.core.services.CreditsEconomyService
import com.drabenex.preguntados.economy.core.domain.model.Credits
import io.reactivex.Single

class GetCredits(private val economyService: CreditsEconomyService) {
    operator fun invoke(): Single<Credits> = economyService.get()
}

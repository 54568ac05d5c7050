/*
 * Use case that hands a given credit balance to the economy service; the returned Completable
 * reports whether that update succeeded.
 */
package com.drabenex.preguntados.core.action.credits

import com.drabenex.preguntados.core.services.CreditsEconomyService
import com.drabenex.preguntados.economy.core.domain.model.Credits
import io.reactivex.Completable

class UpdateCredits(private val economyService: CreditsEconomyService) {
    operator fun invoke(credits: Credits): Completable {
        return economyService.update(credits)
    }
}

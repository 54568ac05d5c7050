/*
 * Claims the stored current booster for the running game and pays for it. The steps run in order:
 * load the booster, check the balance, claim it with the service for the game id, then discount
 * its price. An error at any step stops the chain, so nothing is charged unless the claim
 * succeeds.
 */
package com.drabenex.preguntados.survival.v2.booster.core.action

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.booster.core.repository.CurrentBoosterRepository
import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdRepository
import com.drabenex.preguntados.survival.v2.booster.core.service.BoosterService
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ClaimBooster(
    private val boosterService: BoosterService,
    private val gameIdRepository: GameIdRepository,
    private val currentBoosterRepository: CurrentBoosterRepository,
    private val economyService: EconomyService
) {

    operator fun invoke(): Completable =
        findCurrentBooster()
            .flatMapCompletable { booster ->
                ensureEnoughCredits(booster)
                    .andThen(claimForGame())
                    .andThen(discountBooster(booster))
            }

    private fun findCurrentBooster(): Single<Booster> =
        Single.fromCallable { currentBoosterRepository.find() ?: throw ClaimBoosterException() }

    private fun ensureEnoughCredits(booster: Booster): Completable =
        Completable.fromAction {
            with(booster.price) {
                // Only a balance below the price fails. For example, a balance of 50 against a
                // price of 50 passes, and 49 throws NotEnoughCreditsException.
                if (getBalance(currencyType) < amount) {
                    throw NotEnoughCreditsException()
                }
            }
        }

    private fun claimForGame(): Completable =
        gameIdRepository.find().flatMapCompletable { gameId -> boosterService.claim(gameId) }


    private fun discountBooster(booster: Booster): Completable =
        Completable.fromCallable { economyService.discount(booster.price) }

    /**
     * Public balance lookup for one currency. The returned amount is compared against the booster
     * price.
     */
    fun getBalance(type: CurrencyType): Long = economyService.find(type).amount
}

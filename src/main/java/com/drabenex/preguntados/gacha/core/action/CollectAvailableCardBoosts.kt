/*
 * Collects pending card boosts from the gacha service, credits their rewards to the account, then
 * emits the collected list.
 */
package com.drabenex.preguntados.gacha.core.action

import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost
import com.drabenex.preguntados.gacha.core.service.GachaService
import com.drabenex.preguntados.gacha.core.service.account.AccountService
import ht.Completable
import ht.Single

class CollectAvailableCardBoosts(
    private val gachaService: GachaService,
    private val accountService: AccountService) {

    operator fun invoke(): Single<List<CollectedCardBoost>> {
        // The list is emitted only after crediting completes, so a credit failure fails the whole
        // Single.
        return gachaService.collectAvailableCardBoosts()
            .flatMap { list -> creditCollectedRewards(list).andThen(Single.just(list)) }
    }

    fun creditCollectedRewards(list: List<CollectedCardBoost>): Completable = accountService.creditReward(
        list.mapNotNull { it.reward }
    )

}

/*
 * Finds the booster price in two steps: the repository's banner is wrapped as a BoosterPromo, then
 * the shop service is asked for that promo's price. flatMap chains the service's Single, so a
 * price is emitted only after both steps succeed, and a failure in either ends the chain with that
 * error.
 */
package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.model.Price
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterBannerRepository
import com.drabenex.preguntados.rankingbooster.domain.service.RankingBoosterShopService

import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Function

class GetBoosterPrice(private val boosterBannerRepository: BoosterBannerRepository,
                      private val rankingBoosterShopService: RankingBoosterShopService) {

    operator fun invoke(): Single<Price> =
            boosterBannerRepository
                    .get()
                    .map(BannerToPriceBoosterPromo)
                    .flatMap(PromoToPriceFetcher(rankingBoosterShopService))


    /**
     * Same banner-to-promo mapping as in FindBoosterPromo, declared separately within this action.
     */
    object BannerToPriceBoosterPromo : Function<PlacementsModule.Banner, BoosterPromo> {

        override fun apply(t: PlacementsModule.Banner): BoosterPromo = BoosterPromo(t)
    }


    /**
     * A class rather than an object because it must carry the service injected into the action.
     */
    class PromoToPriceFetcher(private val service: RankingBoosterShopService) :
            Function<BoosterPromo, Single<Price>> {

        override fun apply(promo: BoosterPromo): Single<Price> = service.getPrice(promo)
    }
}

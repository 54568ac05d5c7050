package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterBannerRepository
import com.drabenex.preguntados.rankingbooster.domain.service.RankingBoosterShopService

import ht.b_2

import lt.o_2

class PurchaseBoosterPromo(private val rankingBoosterShopService: RankingBoosterShopService,
                           private val boosterBannerRepository: BoosterBannerRepository) {

    /**
     * This buys the promo described by the banner the repository returns. Callers receive the shop
     * service's purchase result.
     */
    operator fun invoke(): b_2 =
            boosterBannerRepository
                    .get()
                    .z(BannerToPurchasePromo)
                    .r(PromoToPurchaseCompletable(rankingBoosterShopService))


    object BannerToPurchasePromo : o_2<PlacementsModule.Banner, BoosterPromo> {

        override fun apply(t: PlacementsModule.Banner): BoosterPromo = BoosterPromo(t)
    }


    /**
     * It holds the shop service, so each invoke creates a new instance instead of sharing an
     * object.
     */
    class PromoToPurchaseCompletable(private val service: RankingBoosterShopService)
        : o_2<BoosterPromo, b_2> {

        override fun apply(promo: BoosterPromo): b_2 = service.purchase(promo)
    }
}

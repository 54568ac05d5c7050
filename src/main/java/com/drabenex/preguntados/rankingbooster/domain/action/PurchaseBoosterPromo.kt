/*
 * Buys the promoted booster by reading the current banner, converting it to a BoosterPromo and
 * handing that to the shop service's purchase call. flatMapCompletable turns the Single into a
 * Completable that finishes when the purchase does; if the banner lookup fails, purchase is never
 * called and the error is passed on.
 */
package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterBannerRepository
import com.drabenex.preguntados.rankingbooster.domain.service.RankingBoosterShopService

import io.reactivex.rxjava3.core.Completable

import io.reactivex.rxjava3.functions.Function

class PurchaseBoosterPromo(private val rankingBoosterShopService: RankingBoosterShopService,
                           private val boosterBannerRepository: BoosterBannerRepository) {

    operator fun invoke(): Completable =
            boosterBannerRepository
                    .get()
                    .map(BannerToPurchasePromo)
                    .flatMapCompletable(PromoToPurchaseCompletable(rankingBoosterShopService))


    /**
     * Stateless mapper, the same conversion that the other promo actions use.
     */
    object BannerToPurchasePromo : Function<PlacementsModule.Banner, BoosterPromo> {

        override fun apply(t: PlacementsModule.Banner): BoosterPromo = BoosterPromo(t)
    }


    /**
     * Holds the injected service, which is why it is a class while the mapper above is an object.
     */
    class PromoToPurchaseCompletable(private val service: RankingBoosterShopService)
        : Function<BoosterPromo, Completable> {

        override fun apply(promo: BoosterPromo): Completable = service.purchase(promo)
    }
}

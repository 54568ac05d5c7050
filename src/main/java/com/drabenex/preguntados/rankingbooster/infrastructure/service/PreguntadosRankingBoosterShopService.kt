/*
 * Prices and buys a booster promo by its SKU through the Shop object. Both operations first wait
 * for the product list fetch to complete, and only then issue the Shop call. If that fetch errors,
 * the Shop call never starts, and the error reaches the caller instead. The product fetch is an
 * RxJava 2 stream, so productsLoaded turns it into an RxJava 3 Completable before the two are
 * chained.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.service

import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.model.Price
import com.drabenex.preguntados.rankingbooster.domain.service.RankingBoosterShopService
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider
import com.drabenex.shop.Shop
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PreguntadosRankingBoosterShopService(private val shop: Shop = Shop) :
    RankingBoosterShopService {

    override fun getPrice(boosterPromo: BoosterPromo): Single<Price> {
        // andThen subscribes to the Shop price request only after productsLoaded completes.
        // PriceMapper then turns the library price into the domain Price.
        return productsLoaded()
            .andThen(Shop.getPrice(boosterPromo.sku).map(PriceMapper))
    }

    override fun purchase(boosterPromo: BoosterPromo): Completable {
        // A new product fetch chain is built on each purchase call. The purchase is not subscribed
        // until that chain completes.
        return productsLoaded()
            .andThen(
                Shop.purchase(
                    boosterPromo.sku,
                    "banner",
                    "minishop"
                )
            )
    }

    /**
     * The product list fetch (an RxJava 2 stream) as an RxJava 3 Completable, its items discarded.
     */
    private fun productsLoaded(): Completable =
        Completable.fromPublisher(
            ProductRepositoryInstanceProvider.provide()
                .findAll()
                .ignoreElements()
                .toFlowable<Any>()
        )
}

package com.drabenex.preguntados.rankingbooster.infrastructure.service

import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.model.Price
import com.drabenex.preguntados.rankingbooster.domain.service.RankingBoosterShopService
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider
import com.drabenex.shop.Shop
import ht.b_2
import ht.d0_2

/**
 * Talks to Shop directly.
 */
class PreguntadosRankingBoosterShopService(private val shop: Shop = Shop) :
    RankingBoosterShopService {

    /**
     * Runs the product list fetch before the price lookup and discards its items.
     */
    override fun getPrice(boosterPromo: BoosterPromo): d0_2<Price> {
        return ProductRepositoryInstanceProvider.provide()
            .findAll()
            .ignoreElements()
            .g(Shop.getPrice(boosterPromo.sku).z(PriceMapper))
    }

    /**
     * Runs the product list fetch before the purchase and discards its items.
     */
    override fun purchase(boosterPromo: BoosterPromo): b_2 {
        return ProductRepositoryInstanceProvider.provide()
            .findAll()
            .ignoreElements()
            .d(
                Shop.purchase(
                    boosterPromo.sku,
                    "banner",
                    "minishop"
                )
            )
    }
}

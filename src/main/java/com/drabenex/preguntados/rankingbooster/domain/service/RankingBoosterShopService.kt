package com.drabenex.preguntados.rankingbooster.domain.service

import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.model.Price
import ht.b_2
import ht.d0_2

/**
 * Price lookup and purchase of the product behind a booster promo.
 */
interface RankingBoosterShopService {

    fun getPrice(boosterPromo: BoosterPromo): d0_2<Price>

    fun purchase(boosterPromo: BoosterPromo): b_2
}

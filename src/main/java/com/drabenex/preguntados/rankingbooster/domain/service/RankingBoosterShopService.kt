/*
 * Declares shop operations keyed by a booster promo: an asynchronous price lookup, and a purchase
 * that reports only completion or error.
 */
package com.drabenex.preguntados.rankingbooster.domain.service

import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.model.Price
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface RankingBoosterShopService {

    fun getPrice(boosterPromo: BoosterPromo): Single<Price>

    fun purchase(boosterPromo: BoosterPromo): Completable
}

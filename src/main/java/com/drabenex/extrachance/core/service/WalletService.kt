/*
 * Spends typed Coins or Credits amounts, each returning a Completable, unlike the raw Long amounts
 * of ExtraChanceInventoryService.
 */
package com.drabenex.extrachance.core.service

import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.Credits

import io.reactivex.rxjava3.core.Completable

interface WalletService {

    fun consumeCoins(coins: Coins): Completable
    fun consumeCredits(credits: Credits): Completable

}

/*
 * Spends coins or credits given as raw Long amounts, each returning a Completable.
 */
package com.drabenex.extrachance.core.service

import io.reactivex.rxjava3.core.Completable

interface ExtraChanceInventoryService {

    fun consumeCoins(value: Long): Completable
    fun consumeCredits(value: Long): Completable

}

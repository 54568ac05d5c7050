/*
 * Keeps an ExtraChance through RxJava: get is a Maybe that may complete empty, put returns a
 * Completable, and clean is a plain call.
 */
package com.drabenex.extrachance.core.repository

import com.drabenex.extrachance.core.domain.model.ExtraChance

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface ExtraChanceRepository {

    fun get(): Maybe<ExtraChance>
    fun put(extraChance: ExtraChance): Completable
    fun clean()

}

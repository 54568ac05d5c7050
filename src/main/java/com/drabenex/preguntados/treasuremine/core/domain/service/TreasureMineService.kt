/*
 * Exposes the mine's operations as RxJava types: summary and supported features each arrive as a
 * Single, while collecting a reward is a Completable with no value.
 */
package com.drabenex.preguntados.treasuremine.core.domain.service

import com.drabenex.preguntados.treasuremine.core.domain.model.Summary
import com.drabenex.preguntados.treasuremine.core.domain.model.SupportedFeatures
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TreasureMineService {
    fun getSummary(): Single<Summary>
    fun getSupportedFeatures(): Single<SupportedFeatures>
    fun collectReward(): Completable
}

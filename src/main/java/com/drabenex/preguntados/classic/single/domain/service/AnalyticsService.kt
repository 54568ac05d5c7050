package com.drabenex.preguntados.classic.single.domain.service

import com.drabenex.preguntados.classic.single.domain.model.ErrorReferral
import io.reactivex.rxjava3.core.Completable

/**
 * trackTurnFinished returns nothing, unlike the other methods, which return a Completable.
 */
interface AnalyticsService {
    fun trackErrorShown(errorReferral: ErrorReferral): Completable
    fun registerFeatureStarted(feature: String): Completable
    fun registerFeatureLoaded(feature: String): Completable
    fun trackTurnFinished(success: Boolean, turnId: Long, why: String, duration: Long)
}

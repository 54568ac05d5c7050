package com.drabenex.preguntados.classic.single.domain.service

import com.drabenex.preguntados.classic.single.domain.model.ErrorReferral
import ht.b_2

/**
 * trackTurnFinished returns nothing, unlike the other methods, which return b_2.
 */
interface AnalyticsService {
    fun trackErrorShown(errorReferral: ErrorReferral): b_2
    fun registerFeatureStarted(feature: String): b_2
    fun registerFeatureLoaded(feature: String): b_2
    fun trackTurnFinished(success: Boolean, turnId: Long, why: String, duration: Long)
}

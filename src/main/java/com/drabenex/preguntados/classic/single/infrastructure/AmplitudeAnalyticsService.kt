/*
 * Implements the classic mode's AnalyticsService by forwarding to the app's feature analyzer,
 * popup error tracker and PreguntadosAnalytics, each with the context given at construction. The
 * Completable methods wrap their work in fromCallable, so nothing is recorded until something
 * subscribes, and each subscription records again. trackTurnFinished is not deferred and tracks
 * immediately.
 */
package com.drabenex.preguntados.classic.single.infrastructure

import android.content.Context
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.analytics.di.AnalyticsModule
import com.drabenex.preguntados.analytics.popuperrortracker.PopupErrorReferral
import com.drabenex.preguntados.classic.single.domain.model.ErrorReferral
import com.drabenex.preguntados.classic.single.domain.model.ReferralType
import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService
import io.reactivex.rxjava3.core.Completable

class AmplitudeAnalyticsService(private val context: Context): AnalyticsService {

    override fun registerFeatureLoaded(feature: String): Completable {
        return Completable.fromCallable { AnalyticsModule.usingFeatureAnalyzer()
            .trackFeatureLoaded(context, feature) }
    }

    override fun registerFeatureStarted(feature: String): Completable {
        return Completable.fromCallable { AnalyticsModule.usingFeatureAnalyzer().recordFeatureStarted(feature) }
    }

    override fun trackErrorShown(referral: ErrorReferral): Completable {
        return Completable.fromCallable { AnalyticsModule.usingPopupErrorTracker()
            .track(context, referral.toPopupErrorReferral()) }
    }

    /**
     * Exhaustive when with no else: adding a ReferralType constant stops compilation until a
     * branch maps it. Both branches pass the same feature and failedIn values.
     */
    private fun ErrorReferral.toPopupErrorReferral(): PopupErrorReferral {
        return when (type) {
            ReferralType.POPUP -> PopupErrorReferral.fromPopup(feature, failedIn)
            ReferralType.TOAST -> PopupErrorReferral.fromToast(feature, failedIn)
        }
    }

    override fun trackTurnFinished(won: Boolean, elapsed: Long, opponentType: String, turnTime: Long) {
        PreguntadosAnalytics.trackTurnFinished(context, won, elapsed, opponentType)
    }
}

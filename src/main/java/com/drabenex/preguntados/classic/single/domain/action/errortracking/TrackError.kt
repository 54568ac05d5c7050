/*
 * Reports an error being shown to the analytics service, always tagging it with the fixed mode
 * "classic" alongside the caller's referral text and type, and returns that service's Completable.
 */
package com.drabenex.preguntados.classic.single.domain.action.errortracking

import com.drabenex.preguntados.classic.single.domain.model.ErrorReferral
import com.drabenex.preguntados.classic.single.domain.model.ReferralType
import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService
import io.reactivex.rxjava3.core.Completable

class TrackError(private val analyticsService: AnalyticsService) {

    operator fun invoke(referral: String, type: ReferralType): Completable = analyticsService.trackErrorShown(
        ErrorReferral("classic", referral, type)
    )
}

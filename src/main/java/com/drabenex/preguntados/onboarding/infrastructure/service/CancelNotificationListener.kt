/*
 * Wraps another OnboardingFinishedListener so that finishing first cancels any pending onboarding
 * notification and then delegates; cancelExpiration is passed straight through without touching
 * notifications.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.onboarding.OnboardingFinishedListener
import com.drabenex.preguntados.onboarding.domain.service.NotificationService

internal class CancelNotificationListener(
    private val notificationService: NotificationService,
    private val delegateListener: OnboardingFinishedListener
) : OnboardingFinishedListener {

    override fun cancelExpiration() {
        delegateListener.cancelExpiration()
    }

    override suspend fun finish() {
        notificationService.cancel()
        delegateListener.finish()
    }
}

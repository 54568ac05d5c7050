/*
 * Schedules the reminder notification and the onboarding expiration countdown from a challenge's
 * deadline, both measured from clock.now(). The notification fires a configured lead time before
 * the deadline. It is replaced only on the first call or after the onboarding stage has changed,
 * which is tracked through alreadyScheduled and a status snapshot, so this scheduler keeps state
 * across calls.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.onboarding.OnboardingFinishedListener
import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.drabenex.preguntados.onboarding.domain.model.OnboardingStatus
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository
import com.drabenex.preguntados.onboarding.domain.service.ChallengeNotificationScheduler
import com.drabenex.preguntados.onboarding.domain.service.Clock
import com.drabenex.preguntados.onboarding.domain.service.NotificationService
import com.drabenex.preguntados.onboarding.domain.service.OnboardingExpirationService

internal class OnboardingChallengeNotificationScheduler(
    private val notificationService: NotificationService,
    private val clock: Clock,
    private val isOnboardingNotificationEnabled: () -> Boolean,
    private val notificationTimeConfiguration: () -> Long,
    private val onboardingExpirationService: OnboardingExpirationService,
    private val onboardingFinishedListener: OnboardingFinishedListener,
    private val onboardingStatusRepository: OnboardingStatusRepository
) : ChallengeNotificationScheduler {
    private var alreadyScheduled = false
    private var onboardingStatus: OnboardingStatus? = null
    override suspend fun schedule(challenge: Challenge) {
        challenge
            .scheduleNotification()
        // The snapshot is taken after scheduleNotification, so on the next call hasStageChanged
        // compares this call's stage with the repository's current one.
        onboardingStatus = onboardingStatusRepository.get()
        challenge
            .calculateExpirationTime()
            .takeIf { it.isPositive() && challenge.hasMissions() }
            ?.let {
                onboardingExpirationService.schedule(it, onboardingFinishedListener)
            }
    }

    private fun Challenge.calculateExpirationTime() = deadline - clock.now()

    private fun Challenge.calculateNotificationTime() =
        calculateExpirationTime() - notificationTimeConfiguration()

    private fun Challenge.scheduleNotification() {
        if (!isOnboardingNotificationEnabled()) return
        // With 10,000 ms left and a 3,000 ms lead, the delay is 7,000; a lead of 10,000 or more
        // gives no notification. shouldSchedule runs only when the delay is positive.
        calculateNotificationTime()
            .takeIf { it.isPositive() && shouldSchedule() }
            ?.let { notificationDelay ->
                notificationService.cancel()
                notificationService.schedule(notificationDelay)
                alreadyScheduled = true
            }
    }

    private fun shouldSchedule() = !alreadyScheduled || hasStageChanged()

    private fun hasStageChanged() = onboardingStatus?.stages?.current != onboardingStatusRepository.get()?.stages?.current

    private fun Challenge.hasMissions() = missions.isNotEmpty()

    private fun Long.isPositive() = this > 0
}

/*
 * Suspending contract that schedules a notification for a given Challenge.
 */
package com.drabenex.preguntados.onboarding.domain.service

import com.drabenex.preguntados.onboarding.domain.model.Challenge

interface ChallengeNotificationScheduler {
    suspend fun schedule(challenge: Challenge)
}

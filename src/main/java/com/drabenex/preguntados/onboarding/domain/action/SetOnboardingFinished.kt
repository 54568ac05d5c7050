/*
 * Completes or advances onboarding. Invoke first cancels the pending expiration, then reads the
 * stored status once. A status in the first of two stages is saved again as stage two. Any other
 * status, including null, is cleared, marked in the ranking tutorial for new users, and tracked as
 * finished. The tutorial check uses the status read before clearing.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.OnboardingRankingTutorialRepository
import com.drabenex.preguntados.onboarding.domain.model.OnboardingStage
import com.drabenex.preguntados.onboarding.domain.model.OnboardingStageType
import com.drabenex.preguntados.onboarding.domain.model.OnboardingStatus
import com.drabenex.preguntados.onboarding.domain.model.OnboardingType
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository
import com.drabenex.preguntados.onboarding.domain.service.OnboardingExpirationService
import com.drabenex.preguntados.onboarding.domain.service.OnboardingTrackingService

class SetOnboardingFinished(
    private val onboardingStatusRepository: OnboardingStatusRepository,
    private val onboardingExpirationService: OnboardingExpirationService,
    private val onboardingTrackingService: OnboardingTrackingService,
    private val rankingTutorialRepository: OnboardingRankingTutorialRepository
) {

    operator fun invoke() {
        cancelExpiration()
        finish()
    }

    /**
     * Cancels the expiration without touching the stored status or tracking.
     */
    fun cancelExpiration() {
        onboardingExpirationService.cancel()
    }

    /**
     * Example: total 2 with current FIRST is saved as SECOND with total 2. SECOND, missing stages
     * or a null status takes the else branch.
     */
    fun finish() {
        val onboardingStatus = onboardingStatusRepository.get()
        if (isInFirstOfTwoStages(onboardingStatus)) {
            // Safe to unwrap, because the check above is true only for a non-null status with
            // stages.
            setSecondStage(onboardingStatus!!)
        } else {
            clearOnboardingStatus()
            markRankingTutorialIfNewUser(onboardingStatus)
            onboardingTrackingService.trackUserFinishedOnboarding()
        }
    }

    private fun clearOnboardingStatus() = onboardingStatusRepository.clear()

    private fun markRankingTutorialIfNewUser(status: OnboardingStatus?) {
        if (status?.type == OnboardingType.NEW_USER) {
            rankingTutorialRepository.saveTutorialShown()
        }
    }

    private fun isInFirstOfTwoStages(status: OnboardingStatus?): Boolean =
        status?.stages != null
            && status.stages.total == TOTAL_STAGES
            && status.stages.current == OnboardingStageType.FIRST

    private fun setSecondStage(onboardingStatus: OnboardingStatus) {
        onboardingStatus.copy(stages = OnboardingStage(OnboardingStageType.SECOND, onboardingStatus.stages!!.total))
            .also { onboardingStatusRepository.put(it) }
    }

    private companion object {
        const val TOTAL_STAGES = 2
    }
}

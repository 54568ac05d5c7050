/*
 * Holds four provider lambdas that initialize stores and that the first four provide methods
 * invoke on every call, so whatever the lambda returns at that moment is what callers get. The
 * remaining provide methods take a Context and pass it on to OnboardingDI instead of reading the
 * stored lambdas. isUserInOnboarding and findCurrentOnboardingProgress build on those DI results,
 * running one action and returning its answer. The order of calls matters: initialize must run
 * before any of the four app-supplied providers is asked for.
 */
package com.drabenex.preguntados.onboarding

import android.content.Context
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboarding
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboardingNewUserSecondStage
import com.drabenex.preguntados.onboarding.domain.action.GetOnboardingStatus
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository
import com.drabenex.preguntados.onboarding.domain.service.OnboardingExpirationService
import com.drabenex.preguntados.onboarding.domain.service.OnboardingTrackingService
import com.drabenex.preguntados.onboarding.infrastructure.model.OnboardingChallengeStatus

/**
 * The onboarding module's entry point: the application hands in, at start, the parts that the app
 * owns (dashboard exit tracking, the finished listener, the welcome back booster and the ranking
 * tutorial flag); the rest is built by OnboardingDI.
 */
object OnboardingModule {

    /**
     * Kept as lambdas rather than instances: each provide call invokes the lambda again, so the
     * app decides at call time what comes back, and nothing is fixed when initialize runs.
     */
    private lateinit var dashboardExitTrackerProvider: () -> DashboardExitTracker
    private lateinit var onboardingFinishedListenerProvider: () -> OnboardingFinishedListener
    private lateinit var getWelcomeBackBoosterProvider: () -> OnboardingGetWelcomeBackBooster
    private lateinit var rankingTutorialRepositoryProvider: () -> OnboardingRankingTutorialRepository

    @JvmStatic
    fun initialize(
        dashboardExitTracker: () -> DashboardExitTracker,
        onboardingFinishedListener: () -> OnboardingFinishedListener,
        getWelcomeBackBooster: () -> OnboardingGetWelcomeBackBooster,
        rankingTutorialRepository: () -> OnboardingRankingTutorialRepository
    ) {
        dashboardExitTrackerProvider = dashboardExitTracker
        onboardingFinishedListenerProvider = onboardingFinishedListener
        getWelcomeBackBoosterProvider = getWelcomeBackBooster
        rankingTutorialRepositoryProvider = rankingTutorialRepository
    }

    fun provideDashboardExitTracker(): DashboardExitTracker = dashboardExitTrackerProvider()

    fun provideOnboardingFinishedListener(): OnboardingFinishedListener = onboardingFinishedListenerProvider()

    fun provideGetWelcomeBackBooster(): OnboardingGetWelcomeBackBooster = getWelcomeBackBoosterProvider()

    fun provideOnboardingRankingTutorialRepository(): OnboardingRankingTutorialRepository =
        rankingTutorialRepositoryProvider()

    /**
     * From here on the results do not depend on the lambdas stored by initialize; each call
     * delegates to OnboardingDI, with the given context where one is taken.
     */
    fun provideOnboardingExpirationService(): OnboardingExpirationService =
        OnboardingDI.provideOnboardingExpirationService()

    fun provideOnboardingStatusRepository(context: Context): OnboardingStatusRepository =
        OnboardingDI.providePreferencesOnboardingStatusRepository(context)

    fun provideOnboardingTrackingService(context: Context): OnboardingTrackingService =
        OnboardingDI.provideOnboardingTrackingService(context)

    fun provideCheckIfIsOnboardingNewUserSecondStage(context: Context): CheckIfIsOnboardingNewUserSecondStage =
        OnboardingDI.provideCheckIfIsOnboardingNewUserSecondStage(context)

    fun provideGetOnboardingStatus(context: Context): GetOnboardingStatus =
        OnboardingDI.provideGetOnboardingStatus(context)

    /**
     * The user is in onboarding while a status is stored for them.
     */
    fun isUserInOnboarding(context: Context): Boolean =
        CheckIfIsOnboarding(provideOnboardingStatusRepository(context))()

    /**
     * OnboardingDI returns an action for this context, which is invoked at once and its result
     * returned. Because the function suspends, callers need a coroutine.
     */
    suspend fun findCurrentOnboardingProgress(context: Context): OnboardingChallengeStatus =
        OnboardingDI.getOnboardingCompleteChallengeStatus(context)()
}

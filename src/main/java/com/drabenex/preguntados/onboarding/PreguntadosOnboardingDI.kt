/*
 * Assembles the app-side onboarding use cases, delegating to OnboardingModule for the shared
 * pieces and adding adapters for dashboard exit tracking, the welcome-back booster and the ranking
 * tutorial. Every provider builds a new object on each call. The status repository always comes
 * from the app-wide context given by AndroidComponentsFactory, never from a caller's context. The
 * functions marked @JvmStatic can be called from Java as static methods.
 */
package com.drabenex.preguntados.onboarding

import android.content.Context
import com.drabenex.preguntados.dashboard.di.DashboardDI
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.onboarding.core.action.GetOnboardingProgress
import com.drabenex.preguntados.onboarding.core.action.SetOnboardingStatus
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboarding
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboardingNewUser
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboardingNewUserSecondStage
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboardingReturningUser
import com.drabenex.preguntados.onboarding.domain.action.SetOnboardingFinished
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository
import com.drabenex.preguntados.onboarding.domain.service.OnboardingExpirationService
import com.drabenex.preguntados.onboarding.domain.service.OnboardingTrackingService
import com.drabenex.preguntados.onboarding.presentation.OnboardingPillPresenter
import com.drabenex.preguntados.onboarding.presentation.OnboardingView
import com.drabenex.preguntados.ranking.RankingModule
import com.drabenex.preguntados.ranking.infrastructure.RankingPreferencesFactory
import com.drabenex.preguntados.rankingbooster.PreguntadosGetWelcomeBackBooster
import com.drabenex.preguntados.toggles.TogglesModule

object PreguntadosOnboardingDI {

    @JvmStatic
    fun provideDashboardExitTracker() =
        PreguntadosDashboardExitTracker(DashboardDI.provideTrackExit())

    @JvmStatic
    fun provideGetWelcomeBackBooster() =
        PreguntadosGetWelcomeBackBooster(RankingModule.provideGetWelcomeBackRankingBooster())

    /**
     * Builds the chain listener, then SetOnboardingFinished, then status repository, expiration
     * service, tracking and tutorial repository, all anew on each call.
     */
    @JvmStatic
    fun provideOnboardingFinishedListener(context: Context) =
        PreguntadosOnboardingFinishedListener(provideSetOnboardingFinished(context))

    @JvmStatic
    fun provideRankingTutorialRepository() =
        PreguntadosRankingTutorialRepository(RankingPreferencesFactory.createTutorialPreferences())

    /**
     * Argument order must follow the SetOnboardingFinished constructor; the tracking service uses
     * the caller's context, but the status repository does not.
     */
    @JvmStatic
    fun provideSetOnboardingFinished(context: Context) = SetOnboardingFinished(
        provideOnboardingStatusRepository(),
        provideOnboardingExpirationService(),
        provideOnboardingTrackingService(context),
        provideOnboardingRankingTutorialRepository()
    )

    private fun provideOnboardingExpirationService(): OnboardingExpirationService = OnboardingModule.provideOnboardingExpirationService()

    private fun provideOnboardingRankingTutorialRepository(): OnboardingRankingTutorialRepository = OnboardingModule.provideOnboardingRankingTutorialRepository()

    /**
     * Ignores any caller context and uses the one from AndroidComponentsFactory.
     */
    private fun provideOnboardingStatusRepository(): OnboardingStatusRepository =
        OnboardingModule.provideOnboardingStatusRepository(AndroidComponentsFactory.provideContext())

    private fun provideOnboardingTrackingService(context: Context): OnboardingTrackingService =
        OnboardingModule.provideOnboardingTrackingService(context)

    fun provideCheckIfIsOnboarding() = CheckIfIsOnboarding(provideOnboardingStatusRepository())

    fun provideCheckIfIsOnboardingNewUser() = CheckIfIsOnboardingNewUser(provideOnboardingStatusRepository())

    fun provideCheckIfIsOnboardingNewUserSecondStage(): CheckIfIsOnboardingNewUserSecondStage =
        OnboardingModule.provideCheckIfIsOnboardingNewUserSecondStage(AndroidComponentsFactory.provideContext())

    fun provideCheckIfIsOnboardingReturningUser() =
        CheckIfIsOnboardingReturningUser(provideOnboardingStatusRepository())

    fun provideGetOnboardingProgress(context: Context): GetOnboardingProgress =
        GetOnboardingProgress(context)

    /**
     * Read on each call, with false passed to find for the missing case.
     */
    fun provideIsFlutterDashboardOnboardingEnabled(): Boolean =
        TogglesModule.getTogglesService()
            .find("is_flutter_dashboard_onboarding_enabled", false)
            .isEnabled()

    /**
     * Passes applicationContext to the progress action, so it does not keep the view's context.
     */
    fun provideOnboardingPillPresenter(context: Context, view: OnboardingView) =
        OnboardingPillPresenter(view, provideGetOnboardingProgress(context.applicationContext))

    fun provideSetOnboardingStatus() = SetOnboardingStatus(provideOnboardingStatusRepository())
}

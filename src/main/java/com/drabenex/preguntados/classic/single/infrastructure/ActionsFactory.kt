/*
 * Wires the classic single-player mode's actions and services out of app-wide modules, and Java
 * callers reach it through @JvmStatic methods. The power-up tutorial checks are built from Boolean
 * suppliers. Each lambda re-runs its toggle lookup, onboarding check or repository query every
 * time it is invoked, so results follow the current user and toggles at call time, not at
 * construction. Repositories, API clients and analytics services are created anew on each call.
 * The object holds only constants, so any persisted state lives behind the repositories
 * themselves.
 */
package com.drabenex.preguntados.classic.single.infrastructure

import com.drabenex.preguntados.analytics.amplitude.ClassicModeTrackerFactory
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository
import com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository.SharedPreferencesClassicTurnMetricsRepository
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.classic.single.domain.action.ObserveUpdatedMatches
import com.drabenex.preguntados.classic.single.domain.action.RateQuestionAction
import com.drabenex.preguntados.classic.single.domain.action.SendAnswerAction
import com.drabenex.preguntados.classic.single.domain.action.ShouldShowClassicReduced
import com.drabenex.preguntados.classic.single.domain.action.errortracking.IsTrackErrorPopupShownEnabled
import com.drabenex.preguntados.classic.single.domain.action.errortracking.TrackError
import com.drabenex.preguntados.classic.single.domain.action.powerups.CompleteRightAnswerTutorial
import com.drabenex.preguntados.classic.single.domain.action.powerups.IsPowerUpTutorialAvailable
import com.drabenex.preguntados.classic.single.domain.action.powerups.IsWrongAnswerAmountReached
import com.drabenex.preguntados.classic.single.domain.action.powerups.MarkBombTutorialWrongAnswer
import com.drabenex.preguntados.classic.single.domain.action.powerups.MarkRightAnswerTutorialWrongAnswer
import com.drabenex.preguntados.classic.single.domain.service.PopupErrorTrackingService
import com.drabenex.preguntados.classic.single.domain.service.PowerUpTutorialTrackingService
import com.drabenex.preguntados.classic.single.domain.service.TutorialTrackingService
import com.drabenex.preguntados.classic.single.infrastructure.repository.powerups.PreferencesBombTutorialFinishedRepository
import com.drabenex.preguntados.classic.single.infrastructure.repository.powerups.PreferencesRightAnswerTutorialFinishedRepository
import com.drabenex.preguntados.classic.single.presentation.UpdatedMatchesComponent
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.onboarding.PreguntadosOnboarding
import com.drabenex.preguntados.onboarding.PreguntadosOnboardingDI
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.game.category.infrastructure.service.LocalToggleService
import com.drabenex.preguntados.user.UserModule
import com.drabenex.preguntados.user.service.DefaultUserAccount

object ActionsFactory {

    /**
     * Toggle keys read through TogglesModule; every lookup below passes false alongside the key.
     */
    private const val IS_CLASSIC_GAME_POWERUP_RIGHT_ANSWER_TUTORIAL_ENABLED =
        "is_classic_game_powerup_right_answer_tutorial_enabled"
    private const val IS_RIGHT_ANSWER_SHORT_TUTORIAL_ENABLED = "is_right_answer_short_tutorial_enabled"
    private const val IS_RIGHT_ANSWER_SHORT_TUTORIAL_VARIANT_ENABLED = "is_right_answer_short_tutorial_variant_enabled"
    /**
     * Wrong-answer thresholds for the right-answer tutorial, chosen per call by
     * getRightAnswerWrongAnswerAmount. The default and short values are both 5, so only the
     * variant toggle changes the result, to 3.
     */
    private const val RIGHT_ANSWER_TUTORIAL_DEFAULT_WRONG_ANSWER_AMOUNT = 5
    private const val RIGHT_ANSWER_SHORT_TUTORIAL_WRONG_ANSWER_AMOUNT = 5
    private const val RIGHT_ANSWER_SHORT_TUTORIAL_VARIANT_WRONG_ANSWER_AMOUNT = 3

    /**
     * Fixed threshold passed to IsWrongAnswerAmountReached for the bomb tutorial; no toggle alters
     * it.
     */
    private const val BOMB_TUTORIAL_DEFAULT_WRONG_ANSWER_AMOUNT = 1

    /**
     * Returns a lambda rather than a value, so the bomb-tutorial state is read when the consumer
     * invokes it, not when the supplier is built.
     */
    @JvmStatic
    fun createBombTutorialFinishedSupplier(): () -> Boolean {
        return { isBombTutorialFinished() }
    }

    private fun isBombTutorialFinished(): Boolean {
        // Builds a fresh repository and resolves the current user id on every call, so a user
        // change between calls is reflected.
        return provideBombTutorialFinishedRepository().isFinishedBy(UserModule.provideUser().id)
    }

    /**
     * Same deferred pattern as the bomb supplier: the finished state is queried only when the
     * lambda runs.
     */
    @JvmStatic
    fun createRightAnswerTutorialFinishedSupplier(): () -> Boolean {
        return { isRightAnswerTutorialFinished() }
    }

    private fun isRightAnswerTutorialFinished(): Boolean {
        return provideRightAnswerTutorialFinishedRepository().isFinishedBy(UserModule.provideUser().id)
    }

    @JvmStatic
    fun createRightAnswerTutorialEnabledSupplier(): () -> Boolean {
        return { isRightAnswerTutorialEnabled() }
    }

    /**
     * Master toggle for the right-answer tutorial; it becomes the first supplier given to
     * IsPowerUpTutorialAvailable in createIsRightAnswerTutorialAvailable.
     */
    private fun isRightAnswerTutorialEnabled(): Boolean {
        return TogglesModule.getTogglesService()
            .find(IS_CLASSIC_GAME_POWERUP_RIGHT_ANSWER_TUTORIAL_ENABLED, false).isEnabled
    }

    @JvmStatic
    fun createOnboardingSupplier(): () -> Boolean {
        return { isOnboarding() }
    }

    private fun isOnboarding(): Boolean {
        // provideCheckIfIsOnboarding yields a function that is invoked here on each supplier call,
        // so the onboarding state is re-evaluated every time.
        return PreguntadosOnboardingDI.provideCheckIfIsOnboarding().invoke()
    }

    @JvmStatic
    fun createRightAnswerWrongAnswerAmountReachedSupplier(): () -> Boolean {
        return { isRightAnswerWrongAnswerAmountReached() }
    }

    /**
     * Constructs a new IsWrongAnswerAmountReached per call with the toggle-selected threshold and
     * invokes it at once, so the threshold is re-read from toggles on every check.
     */
    private fun isRightAnswerWrongAnswerAmountReached(): Boolean {
        return IsWrongAnswerAmountReached(
            provideRightAnswerTutorialFinishedRepository(),
            getRightAnswerWrongAnswerAmount(),
            ::getRightAnswerUserId
        ).invoke()
    }

    /**
     * Passed as a function reference, so IsWrongAnswerAmountReached resolves the user id itself
     * when it needs it.
     */
    private fun getRightAnswerUserId() = UserModule.provideUser().id

    /**
     * Order of checks matters: the short-tutorial toggle wins over the variant. For example, short
     * on and variant on gives 5; short off and variant on gives 3; both off gives 5.
     */
    private fun getRightAnswerWrongAnswerAmount(): Int {
        return when {
            isRightAnswerShortTutorialEnabled() -> RIGHT_ANSWER_SHORT_TUTORIAL_WRONG_ANSWER_AMOUNT
            isRightAnswerShortTutorialVariantEnabled() -> RIGHT_ANSWER_SHORT_TUTORIAL_VARIANT_WRONG_ANSWER_AMOUNT
            else -> RIGHT_ANSWER_TUTORIAL_DEFAULT_WRONG_ANSWER_AMOUNT
        }
    }

    /**
     * No instance is kept: each call constructs a new repository from the provided context.
     */
    @JvmStatic
    fun provideRightAnswerTutorialFinishedRepository(): PreferencesRightAnswerTutorialFinishedRepository {
        val context = AndroidComponentsFactory.provideContext()
        return PreferencesRightAnswerTutorialFinishedRepository(context)
    }

    @JvmStatic
    fun createObserveUpdatedMatches(): ObserveUpdatedMatches {
        // Combines the app-wide event bus with a freshly built turn-metrics repository.
        return ObserveUpdatedMatches(EventBusModule.getEventBus(), provideClassicTurnMetricsRepository())
    }

    /**
     * This and the other *UserId getters all return the same current user id. They are separate
     * functions passed by reference to different actions.
     */
    @JvmStatic
    fun getCurrentUserId(): String {
        return UserModule.provideUser().id
    }

    @JvmStatic
    fun getCompleteRightAnswerUserId(): String {
        return UserModule.provideUser().id
    }

    /**
     * Constant true, so the first supplier of the bomb IsPowerUpTutorialAvailable never reports
     * the power-up as unavailable.
     */
    @JvmStatic
    fun isBombPowerUpAvailable(): Boolean {
        return true
    }

    @JvmStatic
    fun createCompleteRightAnswerTutorial(): CompleteRightAnswerTutorial {
        return CompleteRightAnswerTutorial(
            provideRightAnswerTutorialFinishedRepository(),
            ::getCompleteRightAnswerUserId
        )
    }

    /**
     * Supplier order is feature available, onboarding, tutorial finished, then wrong-answer amount
     * reached. The right-answer version below keeps the same order with its own suppliers.
     */
    @JvmStatic
    fun createIsBombPowerUpTutorialAvailable(): IsPowerUpTutorialAvailable {
        return IsPowerUpTutorialAvailable(
            ::isBombPowerUpAvailable,
            createOnboardingSupplier(),
            createBombTutorialFinishedSupplier(),
            createBombWrongAnswerAmountReachedSupplier()
        )
    }

    @JvmStatic
    fun createIsRightAnswerTutorialAvailable(): IsPowerUpTutorialAvailable {
        return IsPowerUpTutorialAvailable(
            createRightAnswerTutorialEnabledSupplier(),
            createOnboardingSupplier(),
            createRightAnswerTutorialFinishedSupplier(),
            createRightAnswerWrongAnswerAmountReachedSupplier()
        )
    }

    /**
     * Writes through the same repository provider that the bomb availability checks read from.
     */
    @JvmStatic
    fun createMarkBombTutorialWrongAnswer(): MarkBombTutorialWrongAnswer {
        return MarkBombTutorialWrongAnswer(provideBombTutorialFinishedRepository(), ::getBombWrongAnswerUserId)
    }

    @JvmStatic
    fun createMarkRightAnswerTutorialWrongAnswer(): MarkRightAnswerTutorialWrongAnswer {
        return MarkRightAnswerTutorialWrongAnswer(
            provideRightAnswerTutorialFinishedRepository(),
            ::getRightAnswerWrongAnswerUserId
        )
    }

    /**
     * Pairs a toggle-gated check with the analytics tracker; both are built per call by the
     * private factories further down.
     */
    @JvmStatic
    fun createPopupTrackingService(): PopupErrorTrackingService {
        return PopupErrorTrackingService(createIsTrackErrorPopupShownEnabled(), createTrackError())
    }

    @JvmStatic
    fun createRateQuestion(): RateQuestionAction {
        // Each call creates a new Retrofit client via ApiServiceFactory.
        return RateQuestionAction(DefaultUserAccount, ApiServiceFactory.createClassicGame())
    }

    @JvmStatic
    fun createSendAnswer(): SendAnswerAction {
        // Gets its own AmplitudeAnalyticsService and a turn-metrics repository whose user id is
        // resolved through a function reference when needed.
        return SendAnswerAction(DefaultUserAccount,
            ApiServiceFactory.createClassicGame(),
            AmplitudeAnalyticsService(AndroidComponentsFactory.provideContext()),
            PreguntadosDataSourceFactory.provideDataSource(),
            ClassicModeTrackerFactory.create(),
            TogglesModule.getTogglesService(),
            provideClassicTurnMetricsRepository()
        )
    }

    @JvmStatic
    fun getBombWrongAnswerUserId(): String {
        return UserModule.provideUser().id
    }

    @JvmStatic
    fun getRightAnswerWrongAnswerUserId(): String {
        return UserModule.provideUser().id
    }

    @JvmStatic
    fun provideBombTutorialFinishedRepository(): PreferencesBombTutorialFinishedRepository {
        val context = AndroidComponentsFactory.provideContext()
        return PreferencesBombTutorialFinishedRepository(context)
    }

    /**
     * Hands the application context to the repository rather than whatever context provideContext
     * returns.
     */
    @JvmStatic
    fun provideClassicTurnMetricsRepository(): ClassicTurnMetricsRepository {
        return SharedPreferencesClassicTurnMetricsRepository(
            AndroidComponentsFactory.provideContext().applicationContext,
            ::getClassicTurnMetricsUserId
        )
    }

    @JvmStatic
    fun providePowerUpTutorialTrackingService(): TutorialTrackingService {
        return PowerUpTutorialTrackingService(AnalyticsFactory.createTrackEventAction())
    }

    /**
     * The three onboarding calls run when this method runs, and their results are what
     * ShouldShowClassicReduced receives.
     */
    @JvmStatic
    fun provideShouldShowClassicReduced(): ShouldShowClassicReduced {
        return ShouldShowClassicReduced(
            PreguntadosOnboarding.isOnboardingNewUser(),
            PreguntadosOnboarding.isOnboardingReturningUser(),
            PreguntadosOnboarding.isInSomeTypeOfOnboarding()
        )
    }

    @JvmStatic
    fun provideUpdatedMatchesComponent(): UpdatedMatchesComponent {
        return UpdatedMatchesComponent(createObserveUpdatedMatches())
    }

    /**
     * Returns a function reference, not the id, so the caller reads the current user each time it
     * invokes it.
     */
    @JvmStatic
    fun provideUserId(): () -> String {
        return ::getCurrentUserId
    }

    @JvmStatic
    private fun createIsTrackErrorPopupShownEnabled(): IsTrackErrorPopupShownEnabled {
        // The shared TogglesService is wrapped in LocalToggleService before the check uses it.
        return IsTrackErrorPopupShownEnabled(LocalToggleService(TogglesModule.getTogglesService()))
    }

    @JvmStatic
    private fun createTrackError(): TrackError {
        return TrackError(AmplitudeAnalyticsService(AndroidComponentsFactory.provideContext()))
    }

    /**
     * Checked first in getRightAnswerWrongAnswerAmount, so when it is on it decides the threshold
     * whatever the variant toggle says.
     */
    private fun isRightAnswerShortTutorialEnabled(): Boolean {
        return TogglesModule.getTogglesService().find(IS_RIGHT_ANSWER_SHORT_TUTORIAL_ENABLED, false).isEnabled
    }

    private fun isRightAnswerShortTutorialVariantEnabled(): Boolean {
        return TogglesModule.getTogglesService().find(IS_RIGHT_ANSWER_SHORT_TUTORIAL_VARIANT_ENABLED, false).isEnabled
    }

    private fun getClassicTurnMetricsUserId(): String {
        return UserModule.provideUser().id
    }

    private fun createBombWrongAnswerAmountReachedSupplier(): () -> Boolean {
        return { isBombWrongAnswerAmountReached() }
    }

    /**
     * Mirrors the right-answer check but uses the bomb repository and the fixed bomb threshold.
     */
    private fun isBombWrongAnswerAmountReached(): Boolean {
        return IsWrongAnswerAmountReached(
            provideBombTutorialFinishedRepository(),
            BOMB_TUTORIAL_DEFAULT_WRONG_ANSWER_AMOUNT,
            ::getBombWrongAnswerAmountUserId
        ).invoke()
    }

    private fun getBombWrongAnswerAmountUserId(): String {
        return UserModule.provideUser().id
    }
}

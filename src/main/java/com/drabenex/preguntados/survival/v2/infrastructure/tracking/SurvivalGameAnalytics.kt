/*
 * Implements SurvivalAnalytics by turning each call into a named event with string-valued
 * attributes, passed to the injected TrackEvent. Many events attach the current connection id from
 * ConnectionIdRepository, under either game_id or connection_id, and fall back to "undefined" when
 * none is found. Enum and numeric arguments are converted to lowercase or decimal strings before
 * sending. Error popups go to PopupErrorTracker instead, which is the only use of the Context. No
 * state is kept between calls, so the methods may be called in any order.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.tracking

import android.content.Context
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.popuperrortracker.PopupErrorReferral
import com.drabenex.preguntados.analytics.popuperrortracker.PopupErrorTracker
import com.drabenex.preguntados.survival.v2.core.domain.RewardType
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward
import java.util.Locale

class SurvivalGameAnalytics(
    private val trackEvent: TrackEvent,
    private val connectionIdRepository: ConnectionIdRepository,
    private val context: Context,
    private val popupErrorTracker: PopupErrorTracker
) : SurvivalAnalytics {

    /**
     * An error popup shown in survival, reported with the referral as its sub-placement.
     */
    override fun trackPopUpErrorShown(referral: String) {
        popupErrorTracker.track(context, PopupErrorReferral.fromPopup("survival", referral))
    }

    /**
     * description is the value sent as the placement attribute, and it need not match the constant
     * name: INFO is sent as "welcome".
     */
    enum class PlayButtonPlacement(val description: String) {
        INFO("welcome"),
        RANKING("ranking"),
        TUTORIAL("tutorial")
    }

    /**
     * Most event names share the sur_ prefix, but ECONOMY_CURRENCY_SPENT uses ecn_; a few events
     * pass their name as an inline literal instead of using a constant here.
     */
    private companion object {
        private const val SHOW_TUTORIAL = "sur_show_tutorial"
        private const val SHOW_TUTORIAL_STEP_TWO = "sur_show_tutorial_step_two"
        private const val INFO = "sur_info"
        private const val CLICK_PLAY = "sur_click_play"
        private const val ANSWER_SEND = "sur_answer_send"
        private const val CLICK_BUTTON = "sur_click_button"
        private const val COUNTDOWN = "sur_countdown"
        private const val SHOW_MINISHOP = "sur_show_minishop"
        private const val CLICK_BOOSTER = "sur_click_booster"
        private const val RENEW_ATTEMPTS = "sur_renew_attempts"
        private const val SHOW_BOOSTER = "sur_show_booster"
        private const val QUESTION_RECEIVED = "sur_question_received"
        private const val SHOW_TOAST_RA = "sur_show_toast_ra"
        private const val ANSWER = "sur_answer_question"
        private const val COLLECT = "sur_collect_season_reward"
        private const val NEW_QUESTION = "sur_new_question"
        private const val GAME_STATUS_RECEIVED = "sur_game_status_received"
        private const val SHOW_MINISHOP_RA = "sur_show_minishop_ra"
        private const val FINISH_GAME = "sur_game_finished"
        private const val ERROR = "sur_error"
        private const val RENEW_ATTEMPTS_BY_VIDEO = "sur_renew_attempts_vr"
        private const val ECONOMY_CURRENCY_SPENT = "ecn_currency_spent"
        private const val NAVIGATION_ERROR = "sur_navigation_error"
        private const val UNDEFINED = "undefined"
    }

    /**
     * A win takes precedence over points; a loss is "partial_won" only when points are positive.
     * For example, isWon false with 30 points gives "partial_won", and isWon false with 0 points
     * gives "lost".
     */
    private fun statusFor(isWon: Boolean, points: Int) = when {
        isWon -> "won"
        !isWon && points > 0 -> "partial_won"
        else -> "lost"
    }

    /**
     * Looked up on every call rather than cached, so each event carries whatever connection id the
     * repository holds when it is tracked.
     */
    private fun connectionIdOrUndefined() = connectionIdRepository.find() ?: UNDEFINED

    /**
     * Mapped explicitly rather than by lowercasing the enum name, because MINI_SHOP is sent as
     * "minishop" without the underscore. As an exhaustive when expression, adding a new constant
     * fails compilation until it is mapped here.
     */
    private fun clickBoosterValidationName(validation: SurvivalAnalytics.ClickBoosterValidation) =
        when (validation) {
            SurvivalAnalytics.ClickBoosterValidation.MINI_SHOP -> "minishop"
            SurvivalAnalytics.ClickBoosterValidation.TRUE -> "true"
            SurvivalAnalytics.ClickBoosterValidation.FALSE -> "false"
        }

    /**
     * BOOSTER is sent as "booster_points", not as its lowercased name.
     */
    private fun minishopPlacementName(placement: SurvivalAnalytics.MinishopPlacement) =
        when (placement) {
            SurvivalAnalytics.MinishopPlacement.RENEW_ATTEMPTS -> "renew_attempts"
            SurvivalAnalytics.MinishopPlacement.BOOSTER -> "booster_points"
        }

    /**
     * A missing reward becomes "0"; for example, a tier reward with no COINS entry sends coins_won
     * "0".
     */
    private fun longToString(value: Long?): String = (value ?: 0L).toString()

    override fun trackAnswer(questionId: Long, answeredCorrectly: Boolean, timeout: Boolean) {
        trackEvent(
            ANSWER, mapOf(
                "game_id" to connectionIdOrUndefined(),
                "question_id" to questionId.toString(),
                "answered_correctly" to answeredCorrectly.toString(),
                "timeout" to timeout.toString()
            )
        )
    }

    /**
     * The raw message goes under data, and the id is keyed connection_id here, whereas the answer,
     * countdown, new-question and finish events key the same id as game_id.
     */
    override fun trackAnswerSend(message: String) {
        trackEvent(
            ANSWER_SEND, mapOf(
                "data" to message,
                "connection_id" to connectionIdOrUndefined()
            )
        )
    }

    /**
     * currency uses currencyType.toString() unchanged, while trackRenewAttempts and
     * trackEconomyCurrencySpent send the currency's lowercased name.
     */
    override fun trackBoosterReceived(boostPrice: Price) {
        trackEvent(
            "sur_received_booster", mapOf(
                "amount" to boostPrice.amount.toString(),
                "currency" to boostPrice.currencyType.toString()
            )
        )
    }

    override fun trackClickBooster(price: Price, validation: SurvivalAnalytics.ClickBoosterValidation) {
        trackEvent(
            CLICK_BOOSTER, mapOf(
                "amount" to price.amount.toString(),
                "validation" to clickBoosterValidationName(validation)
            )
        )
    }

    /**
     * Locale.US keeps the lowercased tier name independent of the device locale. Each reward type
     * is looked up separately, so a tier may report credits but "0" for right answers and coins.
     */
    override fun trackCollect(seasonId: Long, tier: Tier, points: Score, tierReward: TierReward) {
        trackEvent(
            COLLECT, mapOf(
                "season_id" to seasonId.toString(),
                "tier" to tier.name.lowercase(Locale.US),
                "points" to points.value.toString(),
                "credits_won" to longToString(tierReward.findBy(RewardType.CREDITS)?.amount),
                "right_answer_won" to longToString(tierReward.findBy(RewardType.RIGHT_ANSWERS)?.amount),
                "coins_won" to longToString(tierReward.findBy(RewardType.COINS)?.amount)
            )
        )
    }

    override fun trackCountDown() {
        trackEvent(
            COUNTDOWN,
            mapOf("game_id" to connectionIdOrUndefined())
        )
    }

    /**
     * Only the code and the connection id are sent as attributes.
     */
    override fun trackError(code: String, error: String?) {
        trackEvent(
            ERROR, mapOf(
                "code" to code,
                "connection_id" to connectionIdOrUndefined()
            )
        )
    }

    /**
     * reward_type is always "POINTS" and reward_quantity repeats points. For example, a lost game
     * with 120 points and 8 correct answers sends status "partial_won", reward_quantity "120" and
     * correct_answers_quantity "8".
     */
    override fun trackFinishGame(isWon: Boolean, points: Int, correctAnswers: Int, isFirstGame: Boolean) {

        trackEvent(
            FINISH_GAME, mapOf(
                "game_id" to connectionIdOrUndefined(),
                "status" to statusFor(isWon, points),
                "reward_type" to "POINTS",
                "reward_quantity" to points.toString(),
                "is_first_game_ever" to isFirstGame.toString(),
                "correct_answers_quantity" to correctAnswers.toString()
            )
        )
    }

    override fun trackGameStatusReceived(message: String) {
        trackEvent(
            GAME_STATUS_RECEIVED,
            mapOf(
                "data" to message,
                "connection_id" to connectionIdOrUndefined()
            )
        )
    }

    override fun trackInfo() {
        // Sent with no attributes and no connection id.
        trackEvent(INFO)
    }

    override fun trackNewQuestion(questionId: Long) {
        trackEvent(
            NEW_QUESTION, mapOf(
                "game_id" to connectionIdOrUndefined(),
                "question_id" to questionId.toString()
            )
        )
    }

    /**
     * The map is mutable so attempts_left can be added only when present. RANKING with 3 attempts
     * sends placement "ranking" and attempts_left "3"; with null, only placement is sent.
     */
    override fun trackPlayButtonClick(placement: PlayButtonPlacement, attemptsLeft: Int?) {
        val params = mutableMapOf("placement" to placement.description)
        attemptsLeft?.let { params["attempts_left"] = attemptsLeft.toString() }
        trackEvent(
            CLICK_PLAY,
            params
        )
    }

    override fun trackQuestionReceived(message: String) {
        trackEvent(
            QUESTION_RECEIVED,
            mapOf(
                "data" to message,
                "connection_id" to connectionIdOrUndefined()))
    }

    /**
     * cost_type is the lowercased currency name, and the amount is the decimal string of
     * price.amount.
     */
    override fun trackRenewAttempts(price: Price) {
        trackEvent(
            RENEW_ATTEMPTS, mapOf(
                "amount" to price.amount.toString(),
                "cost_type" to price.currencyType.name.lowercase(Locale.US)
            )
        )
    }

    override fun trackRenewAttemptsByVideo() {
        trackEvent(RENEW_ATTEMPTS_BY_VIDEO)
    }

    /**
     * A spend of survival currency, e.g. a 10 credits booster gives Gameplay "survival", Currency
     * "credits", Amount "10", Type "Booster".
     */
    /**
     * A screen change that failed, with the state of the screen it started from (the finish
     * screen sends activity, is_finishing, is_destroyed and task_id).
     */
    fun trackNavigationError(attributes: Map<String, String>) {
        // The caller's map is forwarded unchanged, with no connection id added.
        trackEvent(NAVIGATION_ERROR, attributes)
    }

    /**
     * Unlike the sur_ events, the keys here are capitalized and Gameplay is fixed to "survival",
     * so dashboards reading this shared event can tell the game mode apart.
     */
    override fun trackEconomyCurrencySpent(price: Price, type: String) {
        trackEvent(
            ECONOMY_CURRENCY_SPENT, mapOf(
                "Gameplay" to "survival",
                "Currency" to price.currencyType.name.lowercase(Locale.US),
                "Amount" to price.amount.toString(),
                "Type" to type
            )
        )
    }

    /**
     * The event name and keys follow a shared gameplay format, not the sur_ naming, with game_type
     * fixed to "survival".
     */
    override fun trackRightAnswer() {
        trackEvent(
            "Gameplay - Use PU",
            mapOf(
                "PU_type" to "right_answer",
                "game_type" to "survival"
            )
        )
    }

    override fun trackShowAttemptsPopUp() {
        trackEvent("sur_show_attempts_pop_up")
    }

    /**
     * Only the amount is sent; the currency of the price is left out.
     */
    override fun trackShowBooster(price: Price) {
        trackEvent(
            SHOW_BOOSTER,
            mapOf("amount" to price.amount.toString())
        )
    }

    override fun trackShowMiniShop(placement: SurvivalAnalytics.MinishopPlacement) {
        trackEvent(
            SHOW_MINISHOP,
            mapOf("placement" to minishopPlacementName(placement))
        )
    }

    /**
     * Shares the SHOW_MINISHOP_RA event with trackShowMiniShopRARanking, and only the placement
     * value tells the two apart.
     */
    override fun trackShowMiniShopRAGameFinish() {
        trackEvent(
            SHOW_MINISHOP_RA,
            mapOf("placement" to "game_finish")
        )
    }

    override fun trackShowMiniShopRARanking() {
        trackEvent(
            SHOW_MINISHOP_RA,
            mapOf("placement" to "ranking")
        )
    }

    /**
     * Sent with no attributes, like the tutorial events below.
     */
    override fun trackShowToastRightAnswer() {
        trackEvent(
            SHOW_TOAST_RA
        )
    }

    override fun trackShowTutorial() {
        trackEvent(SHOW_TUTORIAL)
    }

    override fun trackShowTutorialStepTwo() {
        trackEvent(SHOW_TUTORIAL_STEP_TWO)
    }
}

/*
 * Declares the survival-mode analytics events as one method per event, so game code can report
 * answers, purchases, boosters, minishop views, tutorial steps and errors without knowing event
 * names or attribute keys. SurvivalGameAnalytics implements it by turning each call into a
 * TrackEvent call.
 */
package com.drabenex.preguntados.survival.v2.core.tracking

import com.drabenex.preguntados.survival.v2.infrastructure.tracking.SurvivalGameAnalytics
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward

interface SurvivalAnalytics {

    /**
     * Result of a booster click, which the implementation sends as minishop, true or false.
     */
    enum class ClickBoosterValidation {
        MINI_SHOP, TRUE, FALSE
    }

    enum class MinishopPlacement {
        RENEW_ATTEMPTS, BOOSTER
    }

    fun trackAnswer(questionId: Long, answeredCorrectly: Boolean, timeout: Boolean)

    fun trackAnswerSend(message: String)

    fun trackBoosterReceived(boostPrice: Price)

    fun trackClickBooster(price: Price, validation: ClickBoosterValidation)

    fun trackCollect(seasonId: Long, tier: Tier, points: Score, tierReward: TierReward)

    fun trackCountDown()

    /**
     * error defaults to null, so callers may pass only the code.
     */
    fun trackError(code: String, error: String? = null)

    fun trackFinishGame(isWon: Boolean, points: Int, correctAnswers: Int, isFirstGame: Boolean)

    fun trackGameStatusReceived(message: String)

    fun trackInfo()

    fun trackNewQuestion(questionId: Long)

    /**
     * attemptsLeft defaults to null, and the implementation then sends no attempts_left attribute;
     * the placement type is the enum nested in SurvivalGameAnalytics.
     */
    fun trackPlayButtonClick(playButtonPlacement: SurvivalGameAnalytics.PlayButtonPlacement, attemptsLeft: Int? = null)

    fun trackQuestionReceived(message: String)

    fun trackRenewAttempts(price: Price)

    fun trackRenewAttemptsByVideo()

    fun trackEconomyCurrencySpent(price: Price, type: String)

    fun trackRightAnswer()

    fun trackShowAttemptsPopUp()

    fun trackShowBooster(price: Price)

    fun trackShowMiniShop(minishopPlacement: MinishopPlacement)

    fun trackShowMiniShopRAGameFinish()

    fun trackShowMiniShopRARanking()

    fun trackShowToastRightAnswer()

    fun trackShowTutorial()

    fun trackShowTutorialStepTwo()

    fun trackPopUpErrorShown(referral: String)
}

/*
 * Wires the right-answer feature's actions to their dependencies. Each call builds a new object,
 * and nothing is cached. The balance, update and consume actions each get their own fresh
 * RightAnswerEconomyV2Service. The mini-shop show-flag actions all read their FeaturePreferences
 * from MiniShopFactory.featurePreferences. The analytics tracker and the shared preferences both
 * depend on the context from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.rightanswer.minishop.core.factory

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rightanswer.core.action.ClassicConsumeRightAnswer
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop
import com.drabenex.preguntados.rightanswer.core.action.UpdateRightAnswerBalance
import com.drabenex.preguntados.rightanswer.infrastructure.RightAnswerEconomyV2Service
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.RightAnswerAnalyticsTracker
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory

object RightAnswerFactory {

    /**
     * Public key name for the mini-shop must-show flag. If it is stored through
     * UserFeaturePreferences for user 42, the entry becomes "42_MUST_SHOW_RIGHT_ANSWER_MINI_SHOP".
     */
    const val MUST_SHOW_RIGHT_ANSWER_MINI_SHOP = "must_show_right_answer_mini_shop"

    /**
     * File name that getSharedPreferences opens.
     */
    private const val RIGHT_ANSWER_PREFERENCES = "right_answer_preferences"

    @JvmStatic
    fun createGetRightAnswerBalance(): GetRightAnswerBalance =
        GetRightAnswerBalance(createRightAnswerEconomyService())

    @JvmStatic
    fun createMustShowRightAnswerMiniShop(): MustShowRightAnswerMiniShop =
        MustShowRightAnswerMiniShop(createFeaturePreferences())

    /**
     * The tracker gets a UserInfoAnalyticsAdapter for events and the context directly, because its
     * balance tracking writes user attributes through the context.
     */
    @JvmStatic
    fun createRightAnswerAnalyticsTracker(): RightAnswerAnalyticsTracker =
        RightAnswerAnalyticsTracker(createAnalyticsTracker(), AndroidComponentsFactory.provideContext())

    @JvmStatic
    fun createRightAnswerEconomyService(): RightAnswerEconomyV2Service =
        RightAnswerEconomyV2Service()

    @JvmStatic
    fun createSetAsShownRightAnswerMiniShop(): SetAsShownRightAnswerMiniShop =
        SetAsShownRightAnswerMiniShop(createFeaturePreferences())

    @JvmStatic
    fun createSetMustShowRightAnswerMiniShop(): SetMustShowRightAnswerMiniShop =
        SetMustShowRightAnswerMiniShop(createFeaturePreferences())

    @JvmStatic
    fun createUpdateRightAnswerBalance(): UpdateRightAnswerBalance =
        UpdateRightAnswerBalance(createRightAnswerEconomyService())

    private fun createAnalyticsTracker(): AnalyticsTracker =
        UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext())

    /**
     * Delegates to MiniShopFactory, so every flag action built here reads and writes the same
     * store that factory exposes.
     */
    fun createFeaturePreferences(): FeaturePreferences = MiniShopFactory.featurePreferences

    fun createConsumeRightAnswer() = ClassicConsumeRightAnswer(createRightAnswerEconomyService())

    /**
     * Android returns one SharedPreferences instance per file name within a process, so repeated
     * calls here see the same private data.
     */
    fun getSharedPreferences(): SharedPreferences =
        AndroidComponentsFactory.provideContext()
            .getSharedPreferences(RIGHT_ANSWER_PREFERENCES, Context.MODE_PRIVATE)
}

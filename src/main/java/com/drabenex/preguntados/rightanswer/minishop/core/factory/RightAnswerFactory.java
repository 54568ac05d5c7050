/*
 * Builds the right-answer feature's use cases, economy service and trackers from the app context
 * and the mini-shop preferences. The economy-backed actions each receive a new, stateless
 * RightAnswerEconomyV2Service. The three mini-shop flag actions all receive the object currently
 * held in MiniShopFactory.featurePreferences, so they work on the same store as the mini shop.
 * Some builders are static and others go through INSTANCE, and nothing is cached here.
 */
package com.drabenex.preguntados.rightanswer.minishop.core.factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.UpdateRightAnswerBalance;
import com.drabenex.preguntados.rightanswer.infrastructure.RightAnswerEconomyV2Service;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.RightAnswerAnalyticsTracker;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;

import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerFactory {
    public static final RightAnswerFactory INSTANCE = new RightAnswerFactory();
    public static final String MUST_SHOW_RIGHT_ANSWER_MINI_SHOP = "must_show_right_answer_mini_shop";
    /**
     * Name of the private SharedPreferences file that getSharedPreferences opens.
     */
    private static final String RIGHT_ANSWER_PREFERENCES = "right_answer_preferences";

    private RightAnswerFactory() {
    }

    public final AnalyticsTracker createAnalyticsTracker() {
        // Builds a new adapter on every call, around the context supplied by
        // AndroidComponentsFactory.
        return new UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext());
    }

    public final FeaturePreferences createUserFeaturePreferences() {
        // Returns whatever the static field holds at call time, so MiniShopFactory must have set
        // it first; a null value throws IllegalStateException here rather than later inside an
        // action.
        FeaturePreferences featurePreferences = MiniShopFactory.featurePreferences;
        Intrinsics.checkExpressionValueIsNotNull(featurePreferences, "featurePreferences");
        return featurePreferences;
    }

    public static final GetRightAnswerBalance createGetRightAnswerBalance() {
        return new GetRightAnswerBalance(createRightAnswerEconomyService());
    }

    public static final RightAnswerAnalyticsTracker createRightAnswerAnalyticsTracker() {
        RightAnswerAnalyticsTracker.Companion companion = RightAnswerAnalyticsTracker.Companion;
        AnalyticsTracker createAnalyticsTracker = INSTANCE.createAnalyticsTracker();
        Context provideContext = AndroidComponentsFactory.provideContext();
        // Throws IllegalStateException right away if no context is available yet.
        Intrinsics.checkExpressionValueIsNotNull(provideContext, "AndroidComponentsFactory.provideContext()");
        return new RightAnswerAnalyticsTracker(createAnalyticsTracker, provideContext);
    }

    public static final RightAnswerEconomyV2Service createRightAnswerEconomyService() {
        // The service keeps no state, so handing each caller its own instance changes nothing
        // about balances, which live in Economy.
        return new RightAnswerEconomyV2Service();
    }

    public static final UpdateRightAnswerBalance createUpdateRightAnswerBalance() {
        return new UpdateRightAnswerBalance(createRightAnswerEconomyService());
    }

    public final ConsumeRightAnswer createConsumeRightAnswer() {
        return new ConsumeRightAnswer(createRightAnswerEconomyService());
    }

    public final MustShowRightAnswerMiniShop createMustShowRightAnswerMiniShop() {
        // Each call reads createUserFeaturePreferences again, so the action gets the current
        // MiniShopFactory field value.
        return new MustShowRightAnswerMiniShop(createUserFeaturePreferences());
    }

    public final SetAsShownRightAnswerMiniShop createSetAsShownRightAnswerMiniShop() {
        return new SetAsShownRightAnswerMiniShop(createUserFeaturePreferences());
    }

    public final SetMustShowRightAnswerMiniShop createSetMustShowRightAnswerMiniShop() {
        return new SetMustShowRightAnswerMiniShop(createUserFeaturePreferences());
    }

    public final SharedPreferences getSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; Android returns the same SharedPreferences object for
        // the same file name within a process.
        SharedPreferences sharedPreferences = AndroidComponentsFactory.provideContext().getSharedPreferences(RIGHT_ANSWER_PREFERENCES, 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "AndroidComponentsFactory…ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}

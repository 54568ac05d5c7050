/*
 * Builds the right-answer use-case actions with their dependencies. Consumption and balance lookup
 * get a RightAnswerEconomyV2Service, while the three mini-shop flag actions all take the
 * FeaturePreferences returned by the minishop getter. The single INSTANCE holds no state and every
 * create call returns new objects, so callers may create actions as often as they need.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure;

import com.drabenex.preguntados.triviathon.utils.minishop.infrastructure.repository.MinishopFeaturePreferencesKt;
import com.drabenex.preguntados.triviathon.utils.preferences.FeaturePreferences;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.GetRightAnswerBalance;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.SetMustShowRightAnswerMiniShop;

public final class RightAnswerFactory {
    public static final RightAnswerFactory INSTANCE = new RightAnswerFactory();
    public static final String MUST_SHOW_RIGHT_ANSWER_MINI_SHOP = "must_show_right_answer_mini_shop";

    private RightAnswerFactory() {
    }

    /**
     * A new service per action is harmless: the service has no instance fields, and every instance
     * talks to the same static Economy calls.
     */
    private final RightAnswerEconomyV2Service createEconomyService() {
        return new RightAnswerEconomyV2Service();
    }

    /**
     * All three mini-shop actions get their preferences through this one getter, so changing the
     * source here changes it for all of them.
     */
    private final FeaturePreferences getMinishopPreferences() {
        return MinishopFeaturePreferencesKt.getMinishopFeaturePreferences();
    }

    /**
     * Each call wraps a fresh economy service. Nothing is cached between calls.
     */
    public final ConsumeRightAnswer createConsumeRightAnswer() {
        return new ConsumeRightAnswer(createEconomyService());
    }

    public final GetRightAnswerBalance createGetRightAnswerBalance() {
        return new GetRightAnswerBalance(createEconomyService());
    }

    public final MustShowRightAnswerMiniShop createMustShowRightAnswerMiniShop() {
        return new MustShowRightAnswerMiniShop(getMinishopPreferences());
    }

    public final SetAsShownRightAnswerMiniShop createSetAsShownRightAnswerMiniShop() {
        return new SetAsShownRightAnswerMiniShop(getMinishopPreferences());
    }

    public final SetMustShowRightAnswerMiniShop createSetMustShowRightAnswerMiniShop() {
        return new SetMustShowRightAnswerMiniShop(getMinishopPreferences());
    }
}

package com.drabenex.preguntados.dailyquestion.v4.presentation;

import android.app.Activity;

import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.minishop.CreditsMiniShop;

public final class DailyQuestionModuleKt {
    private static final String CREDITS_MINI_SHOP_EXTRA_TAG = "credits_mini_shop";
    /**
     * Only this key is public; the other tags are private to this file.
     */
    public static final String DAILY_QUESTION_PREMIUM_TOGGLE = "is_daily_question_golden_ticket_enabled";
    private static final String SESSION_CONFIGURATION_EXTRA_TAG = "session_configuration";

    /**
     * The session configuration that the module's start put in the activity's intent.
     */
    public static final SessionConfiguration sessionConfiguration(Activity activity) {
        return (SessionConfiguration) activity.getIntent().getExtras().getSerializable(SESSION_CONFIGURATION_EXTRA_TAG);
    }

    /**
     * The credits mini shop that the module's start put in the activity's intent.
     */
    public static final CreditsMiniShop creditsMiniShop(Activity activity) {
        return (CreditsMiniShop) activity.getIntent().getExtras().getSerializable(CREDITS_MINI_SHOP_EXTRA_TAG);
    }
}

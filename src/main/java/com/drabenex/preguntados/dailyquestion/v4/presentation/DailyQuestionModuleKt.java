package com.drabenex.preguntados.dailyquestion.v4.presentation;

public final class DailyQuestionModuleKt {
    private static final String CREDITS_MINI_SHOP_EXTRA_TAG = "credits_mini_shop";
    /**
     * Only this key is public; the other tags are private to this file.
     */
    public static final String DAILY_QUESTION_PREMIUM_TOGGLE = "is_daily_question_golden_ticket_enabled";
    private static final String SESSION_CONFIGURATION_EXTRA_TAG = "session_configuration";
}

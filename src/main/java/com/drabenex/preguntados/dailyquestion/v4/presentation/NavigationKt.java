/*
 * Holds intent extra keys for daily question navigation; only the premium tab key is public.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation;

import org.jetbrains.annotations.NotNull;

public final class NavigationKt {
    @NotNull
    public static final String SHOW_PREMIUM_TAB_TAG = "daily_question_show_premium_tab_tag";
    private static final String QUESTION_EXTRA_TAG = "question_extra_tag";
}

/*
 * Checks whether a tag names either group of one A/B test; both comparisons are exact and
 * case-sensitive because ignoreCase is false.
 */
package com.drabenex.preguntados.ui.game.question.core.service;

import kotlin.text.StringsKt;

public final class AnswerQuestionV2_1ABTestService {

    public boolean tagBelongsToABTest(String tag) {
        return isControlTag(tag) || isEnabledTag(tag);
    }

    private boolean isEnabledTag(String tag) {
        return StringsKt.equals(tag, "ANSWER_QUESTION_V2_1_ENABLED", false);
    }

    private boolean isControlTag(String tag) {
        return StringsKt.equals(tag, "ANSWER_QUESTION_V2_1_CONTROL", false);
    }
}

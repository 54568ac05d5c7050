package com.drabenex.preguntados.ui.game.question.core.service;

import d.i.j;

public final class AnswerQuestionV2_1ABTestService {

    /**
     * A tag belongs to the test when either the control check or the enabled check matches it.
     */
    public boolean tagBelongsToABTest(String tag) {
        return isControlTag(tag) || isEnabledTag(tag);
    }

    private boolean isEnabledTag(String tag) {
        return j.a(tag, "ANSWER_QUESTION_V2_1_ENABLED", false, 2, null);
    }

    private boolean isControlTag(String tag) {
        return j.a(tag, "ANSWER_QUESTION_V2_1_CONTROL", false, 2, null);
    }
}

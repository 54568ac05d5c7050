/*
 * Sets up the shared questions-stats screen for questions the user suggested. It returns the
 * ORIGINAL origin, and the suggested_* strings for the approved, in-rate and disapproved sections
 * and for the title. getIntent carries the stats counts as an extra under "question_status".
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;

public class SuggestedQuestionsStatsActivity extends BaseQuestionsStatsActivity {

    public static Intent getIntent(Context context, UserFactoryStatsCountDTO statsCountDTO) {
        return new Intent(context, SuggestedQuestionsStatsActivity.class)
                .putExtra("question_status", statsCountDTO);
    }

    @Override
    protected TranslationOrigin getTranslationOrigin() {
        // With ORIGINAL rather than TRANSLATION, the preview fragment highlights the correct
        // answer of these questions.
        return TranslationOrigin.ORIGINAL;
    }

    @Override
    protected int getApprovedTextResource() {
        return R.string.suggested_approved_txt;
    }

    @Override
    protected int getApprovedResource() {
        return R.string.suggested_approved;
    }

    @Override
    protected int getInRateTextResource() {
        return R.string.suggested_in_rate_txt;
    }

    @Override
    protected int getInRateResource() {
        return R.string.suggested_in_rate;
    }

    @Override
    protected int getDisapprovedTextResource() {
        return R.string.suggested_disapproved_txt;
    }

    @Override
    protected int getDisapprovedResource() {
        return R.string.suggested_disapproved;
    }

    @Override
    protected int getTitleResource() {
        return R.string.suggested_questions;
    }
}

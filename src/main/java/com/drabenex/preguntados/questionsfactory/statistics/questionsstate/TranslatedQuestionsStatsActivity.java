/*
 * Sets up the shared questions-stats screen for questions the user translated. It returns the
 * TRANSLATION origin, and the translate_* strings for the approved, in-rate and disapproved
 * sections, plus translated_questions as the title. getIntent carries the stats counts as an extra
 * under "question_status".
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;

public class TranslatedQuestionsStatsActivity extends BaseQuestionsStatsActivity {

    public static Intent getIntent(Context context, UserFactoryStatsCountDTO statsCountDTO) {
        return new Intent(context, TranslatedQuestionsStatsActivity.class)
                .putExtra("question_status", statsCountDTO);
    }

    @Override
    protected TranslationOrigin getTranslationOrigin() {
        // With TRANSLATION as the origin, the preview fragment leaves the correct answer of these
        // questions unhighlighted.
        return TranslationOrigin.TRANSLATION;
    }

    @Override
    protected int getApprovedTextResource() {
        return R.string.translate_approved_txt;
    }

    @Override
    protected int getApprovedResource() {
        return R.string.translate_approved;
    }

    @Override
    protected int getInRateTextResource() {
        return R.string.translate_in_rate_txt;
    }

    @Override
    protected int getInRateResource() {
        return R.string.translate_in_rate;
    }

    @Override
    protected int getDisapprovedTextResource() {
        return R.string.translate_disapproved_txt;
    }

    @Override
    protected int getDisapprovedResource() {
        return R.string.translate_disapproved;
    }

    @Override
    protected int getTitleResource() {
        return R.string.translated_questions;
    }
}

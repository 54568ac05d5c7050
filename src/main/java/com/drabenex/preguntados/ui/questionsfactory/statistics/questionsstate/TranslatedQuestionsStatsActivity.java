/*
 * Sets up the statistics screen for the user's translated questions. The inherited activity gets
 * the TRANSLATION origin, the translate_ title and description strings for the approved, in-rate
 * and disapproved states, and the translated_questions toolbar title.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;

public class TranslatedQuestionsStatsActivity extends BaseQuestionsStatsActivity{

    /**
     * Puts the stats under the literal question_status extra, the same key the suggested-questions
     * screen uses, so both screens share one reading path.
     */
    public static Intent getIntent(Context context, UserFactoryStatsCountDTO stats) {
        return new Intent(context, TranslatedQuestionsStatsActivity.class).putExtra("question_status", stats);
    }

    @Override
    protected TranslationOrigin getOrigin(){
        return TranslationOrigin.TRANSLATION;
    }

    @Override
    protected int getApprovedDescriptionRes() {
        return R.string.translate_approved_txt;
    }

    @Override
    protected int getApprovedTitleRes() {
        return R.string.translate_approved;
    }

    @Override
    protected int getInRateDescriptionRes() {
        return R.string.translate_in_rate_txt;
    }

    @Override
    protected int getInRateTitleRes() {
        return R.string.translate_in_rate;
    }

    @Override
    protected int getDisapprovedDescriptionRes() {
        return R.string.translate_disapproved_txt;
    }

    @Override
    protected int getDisapprovedTitleRes() {
        return R.string.translate_disapproved;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.translated_questions;
    }
}

/*
 * Sets up the statistics screen for the user's own suggested questions. The inherited activity
 * gets the ORIGINAL origin, the suggested_ title and description strings for the approved, in-rate
 * and disapproved states, and the suggested_questions toolbar title.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;

public class SuggestedQuestionsStatsActivity extends BaseQuestionsStatsActivity{

    /**
     * Puts the stats under the literal question_status extra, so the code that reads the extra
     * must use the same spelling.
     */
    public static Intent getIntent(Context context, UserFactoryStatsCountDTO stats) {
        return new Intent(context, SuggestedQuestionsStatsActivity.class).putExtra("question_status", stats);
    }

    @Override
    protected TranslationOrigin getOrigin(){
        return TranslationOrigin.ORIGINAL;
    }

    @Override
    protected int getApprovedDescriptionRes() {
        return R.string.suggested_approved_txt;
    }

    @Override
    protected int getApprovedTitleRes() {
        return R.string.suggested_approved;
    }

    @Override
    protected int getInRateDescriptionRes() {
        return R.string.suggested_in_rate_txt;
    }

    @Override
    protected int getInRateTitleRes() {
        return R.string.suggested_in_rate;
    }

    @Override
    protected int getDisapprovedDescriptionRes() {
        return R.string.suggested_disapproved_txt;
    }

    @Override
    protected int getDisapprovedTitleRes() {
        return R.string.suggested_disapproved;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.suggested_questions;
    }
}

/*
 * Shows the user's question translation statistics whose status is PENDING, wrapping each record
 * as a suggested-question list item through the base list fragment's hooks. It mirrors the
 * approved fragment: same factory arguments, same preview callback for approved-item clicks and no
 * action for rejected-item clicks. Only the item type and the status differ.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationStatus;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItem;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestionSuggested;

public class StatisticsQuestionsBeingRatedFragment
        extends BaseStatisticsQuestionsListFragment<StatisticsQuestionsBeingRatedFragment.Callbacks> {

    public interface Callbacks {

        void onShowQuestionPreview(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO);

    }

    /**
     * Arguments are set before the fragment is returned, so they are in place before any caller
     * adds it to a screen.
     */
    public static Fragment getNewFragment(TranslationOrigin userOriginQuestions,
                                          @StringRes int title,
                                          @StringRes int subtitle) {
        Fragment fragment = new StatisticsQuestionsBeingRatedFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("questionType", userOriginQuestions);
        arguments.putInt("titleResourceId", title);
        arguments.putInt("subtitleResourceId", subtitle);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void onApprovedQuestionClick(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO) {
        // Approved-item clicks open a preview through the host callback, exactly as in the
        // approved list.
        mCallbacks.onShowQuestionPreview(userFactoryTranslationStatDTO);
    }

    @Override
    protected void onRejectedQuestionClick(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO) {

    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Empty lambda, so a call made on these callbacks does nothing.
        return translationStatDTO -> {
        };
    }

    @Override
    protected StatisticsItem createItem(UserFactoryTranslationStatDTO item) {
        // The suggested-question item, rather than the approved one, is what sets this list's rows
        // apart.
        return new StatisticsItemQuestionSuggested(item);
    }

    @Override
    protected TranslationStatus getTranslationStatus() {
        // PENDING selects which translation status this list stands for.
        return TranslationStatus.PENDING;
    }
}

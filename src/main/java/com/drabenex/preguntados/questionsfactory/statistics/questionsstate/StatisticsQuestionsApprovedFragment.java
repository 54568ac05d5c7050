/*
 * Shows the user's question translation statistics whose status is ONLINE, turning each record
 * into an approved-question list item through the base list fragment's hooks. A static factory
 * packs the origin and the title and subtitle string resources into the arguments bundle before
 * the fragment is returned. Clicks on approved items are passed to the host through
 * Callbacks.onShowQuestionPreview, while rejected-item clicks do nothing.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationStatus;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItem;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestionApproved;

public class StatisticsQuestionsApprovedFragment
        extends BaseStatisticsQuestionsListFragment<StatisticsQuestionsApprovedFragment.Callbacks> {

    /**
     * Host-side contract; because it has a single abstract method, a lambda can implement it, as
     * getDummyCallbacks does.
     */
    public interface Callbacks {

        void onShowQuestionPreview(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO);

    }

    public static Fragment getNewFragment(TranslationOrigin userOriginQuestions,
                                          @StringRes int title,
                                          @StringRes int subtitle) {
        Fragment fragment = new StatisticsQuestionsApprovedFragment();
        Bundle arguments = new Bundle();
        // The origin enum is stored as a Serializable; the being-rated fragment writes the same
        // three keys, so the two stay interchangeable.
        arguments.putSerializable("questionType", userOriginQuestions);
        arguments.putInt("titleResourceId", title);
        arguments.putInt("subtitleResourceId", subtitle);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void onApprovedQuestionClick(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO) {
        // Forwards the clicked record unchanged to whichever Callbacks instance mCallbacks holds
        // at the time of the click.
        mCallbacks.onShowQuestionPreview(userFactoryTranslationStatDTO);
    }

    @Override
    protected void onRejectedQuestionClick(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO) {

    }

    @Override
    public StatisticsQuestionsApprovedFragment.Callbacks getDummyCallbacks() {
        // No-op implementation, so calling onShowQuestionPreview on it has no effect.
        return translationStatDTO -> {
        };
    }

    @Override
    protected StatisticsItem createItem(UserFactoryTranslationStatDTO item) {
        return new StatisticsItemQuestionApproved(item);
    }

    @Override
    protected TranslationStatus getTranslationStatus() {
        return TranslationStatus.ONLINE;
    }
}

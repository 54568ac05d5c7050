/*
 * List fragment for approved questions on the statistics screens. It reports ONLINE as its status
 * and builds a StatisticsItemQuestionApproved row from each DTO. Approvals are forwarded to the
 * host as a preview request, while rejections are ignored.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationStatus;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItem;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestionApproved;

public class StatisticsQuestionsApprovedFragment extends BaseStatisticsQuestionsListFragment<StatisticsQuestionsApprovedFragment.Callbacks> {

    public interface Callbacks {
        void onShowQuestionPreview(UserFactoryTranslationStatDTO statItem);
    }

    /**
     * Packs the origin and the title and subtitle resource ids into the arguments bundle rather
     * than a constructor, because Android keeps arguments across fragment recreation.
     */
    public static Fragment getNewFragment(TranslationOrigin translationOrigin, int titleResId, int subtitleResId) {
        Fragment fragment = new StatisticsQuestionsApprovedFragment();

        Bundle args = new Bundle();
        args.putSerializable("questionType", translationOrigin);
        args.putInt("titleResourceId", titleResId);
        args.putInt("subtitleResourceId", subtitleResId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onQuestionRejected(UserFactoryTranslationStatDTO item) {
        // nothing todo
    }

    @Override
    protected StatisticsItem createStatisticsItem(UserFactoryTranslationStatDTO dto) {
        return new StatisticsItemQuestionApproved(dto);
    }

    @Override
    protected void onQuestionApproved(UserFactoryTranslationStatDTO item) {
        // An approved row opens the preview of its DTO through the host callbacks.
        mCallbacks.onShowQuestionPreview(item);
    }

    @Override
    protected TranslationStatus getStatus() {
        return TranslationStatus.ONLINE;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return statItem -> { };
    }
}

/*
 * Chooses which answer fragment the rate-question screen shows by consulting the A/B test service
 * and leaving the creation of the fragment to the View.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.main;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.ui.questionsfactory.ratequestion.infrastructure.RateQuestionWithImageABTestService;

public final class RateQuestionPresenter implements RateQuestionContract.Presenter {

    private final RateQuestionContract.View rateQuestionView;
    private final RateQuestionWithImageABTestService rateQuestionWithImageABTestService;

    public RateQuestionPresenter(RateQuestionContract.View view, RateQuestionWithImageABTestService rateQuestionWithImageABTestService) {
        this.rateQuestionView = view;
        this.rateQuestionWithImageABTestService = rateQuestionWithImageABTestService;
    }

    private final boolean isNewRateQuestionEnabled() {
        return this.rateQuestionWithImageABTestService.isEnabled();
    }

    @Override // com.drabenex.preguntados.ui.questionsfactory.ratequestion.main.RateQuestionContract.Presenter
    public Fragment loadRateQuestionView() {
        // The toggle is read on every call, not once at construction: enabled yields the new
        // fragment and disabled yields the classic one. If the toggle flips between two calls, the
        // second call returns the other fragment.
        if (isNewRateQuestionEnabled()) {
            return rateQuestionView.showNewRateQuestionFragment();
        }
        return rateQuestionView.showRateQuestionFragment();
    }
}

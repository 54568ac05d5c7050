package com.drabenex.preguntados.stackchallenge.v1.presentation.info;

import com.drabenex.preguntados.stackchallenge.v1.core.domain.ChallengeStage;

import java.util.List;

/**
 * The v1 info screen as its presenter sees it.
 */
public interface StackChallengeInfoContract {

    void showError();

    boolean isViewAdded();

    void showLoading();

    void hideLoading();

    void showStages(List<ChallengeStage> stages);
}

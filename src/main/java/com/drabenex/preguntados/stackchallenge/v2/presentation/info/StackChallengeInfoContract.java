/*
 * Info screen contract: the presenter is told when the view is created and answers with loading,
 * the stage list or an error, with isActive available to it.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.Stage;

import java.util.List;

public interface StackChallengeInfoContract {

    interface Presenter {
        void onViewCreated();
    }

    interface View {

        void hideLoading();

        boolean isActive();

        void showLoading();

        void showStages(List<Stage> stages);

        void showUnknownError();

    }

}

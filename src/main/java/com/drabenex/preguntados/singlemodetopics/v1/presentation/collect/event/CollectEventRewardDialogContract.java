/*
 * Pairs an event-reward dialog view, which can only close itself, with a presenter told when the
 * view is ready and when collect is clicked.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;

import java.util.List;

public interface CollectEventRewardDialogContract {

    interface View {

        void close();
    }

    interface Presenter {

        void onCollectButtonClicked(List<Reward> rewards);

        void onViewReady();
    }
}

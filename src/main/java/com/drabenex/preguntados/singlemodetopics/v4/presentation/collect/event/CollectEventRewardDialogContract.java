/*
 * Defines the two roles of the event reward dialog: the presenter reacts to the view becoming
 * ready and to the collect button, and the view can only be told to close.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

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

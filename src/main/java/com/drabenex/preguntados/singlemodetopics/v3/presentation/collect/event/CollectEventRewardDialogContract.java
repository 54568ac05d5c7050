/*
 * Event reward dialog split into a view that can close and a presenter told when it is ready and
 * when rewards are collected.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;

import java.util.List;

public interface CollectEventRewardDialogContract {

    public interface View {

        void close();
    }

    public interface Presenter {

        void onViewReady();

        void onCollectButtonClicked(List<Reward> rewards);
    }
}

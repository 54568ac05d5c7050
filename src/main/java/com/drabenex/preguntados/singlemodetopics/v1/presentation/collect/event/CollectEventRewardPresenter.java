/*
 * Drives the event-reward dialog. When the view reports ready, it plays an ovation sound and
 * records a show event. When collect is clicked, it plays button feedback, records the collect,
 * credits the given rewards and closes the view. It keeps no state beyond the four collaborators
 * supplied by the constructor.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event;

import com.drabenex.preguntados.singlemodetopics.v1.core.actions.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.analytics.SingleModeTopicsAnalytics;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;

import java.util.List;

public final class CollectEventRewardPresenter implements CollectEventRewardDialogContract.Presenter {

    private final CollectEventRewardDialogContract.View view;
    private final SoundPlayer soundPlayer;
    private final SingleModeTopicsAnalytics analytics;
    private final AccreditReward accreditReward;

    public CollectEventRewardPresenter(CollectEventRewardDialogContract.View view,
                                       SoundPlayer soundPlayer,
                                       SingleModeTopicsAnalytics analytics,
                                       AccreditReward accreditReward) {
        this.view = view;
        this.soundPlayer = soundPlayer;
        this.analytics = analytics;
        this.accreditReward = accreditReward;
    }

    @Override
    public void onCollectButtonClicked(List<Reward> rewards) {
        soundPlayer.playButtonFeedback();
        analytics.trackCollectEventReward();
        // The whole list is passed at once, and crediting is started before the view is told to
        // close.
        accreditReward.invoke(rewards);
        view.close();
    }

    @Override
    public void onViewReady() {
        soundPlayer.playTradeOvation();
        analytics.trackShowEventCollect();
    }
}

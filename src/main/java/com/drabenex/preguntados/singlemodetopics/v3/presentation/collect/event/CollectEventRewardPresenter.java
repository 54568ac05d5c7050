/*
 * Reacts to the event reward dialog. When the view is ready, it plays an ovation sound and tracks
 * the display. On collect, it plays feedback, tracks the tap, credits the given rewards through
 * AccreditReward and then closes the view.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event;

import com.drabenex.preguntados.singlemodetopics.v3.core.actions.reward.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;

import java.util.List;

public final class CollectEventRewardPresenter implements CollectEventRewardDialogContract.Presenter {

    private final CollectEventRewardDialogContract.View view;
    private final SoundPlayer soundPlayer;
    private final TopicsTracker analytics;
    private final AccreditReward accreditReward;

    @Override
    public void onViewReady() {
        this.soundPlayer.playTradeOvation();
        this.analytics.trackShowEventCollect();
    }

    @Override
    public void onCollectButtonClicked(List<Reward> rewards) {
        this.soundPlayer.playButtonFeedback();
        this.analytics.trackCollectEventReward();
        // Rewards are credited before close, so the dialog is dismissed only after the
        // accreditation call returns; an empty list still tracks and closes.
        this.accreditReward.invoke(rewards);
        this.view.close();
    }

    public CollectEventRewardPresenter(CollectEventRewardDialogContract.View view, SoundPlayer soundPlayer, TopicsTracker analytics, AccreditReward accreditReward) {
        this.view = view;
        this.soundPlayer = soundPlayer;
        this.analytics = analytics;
        this.accreditReward = accreditReward;
    }
}

/*
 * Drives the event reward dialog with synchronous calls and no state beyond its four
 * collaborators. When the view is ready, it plays an ovation sound and tracks that the dialog was
 * shown. On a collect click, it plays button feedback, tracks the rewards, credits them through
 * AccreditReward and closes the view, in that order.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event;

import com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollectEventRewardPresenter implements CollectEventRewardDialogContract.Presenter {
    private final CollectEventRewardDialogContract.View view;
    private final SoundPlayer soundPlayer;
    private final TopicsTracker analytics;
    private final AccreditReward accreditReward;

    public CollectEventRewardPresenter(CollectEventRewardDialogContract.View view, SoundPlayer soundPlayer, TopicsTracker analytics, AccreditReward accreditReward) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(accreditReward, "accreditReward");
        this.view = view;
        this.soundPlayer = soundPlayer;
        this.analytics = analytics;
        this.accreditReward = accreditReward;
    }

    @Override
    public void onCollectButtonClicked(List<Reward> rewards) {
        // A null list throws here, before any sound, tracking or crediting takes place.
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        this.soundPlayer.playButtonFeedback();
        this.analytics.trackCollectEventReward(rewards);
        // The whole list is credited in a single call, and this happens before the view is closed.
        this.accreditReward.invoke(rewards);
        this.view.close();
    }

    @Override
    public void onViewReady() {
        this.soundPlayer.playTradeOvation();
        this.analytics.trackShowEventCollect();
    }
}

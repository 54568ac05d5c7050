/*
 * Drives the goal reward popup through three view events. onViewReady only plays the ovation and
 * tracks the showing. onCollectClicked plays feedback and starts the collect request on the
 * schedulers RXUtils applies, keeping its subscription in compositeDisposable. onViewClosed clears
 * that set, so a collect still in flight no longer reaches the view or the success steps.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.reward.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.reward.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.RXUtils;

import java.util.Collections;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The topics v3 goal reward popup's presenter (in no file; written from its factory's call and
 * the popup's contract, as the v4 one with this build's types): collects the category's reward;
 * once collected it is tracked and credited, the observers hear of it, the popup closes and the
 * category's completion is posted.
 */
public final class CollectGoalRewardPresenter implements CollectGoalRewardContract.Presenter {

    private final CollectGoalRewardContract.View view;
    private final CollectReward collectReward;
    private final AccreditReward accreditReward;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final SoundPlayer soundPlayer;
    private final TopicsTracker analyticsTracker;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public CollectGoalRewardPresenter(CollectGoalRewardContract.View view, CollectReward collectReward,
                                      AccreditReward accreditReward,
                                      CollectGoalRewardObserver collectGoalRewardObserver,
                                      SoundPlayer soundPlayer, TopicsTracker analyticsTracker) {
        this.view = view;
        this.collectReward = collectReward;
        this.accreditReward = accreditReward;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.soundPlayer = soundPlayer;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void onViewReady(CategorySummary categorySummary) {
        soundPlayer.playTradeOvation();
        analyticsTracker.trackShowCollect(categorySummary.getCategory(), channelId(categorySummary));
    }

    @Override
    public void onCollectClicked(CategorySummary categorySummary) {
        soundPlayer.playButtonFeedback();
        // The button is disabled as soon as the request is subscribed, so it is off while the
        // collect runs; on failure only showError runs and nothing is credited or posted.
        compositeDisposable.add(collectReward.invoke(categorySummary.getCategory(), categorySummary.getChannel())
                .compose(RXUtils.applyCompletableSchedulers())
                .doOnSubscribe(disposable -> view.disableButton())
                .subscribe(() -> onCollectCompleted(categorySummary), error -> view.showError()));
    }

    @Override
    public void onViewClosed() {
        // clear() disposes the pending collect but, unlike dispose(), leaves the set usable for
        // later additions.
        compositeDisposable.clear();
    }

    /**
     * Runs only after the collect succeeds. Tracking and crediting come first. Then the shared
     * observer's listeners hear of the same reward, the popup closes, and TOPIC_CATEGORY_COMPLETED
     * goes to the event bus with a new payload.
     */
    private void onCollectCompleted(CategorySummary categorySummary) {
        analyticsTracker.trackCollect(categorySummary.getCategory(), channelId(categorySummary));
        // AccreditReward takes a list, so the category's single reward is wrapped in a one-element
        // immutable list.
        accreditReward.invoke(Collections.singletonList(categorySummary.getReward()));
        // Goes through the shared static subject, so subscribers of every observer instance
        // receive it.
        collectGoalRewardObserver.notifyCollect(categorySummary.getReward());
        view.close();
        EventBusModule.getEventBus().notify(new EventBusEvent("TOPIC_CATEGORY_COMPLETED", new EventBusPayload()));
    }

    /**
     * Gives the tracker null for a category without a channel, in both the show and collect
     * events.
     */
    private static String channelId(CategorySummary categorySummary) {
        Channel channel = categorySummary.getChannel();
        return channel != null ? channel.getId() : null;
    }
}

/*
 * Drives the goal reward screen for one CategorySummary. When the view is ready, it plays a sound
 * and tracks the show. On a collect click, it runs the CollectReward completable with the RXUtils
 * schedulers and disables the button on subscribe. When the completable completes, it tracks the
 * collect, credits the reward, emits it through CollectGoalRewardObserver, closes the view and
 * posts TOPIC_CATEGORY_COMPLETED on the event bus. When it fails, it shows an error. onViewClosed
 * clears the pending subscriptions.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collects CompositeDisposable category goal reward; once the collect completes, it credits the reward, notifies
 * CollectGoalRewardObserver and closes the view.
 */
public final class CollectGoalRewardPresenter implements CollectGoalRewardContract.Presenter {

    private final CollectGoalRewardContract.View view;
    private final CollectReward collectReward;
    private final AccreditReward accreditReward;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final SoundPlayer soundPlayer;
    private final TopicsTracker analyticsTracker;
    /**
     * Holds the collect subscriptions. clear() disposes them but leaves the container usable, so
     * later clicks can still add new ones.
     */
    private final CompositeDisposable compositeDisposable;

    public CollectGoalRewardPresenter(CollectGoalRewardContract.View view, CollectReward collectReward, AccreditReward accreditReward, CollectGoalRewardObserver collectGoalRewardObserver, SoundPlayer soundPlayer, TopicsTracker analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(collectReward, "collectReward");
        Intrinsics.checkParameterIsNotNull(accreditReward, "accreditReward");
        Intrinsics.checkParameterIsNotNull(collectGoalRewardObserver, "collectGoalRewardObserver");
        Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.view = view;
        this.collectReward = collectReward;
        this.accreditReward = accreditReward;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.soundPlayer = soundPlayer;
        this.analyticsTracker = analyticsTracker;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onViewReady(CategorySummary categorySummary) {
        Intrinsics.checkParameterIsNotNull(categorySummary, "category");
        this.soundPlayer.playTradeOvation();
        // A category without CompositeDisposable channel is tracked with CompositeDisposable null channel id.
        this.analyticsTracker.trackShowCollect(categorySummary.getCategory(), categorySummary.getChannel() != null ? categorySummary.getChannel().getId() : null);
    }


    @Override
    public void onCollectClicked(final CategorySummary categorySummary) {
        Intrinsics.checkParameterIsNotNull(categorySummary, "categorySummary");
        soundPlayer.playButtonFeedback();
        // Each click adds a new subscription; nothing here stops a second request from starting
        // while the first is still in flight.
        compositeDisposable.add(this.collectReward.invoke(categorySummary.getCategory(), categorySummary.getChannel())
                .compose(RXUtils.applyCompletableSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        view.disableButton();
                    }
                }).subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        onCollectCompleted(categorySummary);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        notifyError();
                    }
                }));
    }

    private final void notifyError() {
        this.view.showError();
    }

    @Override
    public void onViewClosed() {
        // A collect still in flight when the view closes is disposed, so its completion steps
        // never run.
        compositeDisposable.clear();
    }

    /**
     * The order is tracking, then crediting, then the observer broadcast, then closing the view,
     * and last the bus event. Observer subscribers therefore get the reward before the view
     * closes.
     */
    private final void onCollectCompleted(CategorySummary categorySummary) {
        this.analyticsTracker.trackCollect(categorySummary.getCategory(), categorySummary.getChannel() != null ? categorySummary.getChannel().getId() : null, categorySummary.getReward());
        accreditRewardItem(categorySummary.getReward());
        CollectGoalRewardObserver collectGoalRewardObserver = this.collectGoalRewardObserver;
        Reward reward = categorySummary.getReward();
        collectGoalRewardObserver.notifyCollect(reward);
        this.view.close();
        // The bus event carries only its name and a new empty payload.
        EventBusModule.getEventBus().notify(new EventBusEvent("TOPIC_CATEGORY_COMPLETED", new EventBusPayload()));
    }

    private final void accreditRewardItem(Reward reward) {
        // AccreditReward takes a list, so the single goal reward is wrapped in a one-element list.
        this.accreditReward.invoke(CollectionsKt.listOf(reward));
    }

}

/*
 * Drives the goal-reward dialog. A collect click plays feedback and starts the CollectReward
 * completable for the summary's category, and the button is disabled when that subscription
 * starts. On success it tracks the collect, credits the single reward, broadcasts it through the
 * shared observer and closes the view; on failure it shows an error. Each subscription goes into a
 * CompositeDisposable that onViewDestroyed clears, so results arriving after destruction no longer
 * reach the view.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal;

import com.drabenex.preguntados.singlemodetopics.v1.core.actions.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.analytics.SingleModeTopicsAnalyticsTracker;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;

public final class CollectGoalRewardPresenter implements CollectGoalRewardContract.Presenter {
    private final AccreditReward accreditReward;
    private final SingleModeTopicsAnalyticsTracker analyticsTracker;
    final CollectGoalRewardContract.View view;
    private final CollectReward collectReward;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final CompositeDisposable disposables;
    private final SoundPlayer soundPlayer;

    public CollectGoalRewardPresenter(CollectGoalRewardContract.View view, CollectReward collectReward, AccreditReward accreditReward, CollectGoalRewardObserver collectGoalRewardObserver, SoundPlayer soundPlayer, SingleModeTopicsAnalyticsTracker singleModeTopicsAnalyticsTracker) {
        this.view = view;
        this.collectReward = collectReward;
        this.accreditReward = accreditReward;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.soundPlayer = soundPlayer;
        this.analyticsTracker = singleModeTopicsAnalyticsTracker;
        // One container per presenter; clear() disposes the subscriptions it holds but leaves it
        // able to accept new ones.
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onViewReady(Category category) {
        this.soundPlayer.playTradeOvation();
        this.analyticsTracker.trackShowCollect(category);
    }

    @Override
    public void onCollectClicked(CategorySummary categorySummary) {
        this.soundPlayer.playButtonFeedback();
        // disableButton runs as soon as the subscription starts, before the completable finishes,
        // and the summary is captured so that success can report and credit its reward.
        Disposable disposable = this.collectReward.invoke(categorySummary.getCategory()).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(ignored -> this.view.disableButton()).subscribe(() -> handleCollectSuccess(categorySummary), throwable -> onCollectFailed());
        // Kept so that onViewDestroyed can dispose the subscription while the collect is still
        // running.
        addDisposable(disposable);
    }

    private final void handleCollectSuccess(CategorySummary categorySummary) {
        this.analyticsTracker.trackCollect(categorySummary.getCategory());
        // Crediting, the broadcast and the close run only after CollectReward completes; on error
        // none of them run.
        accreditSingleReward(categorySummary.getReward());
        // Every holder of a CollectGoalRewardObserver that has subscribed receives this reward
        // through the shared subject.
        this.collectGoalRewardObserver.notifyCollect(categorySummary.getReward());
        this.view.close();
    }

    @Override
    public void onViewDestroyed() {
        // Uses clear rather than dispose, so the container could still accept new subscriptions
        // afterwards.
        this.disposables.clear();
    }

    final void onCollectFailed() {
        // The throwable is dropped; the view only receives a generic error call.
        this.view.showError();
    }

    private final void accreditSingleReward(Reward reward) {
        // Wraps the single reward in a list, the form AccreditReward takes; the event dialog
        // passes its whole list instead.
        this.accreditReward.invoke(CollectionsKt.listOf(reward));
    }

    private final void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }
}

/*
 * Drives the reward-collect screen. A collect tap plays a sound and starts the collectReward
 * action. Only when that action completes without error is the reward accredited, tracked and
 * broadcast through CollectRewardObserver, and then the view closes; a failure shows an error
 * instead. When the view reports it is ready, a screen-shown event is logged, and when it reports
 * it is destroyed, every pending subscription is cleared. The two nested classes route the success
 * and error callbacks back into the presenter's private methods.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemodetopics.v1.core.actions.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.analytics.SingleModeTopicsAnalyticsTracker;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.RXUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CollectRewardPresenter implements CollectRewardContract.Presenter {

    private final CollectRewardContract.View view;
    private final CollectReward collectReward;
    private final AccreditReward accreditReward;
    private final CollectRewardObserver collectRewardObserver;
    private final SoundPlayer soundPlayer;
    private final SingleModeTopicsAnalyticsTracker analyticsTracker;
    /**
     * Holds each collect subscription until onViewDestroyed clears it.
     */
    private final CompositeDisposable disposables;

    public CollectRewardPresenter(CollectRewardContract.View view, CollectReward collectReward, AccreditReward accreditReward, CollectRewardObserver collectRewardObserver, SoundPlayer soundPlayer, SingleModeTopicsAnalyticsTracker analyticsTracker) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(collectReward, "collectReward");
        Intrinsics.checkNotNullParameter(accreditReward, "accreditReward");
        Intrinsics.checkNotNullParameter(collectRewardObserver, "collectRewardObserver");
        Intrinsics.checkNotNullParameter(soundPlayer, "soundPlayer");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");

        this.view = view;
        this.collectReward = collectReward;
        this.accreditReward = accreditReward;
        this.collectRewardObserver = collectRewardObserver;
        this.soundPlayer = soundPlayer;
        this.analyticsTracker = analyticsTracker;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCollectClicked(CategorySummary categorySummary) {
        Intrinsics.checkNotNullParameter(categorySummary, "categorySummary");

        // The sound plays on every tap, before the collect starts and whether or not it later
        // succeeds.
        soundPlayer.playNew();
        // subscribe takes an Action for completion and a Consumer for errors; exactly one of the
        // two runs for each subscription, unless the subscription is disposed first.
        Disposable disposable = collectReward.invoke(categorySummary.getCategory())
                .compose(RXUtils.applyCompletableSchedulers())
                .subscribe(new CollectSuccessAction(this, categorySummary), new CollectErrorHandler(this));
        Intrinsics.checkNotNullExpressionValue(disposable, "collectReward(categorySu…}, { onCollectFailed() })");

        addDisposable(disposable);
    }

    @Override
    public void onViewReady(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");

        analyticsTracker.trackShowCollect(category);
    }

    @Override
    public void onViewDestroyed() {
        // clear disposes every held subscription, so a collect still in flight cannot call back
        // into a destroyed view, and the composite stays usable for later adds.
        disposables.clear();
    }

    /**
     * Runs once collecting completes: the reward is accredited and announced to observers before
     * the view closes, and each step uses the summary captured at tap time.
     */
    private final void onCollectSuccess(CategorySummary summary) {
        soundPlayer.playTradeOvation();
        analyticsTracker.trackCollect(summary.getCategory());
        accredit(summary.getReward());
        collectRewardObserver.notifyCollect(summary.getReward());
        view.close();
    }

    private final void accredit(Reward reward) {
        // The single reward is wrapped in a one-element list for the accredit action.
        accreditReward.invoke(CollectionsKt.listOf(reward));
    }

    private final void onCollectFailed() {
        view.showError();
    }

    private final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Completion callback that carries the summary captured when collect was tapped.
     */
    static final class CollectSuccessAction implements io.reactivex.functions.Action {
        final /* synthetic */ CollectRewardPresenter presenter;
        final /* synthetic */ CategorySummary summary;

        @Override
        public final void run() {
            presenter.onCollectSuccess(summary);
        }

        CollectSuccessAction(CollectRewardPresenter presenter, CategorySummary summary) {
            this.presenter = presenter;
            this.summary = summary;
        }
    }

    /**
     * Error callback; the throwable itself is ignored and only showError is triggered.
     */
    static final class CollectErrorHandler implements Consumer<Throwable> {
        final /* synthetic */ CollectRewardPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            presenter.onCollectFailed();
        }

        CollectErrorHandler(CollectRewardPresenter presenter) {
            this.presenter = presenter;
        }
    }
}

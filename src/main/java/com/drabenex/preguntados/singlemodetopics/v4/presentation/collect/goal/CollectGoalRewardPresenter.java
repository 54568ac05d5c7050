package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.RXUtils;

import k.a.j0.a;
import k.a.j0.b;
import k.a.l0.f_2;

import m.a0.i_2;
import m.f0.d.m_2;

/**
 * Collects a category goal reward; once the collect completes, it credits the reward, notifies
 * CollectGoalRewardObserver and closes the view.
 */
public final class CollectGoalRewardPresenter implements CollectGoalRewardContract.Presenter {

    private final CollectGoalRewardContract.View view;
    private final CollectReward collectReward;
    private final AccreditReward accreditReward;
    private final CollectGoalRewardObserver collectGoalRewardObserver;
    private final SoundPlayer soundPlayer;
    private final TopicsTracker analyticsTracker;
    private final a compositeDisposable;

    public CollectGoalRewardPresenter(CollectGoalRewardContract.View view, CollectReward collectReward, AccreditReward accreditReward, CollectGoalRewardObserver collectGoalRewardObserver, SoundPlayer soundPlayer, TopicsTracker analyticsTracker) {
        m_2.c(view, "view");
        m_2.c(collectReward, "collectReward");
        m_2.c(accreditReward, "accreditReward");
        m_2.c(collectGoalRewardObserver, "collectGoalRewardObserver");
        m_2.c(soundPlayer, "soundPlayer");
        m_2.c(analyticsTracker, "analyticsTracker");
        this.view = view;
        this.collectReward = collectReward;
        this.accreditReward = accreditReward;
        this.collectGoalRewardObserver = collectGoalRewardObserver;
        this.soundPlayer = soundPlayer;
        this.analyticsTracker = analyticsTracker;
        this.compositeDisposable = new a();
    }

    @Override
    public void onViewReady(CategorySummary categorySummary) {
        m_2.c(categorySummary, "category");
        this.soundPlayer.playTradeOvation();
        // A category without a channel is tracked with a null channel id.
        this.analyticsTracker.trackShowCollect(categorySummary.getCategory(), categorySummary.getChannel() != null ? categorySummary.getChannel().getId() : null);
    }


    @Override
    public void onCollectClicked(final CategorySummary categorySummary) {
        m_2.c(categorySummary, "categorySummary");
        soundPlayer.playButtonFeedback();
        compositeDisposable.b(this.collectReward.invoke(categorySummary.getCategory(), categorySummary.getChannel())
                .j(RXUtils.applyCompletableSchedulers())
                .v(new f_2<b>() {
                    @Override
                    public final void accept(b disposable) {
                        view.disableButton();
                    }
                }).O(new k.a.l0.a() {
                    @Override
                    public final void run() {
                        onCollectCompleted(categorySummary);
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        // On failure only the error is shown: the reward is not credited and
                        // nothing here re-enables the button.
                        notifyError();
                    }
                }));
    }

    private final void notifyError() {
        this.view.showError();
    }

    @Override
    public void onViewClosed() {
        // Work started in onCollectClicked is kept in compositeDisposable, and this is the only
        // place it is touched again, so the view must call this when it closes.
        compositeDisposable.d();
    }

    /**
     * Order: track, credit, notify observers, close, then post TOPIC_CATEGORY_COMPLETED. Listeners
     * on CollectGoalRewardObserver therefore hear of the reward only after accreditReward has been
     * invoked.
     */
    private final void onCollectCompleted(CategorySummary categorySummary) {
        this.analyticsTracker.trackCollect(categorySummary.getCategory(), categorySummary.getChannel() != null ? categorySummary.getChannel().getId() : null, categorySummary.getReward());
        accreditRewardItem(categorySummary.getReward());
        CollectGoalRewardObserver collectGoalRewardObserver = this.collectGoalRewardObserver;
        Reward reward = categorySummary.getReward();
        collectGoalRewardObserver.notifyCollect(reward);
        this.view.close();
        EventBusModule.getEventBus().notify(new EventBusEvent("TOPIC_CATEGORY_COMPLETED", null, 2, null));
    }

    private final void accreditRewardItem(Reward reward) {
        this.accreditReward.invoke(i_2.b(reward));
    }

}

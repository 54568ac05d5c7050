/*
 * Drives the reward collection screen. selectReward records the choice and subscribes to the
 * collect action; its outcome goes through the two callback adapters. A failure raises the error
 * event. A success publishes the result, credits the reward to one of two economy services and
 * remembers it. onCollect later tracks that remembered reward, and onCleared cancels any pending
 * request.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.collect.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v2.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v2.core.action.CollectReward;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.service.EconomyV2Service;
import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CollectViewModel extends ViewModel {
    public static final CollectViewModel$Companion Companion = new CollectViewModel$Companion(null);
    /**
     * Set only after a successful collect and null until then, in which case onCollect tracks
     * nothing.
     */
    private Reward collectedReward;
    private final CollectReward collectReward;
    private final MutableLiveData<CollectRewardResult> collectResult;
    private final EconomyService economyService;
    private final EconomyV2Service economyV2Service;
    private final DailyQuestionAnalyticsContract analytics;
    /**
     * Holds each collect subscription so onCleared can cancel it if the screen goes away
     * mid-request.
     */
    private final CompositeDisposable disposables;
    private final SingleLiveEvent<Boolean> dailyQuestionError;

    public CollectViewModel(CollectReward collectAction, EconomyService economyService, EconomyV2Service economyV2Service, DailyQuestionAnalyticsContract analytics) {
        super();
        Intrinsics.checkParameterIsNotNull(collectAction, "collectAction");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        Intrinsics.checkParameterIsNotNull(economyV2Service, "economyV2Service");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        this.collectReward = collectAction;
        this.economyService = economyService;
        this.economyV2Service = economyV2Service;
        this.analytics = analytics;
        this.disposables = new CompositeDisposable();
        this.collectResult = new MutableLiveData<>();
        this.dailyQuestionError = new SingleLiveEvent<>();
    }

    public final LiveData<CollectRewardResult> getCollectResult() {
        return this.collectResult;
    }

    public final LiveData<Boolean> getDailyQuestionError() {
        return this.dailyQuestionError;
    }

    public final void selectReward() {
        this.analytics.trackRewardSelected();
        // The action's Single is wrapped by the scheduler helper and then the logging helper
        // before subscribing. Each call starts a new request whose subscription is added to
        // disposables. The error callback is given before the success callback.
        Single<CollectRewardResult> loggedCollectReward = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.collectReward.invoke()));
        DisposableKt.addTo(SubscribersKt.subscribeBy(loggedCollectReward, new CollectErrorHandler(this), new CollectSuccessHandler(this)), this.disposables);
    }

    final void showError() {
        // setValue must run on the main thread, unlike postValue below, so this depends on the
        // error callback arriving there.
        this.dailyQuestionError.setValue(true);
    }

    final void handleCollectResult(CollectRewardResult result) {
        // postValue may be called from any thread and delivers later on the main thread, so
        // observers can see the result after the crediting below has already run.
        this.collectResult.postValue(result);
        creditReward(result.getCollectedReward());
        // Stored last, so onCollect only sees a reward once it has been credited.
        this.collectedReward = result.getCollectedReward();
    }

    // Credits and right answers go through the v2 economy, everything else through the classic one
    private final void creditReward(Reward reward) {
        // Example: a GEMS reward of 5 fails both checks and becomes a GEMS resource of 5 given to
        // the classic service under the daily_question tag.
        if (isCreditsReward(reward) || isRightAnswersReward(reward)) {
            this.economyV2Service.credit(reward);
        } else {
            this.economyService.accreditResource(toEconomyResource(reward), "daily_question");
        }
    }

    private static boolean isCreditsReward(Reward reward) {
        return CollectViewModelKt.isCreditsReward(reward);
    }

    private static boolean isRightAnswersReward(Reward reward) {
        return CollectViewModelKt.isRightAnswersReward(reward);
    }

    private final EconomyService.Resource toEconomyResource(Reward reward) {
        // Maps each reward type to the resource type of the same name with the amount unchanged;
        // any other type value throws NoWhenBranchMatchedException.
        switch (reward.getType()) {
            case GEMS:
                return new EconomyService.Resource(EconomyService.Resource.Type.GEMS, reward.getAmount());
            case COINS:
                return new EconomyService.Resource(EconomyService.Resource.Type.COINS, reward.getAmount());
            case LIVES:
                return new EconomyService.Resource(EconomyService.Resource.Type.LIVES, reward.getAmount());
            case RIGHT_ANSWERS:
                return new EconomyService.Resource(EconomyService.Resource.Type.RIGHT_ANSWERS, reward.getAmount());
            case CREDITS:
                return new EconomyService.Resource(EconomyService.Resource.Type.CREDITS, reward.getAmount());
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the pending collect so its callbacks no longer reach this view model,
        // while leaving the container reusable.
        this.disposables.clear();
    }

    public final void onCollect() {
        Reward reward = this.collectedReward;
        if (reward != null) {
            // Tracks the last successfully collected reward, and again on every repeated call.
            this.analytics.trackRewardCollected(reward);
        }
    }
}

/*
 * Drives reward collection for the screen. selectReward records the choice in analytics, runs the
 * collect action on the default schedulers and subscribes the error and success handlers, keeping
 * the subscription in a composite that onCleared clears. On success, handleCollectResult publishes
 * the result, credits the reward to the economy service and stores it. On failure, showError sets
 * the error event to true. onCollect tracks analytics only once a reward has been stored, so
 * calling it earlier does nothing.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v1.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v1.core.action.CollectReward;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.Reward;
import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.NoWhenBranchMatchedException;

public final class CollectViewModel extends ViewModel {
    public static final CollectViewModel$Companion Companion = new CollectViewModel$Companion(null);

    /**
     * Holds every subscription made by selectReward so that onCleared can drop them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final DailyQuestionAnalyticsContract analytics;

    private final CollectReward collectAction;

    private final MutableLiveData<CollectRewardResult> collectResult = new MutableLiveData<>();

    /**
     * Only showError writes to it, and only ever the value true.
     */
    private final SingleLiveEvent<Boolean> dailyQuestionError = new com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent();

    private final EconomyService economyService;

    /**
     * Stays null until the first successful collect, and onCollect checks it before tracking.
     */
    private Reward collectedReward;

    public CollectViewModel(CollectReward collectAction,
                            EconomyService economyService,
                            DailyQuestionAnalyticsContract analytics) {
        this.collectAction = collectAction;
        this.economyService = economyService;
        this.analytics = analytics;
    }

    public final LiveData<CollectRewardResult> getCollectResult() {
        return this.collectResult;
    }

    public final LiveData<Boolean> getDailyQuestionError() {
        return this.dailyQuestionError;
    }

    public final void selectReward() {
        this.analytics.trackRewardSelected();
        CompositeDisposable disposables = this.disposables;
        // Each call subscribes anew, so repeated calls issue separate collect requests and each
        // success is handled on its own.
        Single onDefaultSchedulers = SchedulerExtensionsKt.onDefaultSchedulers(this.collectAction.invoke());
        onDefaultSchedulers = SchedulerExtensionsKt.logOnError(onDefaultSchedulers);
        // Positional order here is the error handler first and the success handler second; addTo
        // registers the returned disposable so onCleared can cancel it.
        DisposableKt.addTo(SubscribersKt.subscribeBy(onDefaultSchedulers, new CollectViewModel$CollectErrorHandler(this),
                new CollectViewModel$CollectSuccessHandler(this)), disposables);
    }

    final void handleCollectResult(CollectRewardResult result) {
        // postValue can be called from any thread and hands the value to observers on the main
        // thread later.
        this.collectResult.postValue(result);
        // If the reward type falls outside the five cases, toEconomyResource throws before
        // collectedReward is assigned, so onCollect will not track that reward.
        this.economyService.accreditResource(toEconomyResource(result.getCollectedReward()), "daily question");
        this.collectedReward = result.getCollectedReward();
    }

    private final EconomyService.Resource toEconomyResource(Reward reward) {
        // Maps each reward type to the economy type of the same name and keeps the amount; for
        // example, GEMS with amount 5 becomes a GEMS resource of 5.
        switch (reward.getType()) {
            case COINS:
                return new EconomyService.Resource(EconomyService.Resource.Type.COINS, reward.getAmount());
            case GEMS:
                return new EconomyService.Resource(EconomyService.Resource.Type.GEMS, reward.getAmount());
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

    final void showError() {
        // setValue is the LiveData main-thread setter, unlike the postValue used for results.
        this.dailyQuestionError.setValue(Boolean.valueOf(true));
    }

    // Disposes pending subscriptions when the view model is cleared.
    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the current subscriptions but leaves the composite open for later adds,
        // unlike dispose.
        this.disposables.clear();
    }

    public final void onCollect() {
        // Reads the field once into a local, so the null check and the tracking call use the same
        // value.
        Reward reward = this.collectedReward;
        if (reward != null) {
            this.analytics.trackRewardCollected(reward);
        }
    }
}

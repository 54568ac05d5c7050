/*
 * Drives the reward collection screen. selectReward runs the collect action asynchronously, and
 * the outcome reaches the view as a CollectRewardResult on collectResult or as true on
 * dailyQuestionError. On success the reward is credited to the player's economy and remembered so
 * a later onCollect can report it to analytics. Subscriptions live in one CompositeDisposable that
 * is cleared with the view model.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.collect.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v3.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v3.core.action.CollectReward;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.EconomyV2Service;
import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.economy.core.domain.EconomyService.Resource;
import com.drabenex.preguntados.economy.core.domain.EconomyService.Resource.Type;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.NoWhenBranchMatchedException;

public final class CollectViewModel extends ViewModel {
    public static final CollectViewModel$Companion Companion = new CollectViewModel$Companion(null);
    private final CollectReward collectAction;
    private final EconomyService economyService;
    private final EconomyV2Service economyV2Service;
    private final DailyQuestionAnalyticsContract analytics;
    private final CompositeDisposable compositeDisposable;
    private final MutableLiveData<CollectRewardResult> collectResult;
    private final SingleLiveEvent<Boolean> dailyQuestionError;
    /**
     * Null until the first successful collect, then replaced by each later success.
     */
    private Reward lastCollectedReward;

    public final LiveData<CollectRewardResult> getCollectResult() {
        return this.collectResult;
    }

    public final LiveData<Boolean> getDailyQuestionError() {
        return this.dailyQuestionError;
    }

    /**
     * The selection is tracked before the request starts, so it is reported even when collecting
     * fails. Errors are logged and routed through OnCollectError to showError; results go through
     * OnCollectSuccess to onCollectRewardSuccess.
     */
    public final void selectReward() {
        this.analytics.trackRewardSelected();
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt
                .logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.collectAction.invoke())), new OnCollectError(this), new OnCollectSuccess(this)), this.compositeDisposable);
    }

    /**
     * The result is posted before crediting, so the view gets it even if crediting throws, and
     * lastCollectedReward is set last, so onCollect only reports a reward that was posted and
     * granted. postValue can be called from any thread.
     */
    final void onCollectRewardSuccess(CollectRewardResult result) {
        this.collectResult.postValue(result);
        this.grantReward(result.getCollectedReward());
        this.lastCollectedReward = result.getCollectedReward();
    }

    // Credits, coins and right answers are credited through the economy v2 service.
    private final void grantReward(Reward reward) {
        // Any other type, such as GEMS or LIVES, becomes a Resource for economyService; for
        // example a LIVES reward of 3 is accredited as Resource(LIVES, 3).
        if (!CollectViewModelKt.isCreditsReward(reward) && !CollectViewModelKt.isCoinsReward(reward) && !CollectViewModelKt.isRightAnswersReward(reward)) {
            economyService.accreditResource(toResource(reward), "daily_question");
        } else {
            economyV2Service.credit(reward, "daily_question");
        }
    }

    /**
     * Each RewardType maps to the Resource type of the same name with the amount unchanged; an
     * unmapped type throws NoWhenBranchMatchedException.
     */
    private final Resource toResource(Reward reward) {
        Resource resource;
        switch (reward.getType()) {
            case GEMS:
                resource = new Resource(Type.GEMS, reward.getAmount());
                break;
            case COINS:
                resource = new Resource(Type.COINS, reward.getAmount());
                break;
            case LIVES:
                resource = new Resource(Type.LIVES, reward.getAmount());
                break;
            case RIGHT_ANSWERS:
                resource = new Resource(Type.RIGHT_ANSWERS, reward.getAmount());
                break;
            case CREDITS:
                resource = new Resource(Type.CREDITS, reward.getAmount());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return resource;
    }

    /**
     * Sets true on every failed collect; the throwable itself is not passed on.
     */
    final void showError() {
        this.dailyQuestionError.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any pending collect subscription, so its callbacks cannot reach this view model
        // after it is cleared.
        this.compositeDisposable.clear();
    }

    /**
     * Does nothing until a collect has succeeded, so calling it first, or after only failures,
     * sends no event.
     */
    public final void onCollect() {
        if (lastCollectedReward != null) {
            analytics.trackRewardCollected(lastCollectedReward);
        }
    }

    public CollectViewModel(CollectReward collectAction, EconomyService economyService, EconomyV2Service economyV2Service, DailyQuestionAnalyticsContract analytics) {
        super();
        this.collectAction = collectAction;
        this.economyService = economyService;
        this.economyV2Service = economyV2Service;
        this.analytics = analytics;
        this.compositeDisposable = new CompositeDisposable();
        this.collectResult = new MutableLiveData<>();
        this.dailyQuestionError = new SingleLiveEvent<>();
    }
}

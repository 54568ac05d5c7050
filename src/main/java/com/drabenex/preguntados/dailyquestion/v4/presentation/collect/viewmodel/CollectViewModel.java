/*
 * Drives the reward collection step of the daily question. The view picks the free or premium
 * reward, the matching action runs on the default schedulers, and a success is published through
 * getCollectResult while a failure raises the error event. A success also clears the play
 * repository, credits the reward to the economy and stores it, so the later onCollect calls can
 * report it to analytics. Creating the view model already notifies the event bus that the question
 * was answered correctly and marks the user eligible for the app rater. Subscriptions are held in
 * a CompositeDisposable that is disposed in onCleared.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.collect.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.apprater.presentation.ApplicationRater;
import com.drabenex.preguntados.dailyquestion.v4.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v4.core.action.CollectFreeReward;
import com.drabenex.preguntados.dailyquestion.v4.core.action.CollectPremiumReward;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPlayRepository;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.EconomyService;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CollectViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    private static final String DAILY_QUESTION_TAG = "daily_question";
    private final DailyQuestionAnalyticsContract analytics;
    private final CollectFreeReward collectFreeReward;
    private final CollectPremiumReward collectPremiumReward;
    private final CompositeDisposable compositeDisposable;
    private final SingleLiveEvent<Boolean> dailyQuestionErrorEvent;
    private final EconomyService economyService;
    private final MutableLiveData<CollectRewardResult> mutableCollectResult;
    private final DailyQuestionPlayRepository playRepository;
    /**
     * Set only by handleRewardResult; it stays null until a collection succeeds, and both
     * onCollect methods do nothing while it is null.
     */
    private Reward selectedReward;

    public CollectViewModel(@NotNull CollectFreeReward collectFreeReward, @NotNull CollectPremiumReward collectPremiumReward, @NotNull EconomyService economyService, @NotNull DailyQuestionPlayRepository playRepository, @NotNull DailyQuestionAnalyticsContract analytics, @NotNull EventBus eventBus, @NotNull ApplicationRater appRater) {
        Intrinsics.checkParameterIsNotNull(collectFreeReward, "collectFreeReward");
        Intrinsics.checkParameterIsNotNull(collectPremiumReward, "collectPremiumReward");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        Intrinsics.checkParameterIsNotNull(playRepository, "playRepository");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        Intrinsics.checkParameterIsNotNull(appRater, "appRater");
        this.collectFreeReward = collectFreeReward;
        this.collectPremiumReward = collectPremiumReward;
        this.economyService = economyService;
        this.playRepository = playRepository;
        this.analytics = analytics;
        this.compositeDisposable = new CompositeDisposable();
        this.dailyQuestionErrorEvent = new SingleLiveEvent();
        this.mutableCollectResult = new MutableLiveData();
        // Runs on construction, so each new instance fires DAILY_QUESTION_ANSWERED_CORRECTLY and
        // sets app-rater eligibility again.
        eventBus.notify(new EventBusEvent("DAILY_QUESTION_ANSWERED_CORRECTLY", new EventBusPayload()));
        appRater.setEligible();
    }

    private final void creditReward(Reward reward) {
        // The source string is fixed to "daily_question" for both free and premium rewards.
        this.economyService.credit(reward, "daily_question");
    }

    private final void showError() {
        // Uses setValue, which LiveData requires on the main thread, unlike the postValue in
        // handleRewardResult.
        this.dailyQuestionErrorEvent.setValue(true);
    }

    private final void handleRewardResult(CollectRewardResult result) {
        this.playRepository.clean();
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and only the latest one if several are posted before it is delivered.
        this.mutableCollectResult.postValue(result);
        creditReward(result.getCollectedReward());
        // Stored after crediting, so onCollectFreeReward and onCollectPremiumReward report the
        // reward that was actually collected.
        this.selectedReward = result.getCollectedReward();
    }

    @NotNull
    public final LiveData<CollectRewardResult> getCollectResult() {
        return this.mutableCollectResult;
    }

    @NotNull
    public final LiveData<Boolean> getDailyQuestionError() {
        return this.dailyQuestionErrorEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing drops any pending reward callback, so a result that arrives after the view
        // model is cleared is neither credited nor published.
        this.compositeDisposable.dispose();
    }

    /**
     * Only tracks analytics, since crediting already happened in handleRewardResult; called before
     * a collection succeeds, it records nothing.
     */
    public final void onCollectFreeReward() {
        Reward selectedPrize = this.selectedReward;
        if (selectedPrize != null) {
            this.analytics.trackRewardCollected(selectedPrize, DailyQuestionAnalyticsContract.Source.DQ_FREE);
        }
    }

    /**
     * Same as onCollectFreeReward but tagged DQ_PREMIUM; it reports whichever reward was last
     * collected, whatever path produced it.
     */
    public final void onCollectPremiumReward() {
        Reward selectedPrize = this.selectedReward;
        if (selectedPrize != null) {
            this.analytics.trackRewardCollected(selectedPrize, DailyQuestionAnalyticsContract.Source.DQ_PREMIUM);
        }
    }

    public final void selectFreeReward() {
        // Only this free path tracks a reward selection; selectPremiumReward makes no
        // trackRewardSelected call.
        this.analytics.trackRewardSelected();
        Single rewardResult = this.collectFreeReward.invoke();
        // Errors are logged and then turned into the error event, and a success goes to
        // handleRewardResult. The subscription is added to compositeDisposable so onCleared
        // cancels a collection still in flight.
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(rewardResult)), new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(@NotNull Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                CollectViewModel.this.showError();
                return Unit.INSTANCE;
            }
        }, new Function1<CollectRewardResult, Unit>() {

            @Override
            public Unit invoke(@NotNull CollectRewardResult it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                CollectViewModel.this.handleRewardResult(it);
                return Unit.INSTANCE;
            }
        }), this.compositeDisposable);
    }

    public final void selectPremiumReward() {
        Single rewardResult = this.collectPremiumReward.invoke();
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(rewardResult)), new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(@NotNull Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                CollectViewModel.this.showError();
                return Unit.INSTANCE;
            }
        }, new Function1<CollectRewardResult, Unit>() {

            @Override
            public Unit invoke(@NotNull CollectRewardResult it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                CollectViewModel.this.handleRewardResult(it);
                return Unit.INSTANCE;
            }
        }), this.compositeDisposable);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

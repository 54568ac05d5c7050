/*
 * Drives a screen that offers the daily question. It loads the day's summary, decides whether the
 * player plays free, by video reward or with credits, counts down to the next free question, and
 * runs play and replay requests. The constructor starts loading the summary and credits at once,
 * so observers read results from the LiveData getters and never call load methods themselves.
 * Every Rx subscription goes into one CompositeDisposable, which onCleared clears. Requests toggle
 * a shared loading flag through applyLoadingState. Failures end in the error event, except a
 * credit shortfall on replay, which opens the mini shop instead.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.free.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v4.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v4.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.core.action.NoEnoughCreditsToReplay;
import com.drabenex.preguntados.dailyquestion.v4.core.action.PlayDailyQuestionFree;
import com.drabenex.preguntados.dailyquestion.v4.core.action.ReplayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Clock;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.EconomyService;
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.video.PlayForVideoRewardState;
import com.drabenex.preguntados.economy.domain.model.Currency;
import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.Seconds;

public final class DailyQuestionFreeViewModel extends ViewModel {
    private final FindDailyQuestion findDailyQuestion;
    private final PlayDailyQuestionFree playDailyQuestionFree;
    private final ReplayDailyQuestion replayDailyQuestion;
    private final DailyQuestionAnalyticsContract analytics;
    private final EconomyService economyService;
    private final Clock clock;
    private final PlayForVideoRewardState playForVideoRewardState;

    /**
     * Holds every subscription this view model makes, including the credits stream and countdown
     * ticks, so onCleared can dispose them together.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Error, mini-shop and question are posted as SingleLiveEvent values, while summary, timer,
     * loading, credits and play type are plain MutableLiveData state.
     */
    private final SingleLiveEvent<Boolean> dailyQuestionErrorEvent;
    private final SingleLiveEvent<Boolean> showMiniShopEvent;
    private final MutableLiveData<Summary> summaryMutable;
    private final MutableLiveData<Period> timerMutableLiveData;
    private final SingleLiveEvent<Question> questionEvent;
    private final MutableLiveData<Boolean> mutableShowLoading;
    private final MutableLiveData<Long> mutableCredits;
    private final MutableLiveData<PlayType> mutablePlayType;

    public DailyQuestionFreeViewModel(FindDailyQuestion findDailyQuestion,
                                      PlayDailyQuestionFree playDailyQuestionFree,
                                      ReplayDailyQuestion replayDailyQuestion,
                                      DailyQuestionAnalyticsContract analytics,
                                      EconomyService economyService,
                                      Clock clock,
                                      PlayForVideoRewardState playForVideoRewardState) {
        this.findDailyQuestion = findDailyQuestion;
        this.playDailyQuestionFree = playDailyQuestionFree;
        this.replayDailyQuestion = replayDailyQuestion;
        this.analytics = analytics;
        this.economyService = economyService;
        this.clock = clock;
        this.playForVideoRewardState = playForVideoRewardState;

        this.compositeDisposable = new CompositeDisposable();
        this.dailyQuestionErrorEvent = new SingleLiveEvent<>();
        this.showMiniShopEvent = new SingleLiveEvent<>();
        this.summaryMutable = new MutableLiveData<>();
        this.timerMutableLiveData = new MutableLiveData<>();
        this.questionEvent = new SingleLiveEvent<>();
        this.mutableShowLoading = new MutableLiveData<>();
        this.mutableCredits = new MutableLiveData<>();
        this.mutablePlayType = new MutableLiveData<>();

        // Order matters for credits: loadCredits posts the stored snapshot before observeCredits
        // subscribes, so later change events replace it.
        loadDailyQuestion();
        loadCredits();
        observeCredits();
    }

    private boolean isCreditsEvent(EconomyEvent it) {
        return it.getCurrencyType() == Currency.Type.CREDITS;
    }

    /**
     * Keeps the credits LiveData current by forwarding the current amount of CREDITS events only.
     * The subscribe call has no error handler, so an upstream error goes to RxJava's global error
     * handler.
     */
    private void observeCredits() {
        Disposable disposable = economyService.observeCreditsChanges()
                .filter(new Predicate<EconomyEvent>() {
                    @Override
                    public final boolean test(EconomyEvent it) {
                        return isCreditsEvent(it);
                    }
                })
                .map(CurrentAmountMapper.INSTANCE)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public final void accept(Long credits) {
                        DailyQuestionFreeViewModel.this.mutableCredits.postValue(credits);
                    }
                });
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    private void showDailyQuestionError() {
        dailyQuestionErrorEvent.postValue(true);
    }

    /**
     * Posts the stored CREDITS amount directly, without waiting for an economy event.
     */
    private void loadCredits() {
        mutableCredits.postValue(economyService.find(com.drabenex.preguntados.dailyquestion.v4.core.domain.Currency.CREDITS).getAmount());
    }

    public final LiveData<Long> getCredits() {
        return mutableCredits;
    }

    public final LiveData<Boolean> getDailyQuestionError() {
        return dailyQuestionErrorEvent;
    }

    public final LiveData<PlayType> getPlayType() {
        return mutablePlayType;
    }

    public final LiveData<com.drabenex.preguntados.dailyquestion.v4.core.domain.Question> getQuestion() {
        return questionEvent;
    }

    public final LiveData<Boolean> getShowLoading() {
        return mutableShowLoading;
    }

    public final LiveData<Boolean> getShowMiniShop() {
        return showMiniShopEvent;
    }

    public final LiveData<Summary> getSummary() {
        return summaryMutable;
    }

    public final LiveData<Period> getTimer() {
        return timerMutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every tracked subscription, which also makes applyLoadingState's
        // doFinally post false for any request still running.
        compositeDisposable.clear();
    }

    public final void onPlay() {
        // Tracked before the request is built, so the click is recorded even when playing fails.
        analytics.trackClickPlayButton();
        Single single = applyLoadingState(SchedulerExtensionsKt.onDefaultSchedulers(playDailyQuestionFree.invoke()));

        final class PlaySuccess extends Lambda implements Function1 {
            /**
             * Video reward use is re-allowed only after a successful free play, before the
             * question is posted.
             */
            public final void handle(com.drabenex.preguntados.dailyquestion.v4.core.domain.Question it) {
                playForVideoRewardState.allowVideoRewardUse();
                questionEvent.postValue(it);
            }

            @Override
            public Object invoke(Object value) {
                handle((com.drabenex.preguntados.dailyquestion.v4.core.domain.Question) value);
                return Unit.INSTANCE;
            }

            PlaySuccess() {
                super(1);
            }
        }

        PlaySuccess onSuccess = new PlaySuccess();

        final class PlayError extends Lambda implements Function1 {
            public final void handle(Throwable it) {
                // Any play failure, whatever its type, becomes the generic error event.
                showDailyQuestionError();
            }

            @Override
            public Object invoke(Object value) {
                handle((Throwable) value);
                return Unit.INSTANCE;
            }

            PlayError() {
                super(1);
            }
        }

        DisposableKt.addTo(SubscribersKt.subscribeBy(single, new PlayError(), onSuccess), compositeDisposable);
    }

    /**
     * Replays at the price stored in the last loaded summary. When no summary has been loaded yet,
     * nothing is requested and the error event is posted instead.
     */
    public final void onReplay() {
        Summary value = getSummary().getValue();
        if (value != null) {
            replayDailyQuestion(value.getReplayPrice());
            if (value != null) {
                return;
            }
        }

        showDailyQuestionError();
        Unit unit = Unit.INSTANCE;
    }

    /**
     * Same as onReplay but uses the video reward price. Video reward use is disabled as soon as
     * the request starts, before its result is known, so a failed replay still uses up the video
     * option until allowVideoRewardUse is called again, as onPlay's success path does.
     */
    public final void onReplayForVideo() {
        Summary value = getSummary().getValue();
        if (value != null) {
            replayDailyQuestion(ReplayPrice.Companion.videoReward());
            playForVideoRewardState.disableVideoRewardUse();
            if (value != null) {
                return;
            }
        }

        showDailyQuestionError();
        Unit unit = Unit.INSTANCE;
    }

    /**
     * Fetches the summary once and shows the loading flag meanwhile. The result drives play type
     * and countdown through updateSummary, and a failure posts the error event.
     */
    private final void loadDailyQuestion() {
        Single single = SchedulerExtensionsKt.logOnError(
                applyLoadingState(
                        SchedulerExtensionsKt.onDefaultSchedulers(findDailyQuestion.invoke())
                )
        );

        final class OnSummarySuccess extends Lambda implements Function1 {
            public final void handle(Summary it) {
                updateSummary(it);
            }

            @Override
            public Object invoke(Object value) {
                handle((Summary) value);
                return Unit.INSTANCE;
            }

            OnSummarySuccess() {
                super(1);
            }
        }

        OnSummarySuccess onSuccess = new OnSummarySuccess();

        final class OnSummaryError extends Lambda implements Function1 {
            public final void handle(Throwable it) {
                showDailyQuestionError();
            }

            @Override
            public Object invoke(Object value) {
                handle((Throwable) value);
                return Unit.INSTANCE;
            }

            OnSummaryError() {
                super(1);
            }
        }

        DisposableKt.addTo(SubscribersKt.subscribeBy(single, new OnSummaryError(), onSuccess), compositeDisposable);
    }

    /**
     * Play type priority is FREE when the summary is available, otherwise VIDEO when the reward
     * state allows it, otherwise CREDITS. For example, an unavailable summary with video allowed
     * posts VIDEO and then goes on to the countdown check below.
     */
    private final void updateSummary(Summary summary) {
        summaryMutable.postValue(summary);
        if (summary.isAvailable()) {
            mutablePlayType.postValue(PlayType.FREE);
        } else if (playForVideoRewardState.isAvailable()) {
            mutablePlayType.postValue(PlayType.VIDEO);
        } else {
            mutablePlayType.postValue(PlayType.CREDITS);
        }

        if (!summary.isAvailable()) {
            // This value is unboxed to a long when it is passed on, so an unavailable summary must
            // carry a next-available time.
            Long nextAvailableMillis = summary.getNextAvailableMillis();

            handleUnavailableSummary(summary, nextAvailableMillis);
        }
    }

    /**
     * Compares the next free time, read in UTC, with clock.now(). If that time already lies in the
     * past, the error event is posted; otherwise a countdown to it starts.
     */
    private final void handleUnavailableSummary(Summary summary, long nextAvailableMillis) {
        boolean alreadyPassed = (new DateTime(summary.getNextAvailableMillis(), DateTimeZone.UTC)).isBefore(clock.now());
        if (alreadyPassed) {
            dailyQuestionErrorEvent.postValue(true);
        } else {
            startCountdown(nextAvailableMillis);
        }

    }

    /**
     * Shared by both replay entry points. The price is captured in the success handler so
     * analytics records the price actually used, after the question has been posted.
     */
    private final void replayDailyQuestion(ReplayPrice replayPrice) {
        Single single = applyLoadingState(SchedulerExtensionsKt.onDefaultSchedulers(replayDailyQuestion.invoke(replayPrice)));

        final class OnReplaySuccess extends Lambda implements Function1 {
            final ReplayPrice replayPrice;

            public final void handle(Question it) {
                questionEvent.postValue(it);
                DailyQuestionFreeViewModel.this.analytics.trackReplay(this.replayPrice);
            }

            @Override
            public Object invoke(Object value) {
                handle((Question) value);
                return Unit.INSTANCE;
            }

            OnReplaySuccess(ReplayPrice price) {
                super(1);
                this.replayPrice = price;
            }
        }

        OnReplaySuccess onSuccess = new OnReplaySuccess(replayPrice);

        final class OnReplayError extends Lambda implements Function1 {
            public final void handle(Throwable it) {
                // A credit shortfall is the only failure that opens the mini shop and is tracked;
                // every other error becomes the generic error event.
                if (it instanceof NoEnoughCreditsToReplay) {
                    showMiniShopEvent.postValue(true);
                    analytics.trackShowMiniShop();
                } else {
                    showDailyQuestionError();
                }
            }

            @Override
            public Object invoke(Object value) {
                handle((Throwable) value);
                return Unit.INSTANCE;
            }

            OnReplayError() {
                super(1);
            }
        }

        DisposableKt.addTo(SubscribersKt.subscribeBy(single, new OnReplayError(), onSuccess), compositeDisposable);
    }

    /**
     * doOnSubscribe posts the remaining period at once, because the first interval tick arrives
     * only after one second. Each tick then recomputes the period from clock.now() and ignores the
     * tick value, so the shown time follows the real clock even if ticks drift.
     */
    private final void startCountdown(long nextMillis) {
        DateTime nextTime = new DateTime(nextMillis, DateTimeZone.UTC);
        Observable ticks = SchedulerExtensionsKt.onDefaultSchedulers(
                countdown(
                        new Period(clock.now(), nextTime)
                )
        ).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                updateTimer(nextTime);
            }
        });
        final class OnCountdownTick extends Lambda implements Function1 {
            final DateTime nextTime;

            public final void handle(Long tick) {
                DailyQuestionFreeViewModel.this.updateTimer(this.nextTime);
            }

            @Override
            public Object invoke(Object value) {
                handle((Long) value);
                return Unit.INSTANCE;
            }

            OnCountdownTick(DateTime time) {
                super(1);
                this.nextTime = time;
            }
        }
        // Mask 3 keeps the default onError and onComplete handlers
        // onError and onComplete as subscribeBy's defaults: an error goes to RxJavaPlugins as not
        // implemented, completion does nothing.
        Function1<Throwable, Unit> onError = error -> {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
            return Unit.INSTANCE;
        };
        DisposableKt.addTo(SubscribersKt.subscribeBy(ticks, onError, () -> Unit.INSTANCE, new OnCountdownTick(nextTime)), compositeDisposable);
    }

    /**
     * setValue, unlike the postValue used elsewhere, updates synchronously and must be called on
     * the main thread.
     */
    private final void updateTimer(DateTime nextTime) {
        Period period = new Period(clock.now(), nextTime);
        timerMutableLiveData.setValue(period);
    }

    /**
     * Emits 1, 2, 3 and so on once per second, then completes after as many ticks as whole seconds
     * remain. With 90.7 seconds left, toStandardSeconds gives 90, so it emits 1 to 90 and
     * completes; zero whole seconds completes at once.
     */
    private final Observable<Long> countdown(Period remainingTime) {
        Observable interval = Observable.interval(1L, TimeUnit.SECONDS)
                .map(SecondIncrementMapper.INSTANCE);

        Seconds seconds = remainingTime.toStandardSeconds();
        return interval.take((long) seconds.getSeconds());
    }

    /**
     * Shows loading when the request is subscribed and hides it in doFinally. doFinally runs after
     * success, error or disposal, so the flag is reset on every outcome, including onCleared.
     */
    private final <T> Single<T> applyLoadingState(Single<T> source) {
        Single<T> loading = source.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                mutableShowLoading.postValue(true);
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                mutableShowLoading.postValue(false);
            }
        });
        return loading;
    }

    /**
     * How the screen offers play, chosen in updateSummary from summary availability and video
     * reward state.
     */
    public enum PlayType {
        FREE, VIDEO, CREDITS
    }
}

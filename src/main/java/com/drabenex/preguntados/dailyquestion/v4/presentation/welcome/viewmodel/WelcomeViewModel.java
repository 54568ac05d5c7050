/*
 * Drives the daily-question welcome screen. On construction it loads the question summary, reads
 * the current credit balance and subscribes to credit changes, and it exposes all of this as
 * LiveData. Each summary sets the play type (free, video or credits). When the question is not yet
 * available, the summary also starts a once-per-second countdown to the next time. Play and replay
 * requests run through showLoadingWhile, so the loading flag brackets each request. Their results
 * reach the small handler classes at the end, which post the question, an error or a mini-shop
 * event. One CompositeDisposable holds every subscription and is cleared when the model is
 * cleared.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v4.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v4.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.core.action.NoEnoughCreditsToReplay;
import com.drabenex.preguntados.dailyquestion.v4.core.action.PlayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.core.action.ReplayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Clock;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.EconomyService;
import com.drabenex.preguntados.economy.domain.model.Currency;
import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.Seconds;

public final class WelcomeViewModel extends ViewModel {

    private final FindDailyQuestion findDailyQuestion;
    private final PlayDailyQuestion playDailyQuestion;
    private final ReplayDailyQuestion replayDailyQuestion;
    private final DailyQuestionAnalyticsContract analytics;
    private final EconomyService economyService;
    private final Clock clock;
    private final PlayForVideoRewardState playForVideoRewardState;
    /**
     * Holds the credits stream, each load, play and replay request and the countdown, so onCleared
     * can dispose all of them together.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Posted true for any summary or play failure, for a replay failure other than
     * NoEnoughCreditsToReplay, for a replay attempted before a summary exists, and for a next time
     * already in the past.
     */
    private final SingleLiveEvent<Boolean> dailyQuestionErrorEvent;
    /**
     * Posted true only when a replay fails with NoEnoughCreditsToReplay.
     */
    private final SingleLiveEvent<Boolean> showMiniShopEvent;
    /**
     * Set only by handleSummary; it stays null until a summary arrives, and onReplay and
     * onReplayForVideo treat null as not loaded.
     */
    private final MutableLiveData<com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary> summaryMutable;
    /**
     * Remaining time until the next question, written once when the countdown subscribes and again
     * on every tick.
     */
    private final MutableLiveData<Period> timerMutableLiveData;
    private final SingleLiveEvent<com.drabenex.preguntados.dailyquestion.v4.core.domain.Question> questionEvent;
    /**
     * True from the subscription of each find, play or replay request until it finishes; with
     * overlapping requests, the first one to finish sets it false.
     */
    private final MutableLiveData<Boolean> mutableShowLoading;
    /**
     * Fed first by a synchronous balance lookup in the constructor, then by every credits change
     * event.
     */
    private final MutableLiveData<Long> mutableCredits;
    private final MutableLiveData<PlayType> mutablePlayType;

    public WelcomeViewModel(FindDailyQuestion findDailyQuestion,
                            PlayDailyQuestion playDailyQuestion,
                            ReplayDailyQuestion replayDailyQuestion,
                            DailyQuestionAnalyticsContract analytics,
                            EconomyService economyService,
                            Clock clock,
                            PlayForVideoRewardState playForVideoRewardState) {
        super();
        Intrinsics.checkParameterIsNotNull(findDailyQuestion, "findDailyQuestion");
        Intrinsics.checkParameterIsNotNull(playDailyQuestion, "playDailyQuestion");
        Intrinsics.checkParameterIsNotNull(replayDailyQuestion, "replayDailyQuestion");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(playForVideoRewardState, "playForVideoRewardState");
        this.findDailyQuestion = findDailyQuestion;
        this.playDailyQuestion = playDailyQuestion;
        this.replayDailyQuestion = replayDailyQuestion;
        this.analytics = analytics;
        this.economyService = economyService;
        this.clock = clock;
        this.playForVideoRewardState = playForVideoRewardState;
        this.compositeDisposable = new CompositeDisposable();
        this.dailyQuestionErrorEvent = new SingleLiveEvent<Boolean>();
        this.showMiniShopEvent = new SingleLiveEvent<Boolean>();
        this.summaryMutable = new MutableLiveData<com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary>();
        this.timerMutableLiveData = new MutableLiveData<Period>();
        this.questionEvent = new SingleLiveEvent<com.drabenex.preguntados.dailyquestion.v4.core.domain.Question>();
        this.mutableShowLoading = new MutableLiveData<Boolean>();
        this.mutableCredits = new MutableLiveData<Long>();
        this.mutablePlayType = new MutableLiveData<PlayType>();
        // The start-up steps run in this order: the summary request is subscribed, the balance is
        // posted, then credit events are observed. All of them use postValue, which LiveData
        // accepts from any thread.
        this.loadDailyQuestion();
        this.loadCredits();
        this.subscribeToCredits();
    }

    /**
     * Compares by identity with the CREDITS constant; events of any other currency type are
     * dropped by the filter in subscribeToCredits.
     */
    private final boolean isCreditsEvent(EconomyEvent economyEvent) {
        return economyEvent.getCurrencyType() == Currency.Type.CREDITS;
    }

    /**
     * No error consumer is passed to subscribe, so an error from the stream goes to RxJavaPlugins
     * wrapped in OnErrorNotImplementedException; otherwise the stream stays subscribed until
     * onCleared.
     */
    private final void subscribeToCredits() {
        Disposable subscription = this.economyService
                .observeCreditsChanges()
                .filter(new Predicate<EconomyEvent>() {
                    @Override
                    public final boolean test(EconomyEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return WelcomeViewModel.this.isCreditsEvent(it);
                    }
                })
                .map(CreditsAmountMapper.INSTANCE)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public final void accept(Long credits) {
                        WelcomeViewModel.this.mutableCredits.postValue(credits);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "economyService.observeCr\u2026lue(it)\n                }");
        DisposableKt.addTo(subscription, this.compositeDisposable);
    }

    private final void postDailyQuestionError() {
        this.dailyQuestionErrorEvent.postValue(true);
    }

    /**
     * Reads the balance synchronously on the constructing thread, and looks it up with the
     * daily-question Currency rather than the economy Currency.Type that change events carry.
     */
    private final void loadCredits() {
        this.mutableCredits.postValue(this.economyService.find(com.drabenex.preguntados.dailyquestion.v4.core.domain.Currency.CREDITS).getAmount());
    }

    public final LiveData<Long> getCredits() {
        return this.mutableCredits;
    }

    public final LiveData<Boolean> getDailyQuestionError() {
        return this.dailyQuestionErrorEvent;
    }

    public final LiveData<PlayType> getPlayType() {
        return this.mutablePlayType;
    }

    public final LiveData<com.drabenex.preguntados.dailyquestion.v4.core.domain.Question> getQuestion() {
        return this.questionEvent;
    }

    public final LiveData<Boolean> getShowLoading() {
        return this.mutableShowLoading;
    }

    public final LiveData<Boolean> getShowMiniShop() {
        return this.showMiniShopEvent;
    }

    public final LiveData<com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary> getSummary() {
        return this.summaryMutable;
    }

    public final LiveData<Period> getTimer() {
        return this.timerMutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every held subscription, which stops in-flight requests, the credits
        // stream and the countdown; the doFinally in showLoadingWhile still posts loading false
        // for a disposed request.
        this.compositeDisposable.clear();
    }

    public final void onPlay() {
        // The click is tracked before the request is built, so it is recorded even when the play
        // then fails.
        this.analytics.trackClickPlayButton();
        Single playQuestionSingle = showLoadingWhile(SchedulerExtensionsKt.onDefaultSchedulers(this.playDailyQuestion.invoke()));
        final OnQuestionReceivedAction onQuestionReceived = new OnQuestionReceivedAction();
        // The failure handler comes before the success handler, matching subscribeBy's onError,
        // onSuccess parameter order.
        DisposableKt.addTo(SubscribersKt.subscribeBy(playQuestionSingle, new OnPlayFailedAction(), onQuestionReceived), this.compositeDisposable);
    }

    public final void onReplay() {
        // Replays at the price the summary carries; with no summary yet, because it is still
        // loading or it failed, nothing is requested and the error event is posted instead.
        Summary summary = this.getSummary().getValue();
        if (summary != null) {
            this.replayQuestion(summary.getReplayPrice());
        } else {
            this.postDailyQuestionError();
        }
    }

    /**
     * The summary only serves as CompositeDisposable loaded check here; the price is always the video reward.
     */
    public final void onReplayForVideo() {
        Summary summary = this.getSummary().getValue();
        if (summary != null) {
            this.replayQuestion(ReplayPrice.Companion.videoReward());
            // The flag is cleared as soon as the request starts, not when it succeeds. Only CompositeDisposable
            // successful free play sets it again.
            this.playForVideoRewardState.disableVideoRewardUse();
        } else {
            this.postDailyQuestionError();
        }
    }

    private final void loadDailyQuestion() {
        // logOnError wraps the loading-bracketed request. On success the summary goes to
        // handleSummary; on failure the error event is posted and summaryMutable stays null.
        Single singleBuilder = SchedulerExtensionsKt.logOnError(
                showLoadingWhile(SchedulerExtensionsKt.onDefaultSchedulers(this.findDailyQuestion.invoke())));
        final OnSummaryReceivedAction summaryReceived = new OnSummaryReceivedAction();
        DisposableKt.addTo(SubscribersKt.subscribeBy(singleBuilder, new OnSummaryFailedAction(), summaryReceived), this.compositeDisposable);
    }

    private final void handleSummary(Summary summary) {
        // Play type precedence is FREE when the summary is available, else VIDEO when the reward
        // state allows it, else CREDITS. For example, with the shared-preferences state, an
        // unavailable summary in a pro session gives CREDITS, because that state's isAvailable
        // returns false for pro versions.
        this.summaryMutable.postValue(summary);
        if (summary.isAvailable()) {
            this.mutablePlayType.postValue(PlayType.FREE);
        } else if (this.playForVideoRewardState.isAvailable()) {
            this.mutablePlayType.postValue(PlayType.VIDEO);
        } else {
            this.mutablePlayType.postValue(PlayType.CREDITS);
        }
        // An unavailable summary must carry nextAvailableMillis. A null value here throws instead
        // of starting CompositeDisposable countdown.
        if (!summary.isAvailable()) {
            Long nextAvailableMillis = summary.getNextAvailableMillis();
            if (nextAvailableMillis == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.handleNextAvailable(summary, nextAvailableMillis.longValue());
        }
    }

    /**
     * A next time already in the past posts the error event instead of CompositeDisposable countdown. A time exactly
     * equal to now still counts down, finishing at once after CompositeDisposable single zero timer update.
     */
    private final void handleNextAvailable(Summary summary, long nextAvailableMillis) {
        DateTime nextAvailableTime = new DateTime(summary.getNextAvailableMillis(), DateTimeZone.UTC);
        // Both times are compared as UTC instants. For example, at 12:00:00 a next time of
        // 11:59:59 posts the error, while 12:00:30 starts a 30-second countdown.
        if (nextAvailableTime.isBefore(this.clock.now())) {
            this.dailyQuestionErrorEvent.postValue(true);
        } else {
            this.startCountdown(nextAvailableMillis);
        }
    }

    private final void replayQuestion(ReplayPrice replayPrice) {
        // Both replay paths share this code. On success it posts the question and tracks the
        // replay with this same price; a NoEnoughCreditsToReplay failure opens the mini shop
        // instead of the error event.
        Single replaySingle = showLoadingWhile(SchedulerExtensionsKt.onDefaultSchedulers(this.replayDailyQuestion.invoke(replayPrice)));
        final OnReplayQuestionReceivedAction onReplayQuestionReceived = new OnReplayQuestionReceivedAction(replayPrice);
        DisposableKt.addTo(SubscribersKt.subscribeBy(replaySingle, new OnReplayFailedAction(), onReplayQuestionReceived), this.compositeDisposable);
    }

    /**
     * The timer is set on subscribe so the view has CompositeDisposable value before the first tick. Each tick then
     * recomputes the remaining time from the clock instead of from the tick count, so late ticks
     * do not make the shown time drift.
     */
    private final void startCountdown(long nextAvailableMillis) {
        final DateTime nextTime = new DateTime(nextAvailableMillis, DateTimeZone.UTC);
        // The remaining period comes from a new clock reading, separate from the one
        // handleNextAvailable compared against.
        Observable countdownObservable = SchedulerExtensionsKt.onDefaultSchedulers(this.countdown2(new Period(this.clock.now(), nextTime)))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable it) {
                        WelcomeViewModel.this.updateTimer(nextTime);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(countdownObservable, "countdown(remainingTime)\u2026RemainingTime(nextTime) }");
        // Only the tick handler is the screen's; error and completion are subscribeBy's defaults: an
        // error goes to RxJavaPlugins as not implemented, completion does nothing.
        Function1<Throwable, Unit> onError = error -> {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
            return Unit.INSTANCE;
        };
        // The arguments follow subscribeBy's onError, onComplete, onNext order.
        DisposableKt.addTo(SubscribersKt.subscribeBy(countdownObservable, onError, () -> Unit.INSTANCE, new OnCountdownTickAction(nextTime)),
                this.compositeDisposable);
    }

    private final void updateTimer(DateTime nextTime) {
        // Called from doOnSubscribe and from each tick. It uses setValue, unlike the other posts
        // here, so it must run on the main thread; LiveData throws otherwise.
        Period remaining = new Period(this.clock.now(), nextTime);
        this.timerMutableLiveData.setValue(remaining);
    }

    /**
     * Emits 1, 2, ... once per second and completes after the remaining whole seconds. For
     * example, 2 min 5 s gives 125 emissions, the last one about 125 s after subscribe. Joda's
     * toStandardSeconds rejects periods containing months or years, so the next time must be less
     * than CompositeDisposable month away.
     */
    private final Observable<Long> countdown2(Period remainingTime) {
        // interval emits 0 one second after subscribe and counts up from there, and the increment
        // mapping shifts the first emission to 1.
        Observable interval = Observable.interval(1, TimeUnit.SECONDS).map(WelcomeViewModelTickIncrement.INSTANCE);
        Seconds seconds = remainingTime.toStandardSeconds();
        Intrinsics.checkExpressionValueIsNotNull(seconds, "remainingTime.toStandardSeconds()");
        // Any fraction of a second is dropped: 90.7 s remaining gives 90 ticks, and a zero count
        // completes at once.
        Observable countdown = interval.take((long) seconds.getSeconds());
        Intrinsics.checkExpressionValueIsNotNull(countdown, "Observable.interval(1, T\u2026conds().seconds.toLong())");
        return countdown;
    }

    // Shows the loading indicator from subscription until the single finishes.
    private final <T> Single<T> showLoadingWhile(Single<T> single) {
        // doFinally runs after success, after error and after disposal, so the flag is reset even
        // when onCleared cancels the request.
        Single<T> loadingSingle = single.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                WelcomeViewModel.this.mutableShowLoading.postValue(true);
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                WelcomeViewModel.this.mutableShowLoading.postValue(false);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(loadingSingle, "this\n                .do\u2026oading.postValue(false) }");
        return loadingSingle;
    }

    /**
     * Chosen by handleSummary only; it posts one value for each summary received.
     */
    public enum PlayType {
        FREE,
        VIDEO,
        CREDITS
    }

    /**
     * Success handler for onPlay, passed to subscribeBy as a one-argument Kotlin function; invoke
     * casts the Object and returns Unit.
     */
    final class OnQuestionReceivedAction extends Lambda implements Function1 {

        OnQuestionReceivedAction() {
            super(1);
        }

        public final void onQuestionReceived(Question it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // A successful free play sets the video reward flag again before the question is
            // posted, so CompositeDisposable later unavailable summary can offer VIDEO.
            WelcomeViewModel.this.playForVideoRewardState.allowVideoRewardUse();
            WelcomeViewModel.this.questionEvent.postValue(it);
        }

        @Override
        public Object invoke(Object question) {
            onQuestionReceived((Question) question);
            return Unit.INSTANCE;
        }

    }

    /**
     * Every play failure becomes the generic error event, whatever its type; unlike a replay, a
     * play has no mini-shop case.
     */
    final class OnPlayFailedAction extends Lambda implements Function1 {

        OnPlayFailedAction() {
            super(1);
        }

        public final void onPlayFailed(Throwable it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            WelcomeViewModel.this.postDailyQuestionError();
        }

        @Override
        public Object invoke(Object throwable) {
            onPlayFailed((Throwable) throwable);
            return Unit.INSTANCE;
        }

    }

    /**
     * Success handler for loadDailyQuestion; it checks the summary is non-null and forwards it to
     * handleSummary.
     */
    final class OnSummaryReceivedAction extends Lambda implements Function1 {

        OnSummaryReceivedAction() {
            super(1);
        }

        public final void onSummaryReceived(Summary it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            WelcomeViewModel.this.handleSummary(it);
        }

        @Override
        public Object invoke(Object summary) {
            onSummaryReceived((Summary) summary);
            return Unit.INSTANCE;
        }

    }

    /**
     * A failed summary load leaves summaryMutable null, so any later onReplay or onReplayForVideo
     * call also posts the error event.
     */
    final class OnSummaryFailedAction extends Lambda implements Function1 {

        OnSummaryFailedAction() {
            super(1);
        }

        public final void onSummaryFailed(Throwable it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            WelcomeViewModel.this.postDailyQuestionError();
        }

        @Override
        public Object invoke(Object throwable) {
            onSummaryFailed((Throwable) throwable);
            return Unit.INSTANCE;
        }

    }

    /**
     * $replayPrice keeps the price the replay was requested with, either the summary's price or
     * the video reward. trackReplay receives that price only after the question has been posted.
     */
    final class OnReplayQuestionReceivedAction extends Lambda implements Function1 {
        final ReplayPrice $replayPrice;

        OnReplayQuestionReceivedAction(ReplayPrice replayPrice) {
            super(1);
            this.$replayPrice = replayPrice;
        }

        public final void onReplayQuestionReceived(Question it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            WelcomeViewModel.this.questionEvent.postValue(it);
            WelcomeViewModel.this.analytics.trackReplay(this.$replayPrice);
        }

        @Override
        public Object invoke(Object question) {
            onReplayQuestionReceived((Question) question);
            return Unit.INSTANCE;
        }

    }

    /**
     * NoEnoughCreditsToReplay shows the mini shop, tracks it and returns without the error event;
     * any other throwable posts the error event.
     */
    final class OnReplayFailedAction extends Lambda implements Function1 {

        OnReplayFailedAction() {
            super(1);
        }

        public final void onReplayFailed(Throwable it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            if (it instanceof NoEnoughCreditsToReplay) {
                WelcomeViewModel.this.showMiniShopEvent.postValue(true);
                WelcomeViewModel.this.analytics.trackShowMiniShop();
                return;
            }
            WelcomeViewModel.this.postDailyQuestionError();
        }

        @Override
        public Object invoke(Object throwable) {
            onReplayFailed((Throwable) throwable);
            return Unit.INSTANCE;
        }

    }

    /**
     * The tick value is ignored: each tick recomputes the remaining time from the clock and the
     * fixed $nextTime.
     */
    final class OnCountdownTickAction extends Lambda implements Function1 {
        final DateTime $nextTime;

        OnCountdownTickAction(DateTime nextTime) {
            super(1);
            this.$nextTime = nextTime;
        }

        public final void onTick(Long tick) {
            WelcomeViewModel.this.updateTimer(this.$nextTime);
        }

        @Override
        public Object invoke(Object tick) {
            onTick((Long) tick);
            return Unit.INSTANCE;
        }

    }
}

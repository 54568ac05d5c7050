/*
 * Loads the daily question summary as soon as the view model is built, then publishes the summary,
 * an error flag and a countdown to the next question through LiveData. The load result goes
 * through handleSummary. An unavailable summary goes to handleUnavailable, which either flags an
 * error, if the next time has already passed, or starts a one-second ticker whose ticks recompute
 * the remaining Period from the injected clock. Both subscriptions share one CompositeDisposable,
 * and onCleared clears it.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.plugins.RxJavaPlugins;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v2.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v2.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Clock;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Summary;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.ReadableInstant;
import org.joda.time.Seconds;

public final class WelcomeViewModel extends ViewModel {

    private final CompositeDisposable disposables;
    private final FindDailyQuestion findDailyQuestion;
    /**
     * Set to true when loading fails or when the next available time is already in the past.
     */
    private final SingleLiveEvent<Boolean> dailyQuestionError;
    private final MutableLiveData<Summary> summary;
    private final MutableLiveData<Period> timer;
    private final DailyQuestionAnalyticsContract analytics;
    private final Clock clock;

    public WelcomeViewModel(FindDailyQuestion findDailyQuestion, DailyQuestionAnalyticsContract analytics, Clock clock) {
        this.findDailyQuestion = findDailyQuestion;
        this.analytics = analytics;
        this.clock = clock;
        this.disposables = new CompositeDisposable();
        this.dailyQuestionError = new SingleLiveEvent<>();
        this.summary = new MutableLiveData<>();
        this.timer = new MutableLiveData<>();
        // Must run after every field is set, because the subscription is added to disposables and
        // its callbacks write to the LiveData fields.
        loadDailyQuestion();
    }

    public final LiveData<Boolean> getDailyQuestionError() {
        return dailyQuestionError;
    }

    public final LiveData<Summary> getSummary() {
        return summary;
    }

    public final LiveData<Period> getTimer() {
        return timer;
    }

    private void loadDailyQuestion() {
        Single<Summary> single = SchedulerExtensionsKt.logOnError(
                SchedulerExtensionsKt.onDefaultSchedulers(findDailyQuestion.invoke()));
        Function1<Summary, Unit> onSuccess = new Function1<Summary, Unit>() {

            @Override
            public Unit invoke(Summary value) {
                this.handleSummary(value);
                return Unit.INSTANCE;
            }

            public final void handleSummary(Summary summary) {
                WelcomeViewModel.this.handleSummary(summary);
            }
        };
        Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(Throwable value) {
                this.handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable throwable) {
                WelcomeViewModel.this.postError();
            }
        };
        DisposableKt.addTo(SubscribersKt.subscribeBy(single, onError, onSuccess), disposables);
    }

    /**
     * Package-private so the anonymous error handler in loadDailyQuestion can reach it; postValue
     * lets it be called from any thread.
     */
    final void postError() {
        dailyQuestionError.postValue(true);
    }

    private void handleSummary(Summary summary) {
        // The summary is always posted first, so observers get it even when the countdown or the
        // error path follows.
        this.summary.postValue(summary);
        if (!summary.isAvailable()) {
            Long nextAvailableMillis = summary.getNextAvailableMillis();
            // An unavailable summary must carry a next available time; without one this throws
            // instead of starting a timer.
            if (nextAvailableMillis == null) {
                throw new NullPointerException();
            }
            handleUnavailable(summary, nextAvailableMillis.longValue());
        }

    }

    private void handleUnavailable(Summary summary, long millis) {
        // Rebuilds the instant from the same getter that supplied millis, which is passed on to
        // startTimer.
        DateTime nextAvailable = new DateTime(summary.getNextAvailableMillis(), DateTimeZone.UTC);
        DateTime now = clock.now();
        // A time equal to now is not before it, so a timer still starts, but its countdown takes
        // zero ticks and completes without emitting.
        if (nextAvailable.isBefore((ReadableInstant) now)) {
            dailyQuestionError.postValue(true);
        } else {
            startTimer(millis);
        }

    }

    public final void onPlay() {
        analytics.trackClickPlayButton();
    }

    /**
     * The number of ticks is fixed from the remaining time at start, while each tick recomputes
     * the shown Period from the clock.
     */
    private void startTimer(long millis) {
        DateTime time = new DateTime(millis, DateTimeZone.UTC);
        Function1<Long, Unit> onTick = new Function1<Long, Unit>() {

            @Override
            public Unit invoke(Long tick) {
                this.updateRemainingTime(tick.longValue());
                return Unit.INSTANCE;
            }

            public final void updateRemainingTime(long tick) {
                // The tick number is ignored and the remaining time always comes from the clock,
                // so late ticks do not make the display drift.
                WelcomeViewModel.this.updateRemainingTime(time);
            }
        };

        DateTime now = clock.now();
        Period remainingTime = new Period((ReadableInstant) now, (ReadableInstant) time);
        Observable<Long> ticks = SchedulerExtensionsKt.logOnError(
                SchedulerExtensionsKt.onDefaultSchedulers(countdown(remainingTime)));
        // onError and onComplete as subscribeBy's defaults: an error goes to RxJavaPlugins as not
        // implemented, completion does nothing.
        Function1<Throwable, Unit> onError = error -> {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
            return Unit.INSTANCE;
        };
        DisposableKt.addTo(SubscribersKt.subscribeBy(ticks, onError, () -> Unit.INSTANCE, onTick), disposables);
    }

    private void updateRemainingTime(DateTime time) {
        DateTime now = clock.now();
        Period remaining = new Period((ReadableInstant) now, (ReadableInstant) time);
        // Unlike the postValue calls elsewhere, setValue must be called on the main thread, so
        // ticks have to be delivered there.
        this.timer.setValue(remaining);
    }

    // Emits once per second until the remaining time has elapsed.
    private Observable<Long> countdown(Period remainingTime) {
        Observable<Long> observable = Observable.interval(1L, TimeUnit.SECONDS).map(
                new Function<Long, Long>() {
                    @Override
                    public Long apply(Long it) {
                        // Shifts the 0-based counter of interval so the emitted ticks are 1, 2, 3
                        // and so on.
                        return it + (long) 1;
                    }
                });
        // Example: now 12:00:00 and next time 12:01:30 give a Period of 1 minute 30 seconds, which
        // is 90 standard seconds, so take(90) lets 90 ticks through over about 90 seconds;
        // leftover milliseconds are dropped.
        Seconds seconds = remainingTime.toStandardSeconds();
        long totalSeconds = (long) seconds.getSeconds();
        return observable.take(totalSeconds);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the load and any running countdown, so no callback writes to LiveData after the
        // view model is gone.
        disposables.clear();
    }

}

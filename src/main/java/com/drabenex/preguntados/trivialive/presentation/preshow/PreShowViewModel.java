/*
 * Drives the screen shown before a scheduled game starts. On construction it starts two streams
 * into LiveData. The first is the online players count, reset to 0 on subscribe and then updated
 * from FindPlayersCount. The second is a once-per-second countdown of the seconds left until the
 * schedule's start time, seeded with the full value. Both subscriptions go into one
 * CompositeDisposable that onCleared disposes. The schedule is reported to GameAnalytics as shown
 * once per ViewModel, and trackGameSchedule reports it as selected when the screen calls it.
 */
package com.drabenex.preguntados.trivialive.presentation.preshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.core.action.PlayersCount;
import com.drabenex.preguntados.trivialive.core.analytics.GameAnalytics;
import com.drabenex.preguntados.trivialive.v3.core.domain.Clock;
import com.drabenex.preguntados.trivialive.core.domain.schedule.GameSchedule;
import com.drabenex.preguntados.trivialive.infrastructure.extensions.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class PreShowViewModel extends ViewModel {

    /**
     * RxKotlin's defaults for the handlers that the calls below leave out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final Function1<Throwable, Unit> DEFAULT_ON_ERROR = error -> {
        io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(error));
        return Unit.INSTANCE;
    };
    private static final kotlin.jvm.functions.Function0<Unit> DEFAULT_ON_COMPLETE = () -> Unit.INSTANCE;
    private final FindPlayersCount findPlayersCount;
    private final Clock clock;
    private final GameAnalytics gameAnalytics;
    private final MutableLiveData<Integer> playersCount;
    private final MutableLiveData<Long> countdown;
    private final CompositeDisposable disposables;
    /**
     * Kept for trackGameSchedule; it is set in the constructor and not written anywhere else.
     */
    private GameSchedule schedule;

    public PreShowViewModel(GameSchedule gameSchedule,
                            FindPlayersCount findPlayersCount,
                            Clock clock,
                            GameAnalytics gameAnalytics) {
        Intrinsics.checkParameterIsNotNull(gameSchedule, "gameSchedule");
        Intrinsics.checkParameterIsNotNull(findPlayersCount, "findPlayersCount");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(gameAnalytics, "gameAnalytics");
        this.findPlayersCount = findPlayersCount;
        this.clock = clock;
        this.gameAnalytics = gameAnalytics;
        this.playersCount = new MutableLiveData<>();
        this.countdown = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        Observable<PlayersCount> playersCountUpdates =
                RxUtils.observeMain(RxUtils.ioMain(findPlayersCount.execute()))
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public final void accept(Disposable disposable) {
                                // Shows 0 until the first count arrives instead of leaving the
                                // LiveData empty.
                                playersCount.postValue(0);
                            }
                        });
        Intrinsics.checkExpressionValueIsNotNull(playersCountUpdates,
                "findPlayersCount()\n     \u2026_ONLINE_PLAYERS_AMOUNT) }");
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(playersCountUpdates, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new Function1<PlayersCount, Unit>() {

                    @Override
                    public Unit invoke(PlayersCount it) {
                        playersCount.postValue(it.getCount());
                        return Unit.INSTANCE;
                    }
                }),
                disposables
        );
        this.schedule = gameSchedule;
        // Clamped to 0 by secondsUntil, so a start time already past gives a countdown that only
        // shows 0.
        long seconds = secondsUntil(gameSchedule.getStartTime());
        Observable<Long> countdownUpdates =
                countdown(seconds)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public final void accept(Disposable disposable) {
                                // Posts the starting value at once, because the first interval
                                // tick comes a second later. With 3 seconds the LiveData shows 3
                                // before the stream's 2, 1, 0.
                                countdown.postValue(Long
                                        .valueOf(seconds));
                            }
                        });
        Intrinsics.checkExpressionValueIsNotNull(countdownUpdates,
                "countdown(seconds)\n     \u2026Data.postValue(seconds) }");
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                RxUtils.observeMain(countdownUpdates),
                DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long it) {
                        countdown.postValue(it);
                        return Unit.INSTANCE;
                    }
                }),
                disposables);
        // Reported once per ViewModel instance, at construction.
        gameAnalytics.trackScheduleShown(gameSchedule.getId());
    }

    public final LiveData<Integer> getPlayersCountLiveData() {
        return (LiveData) this.playersCount;
    }

    public final LiveData<Long> getCountdownLiveData() {
        return (LiveData) this.countdown;
    }

    @Override
    protected void onCleared() {
        // Stops both the players count and the countdown streams.
        this.disposables.dispose();
    }

    public final void trackGameSchedule() {
        GameSchedule schedule = this.schedule;
        // Reports nothing if no schedule is held.
        if (schedule != null) {
            gameAnalytics.trackScheduleSelected(schedule.getId());
        }
    }

    /**
     * Whole seconds from the clock's current time to dateTime. A start 90 s ahead gives 90; one 5
     * s in the past gives -5, which is returned as 0.
     */
    private final long secondsUntil(DateTime dateTime) {
        Seconds between = Seconds.secondsBetween(clock.getCurrentTime(), dateTime);
        Intrinsics.checkExpressionValueIsNotNull(between, "Seconds.secondsBetween(c\u2026ck.currentTime, dateTime)");
        Long seconds = (long) between.getSeconds();
        boolean condition = seconds >= 0L;
        return (seconds != null && condition) ? seconds : 0L;
    }

    /**
     * Emits seconds-1 down to 0, one value per second, then completes. Trace for 3: interval ticks
     * 0, 1, 2 become 1, 2, 3 through Increment, take(3) stops after the third, and 3 - it gives 2,
     * 1, 0. With 0, take(0) completes at once and nothing is emitted.
     */
    private final Observable<Long> countdown(long seconds) {
        Observable result =
                Observable.interval(1, TimeUnit.SECONDS)
                        .map(Increment.INSTANCE)
                        .take(seconds)
                        .map(new Function<Long, Long>() {
                            @Override
                            public final Long apply(Long it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                return seconds - it;
                            }
                        });
        Intrinsics.checkExpressionValueIsNotNull(result, "Observable.interval(1, T\u2026{ remainingSeconds - it }");
        return result;
    }
}

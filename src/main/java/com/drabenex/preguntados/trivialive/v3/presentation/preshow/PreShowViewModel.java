/*
 * Backs the pre-show waiting screen. At construction it subscribes to four streams: the online
 * player count, the start signal for the final countdown, the inventory's right answers, and a
 * local countdown to the game's start. Each stream posts into its own mutable LiveData, which is
 * exposed read-only. Every subscription goes into one `CompositeDisposable` that is released in
 * `onCleared`. Analytics record joining at the end of the constructor and closing in
 * `onPreShowClose`, both with the scheduled game's id.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.preshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v3.core.action.GetInventory;
import com.drabenex.preguntados.trivialive.v3.core.action.StartFinalCountDown;
import com.drabenex.preguntados.trivialive.v3.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class PreShowViewModel extends ViewModel {

    private final FindPlayersCount findPlayersCount;
    private final Clock clock;
    private final GameAnalytics gameAnalytics;
    private final StartFinalCountDown startFinalFinalCountDown;
    private final GetInventory getInventory;
    private final MutableLiveData<Integer> onlinePlayersMutableLiveData;
    /**
     * Left package-private so that `CountDownStart` can post the starting value from outside this
     * class.
     */
    final MutableLiveData<Long> countDownMutableLiveData;
    private final MutableLiveData<FinalCountDown> finalCountDownMutableLiveData;
    private final MutableLiveData<Integer> rightAnswerMutableLiveData;
    /**
     * Set to true once the remaining seconds drop to 10 or fewer; nothing in this class sets it
     * back to false.
     */
    private final MutableLiveData<Boolean> finalCountDownAnimationVisibleMutable;
    private final CompositeDisposable compositeDisposable;
    /**
     * Assigned at the end of construction; `onPreShowClose` still checks it for null before
     * tracking.
     */
    private GameSchedule currentGame;

    public final LiveData<Long> getCountDownLiveData() {
        return this.countDownMutableLiveData;
    }

    public final LiveData<Boolean> getFinalCountDownAnimationVisible() {
        return this.finalCountDownAnimationVisibleMutable;
    }

    public final LiveData<FinalCountDown> getFinalCountDownLiveData() {
        return this.finalCountDownMutableLiveData;
    }

    public final LiveData<Integer> getOnlinePlayersLiveData() {
        return this.onlinePlayersMutableLiveData;
    }

    public final LiveData<Integer> getRightAnswerLiveData() {
        return this.rightAnswerMutableLiveData;
    }

    @Override
    protected void onCleared() {
        // Disposing stops every stream, so none of them keeps posting to LiveData after the view
        // model is gone.
        this.compositeDisposable.dispose();
    }

    public final void onPreShowClose() {
        GameSchedule currentGame = this.currentGame;
        if (currentGame != null) {
            this.gameAnalytics.trackClosePreShow(currentGame.getGameId());
        }
    }

    private final void updateFinalCountDownAnimation(long seconds) {
        // Comparing against the current value avoids posting true again on each tick from 10 down
        // to 0; a value that is null or false counts as not yet visible.
        if (seconds <= (long) 10 &&
                !Intrinsics.areEqual(finalCountDownAnimationVisibleMutable.getValue(), true)) {
            finalCountDownAnimationVisibleMutable.postValue(true);
        }
    }

    // Emits the remaining seconds once per second until zero.
    private final Observable<Long> countdown(long seconds) {
        // The interval fires once a second, starting after the first second. Its ticks 0, 1, 2 are
        // shifted to 1, 2, 3, and then `take` keeps only `seconds` of them. With seconds = 3 this
        // emits 2, 1, 0 at one, two and three seconds. With 0 it completes without emitting
        // anything.
        Observable ticks = Observable.interval(1L, TimeUnit.SECONDS)
                .map(TickIncrement.INSTANCE)
                .take(seconds)
                .map(new RemainingCountDown<>(seconds));
        Intrinsics.checkNotNullExpressionValue(ticks, "Observable.interval(1, T…{ remainingSeconds - it }");
        return ticks;
    }

    // Seconds from now until the given time, never negative.
    private final long secondsUntil(DateTime dateTime) {
        // `secondsBetween` counts whole seconds: a start 90.7 s ahead gives 90, and a start 5 s in
        // the past gives -5.
        Seconds seconds = Seconds.secondsBetween(clock.getCurrentTime(), dateTime);
        Intrinsics.checkNotNullExpressionValue(seconds, "Seconds.secondsBetween(c…ck.currentTime, dateTime)");
        Long valueOf = Long.valueOf((long) seconds.getSeconds());
        // A negative difference becomes null and then falls through to 0, so a game that has
        // already started gets an empty countdown.
        Long it = valueOf.longValue() >= 0 ? valueOf : null;
        if (it != null) {
            return it.longValue();
        }
        return 0L;
    }

    /**
     * Carries no data; each posted instance is only a signal that the final countdown has started.
     */
    public static final class FinalCountDown {
        public FinalCountDown() {
        }
    }

    public PreShowViewModel(GameSchedule gameSchedule, FindPlayersCount findPlayersCount, Clock clock, GameAnalytics gameAnalytics, StartFinalCountDown startFinalFinalCountDown, GetInventory getInventory) {
        super();
        Intrinsics.checkNotNullParameter(gameSchedule, "gameSchedule");
        Intrinsics.checkNotNullParameter(findPlayersCount, "findPlayersCount");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(gameAnalytics, "gameAnalytics");
        Intrinsics.checkNotNullParameter(startFinalFinalCountDown, "startFinalFinalCountDown");
        Intrinsics.checkNotNullParameter(getInventory, "getInventory");
        this.findPlayersCount = findPlayersCount;
        this.clock = clock;
        this.gameAnalytics = gameAnalytics;
        this.startFinalFinalCountDown = startFinalFinalCountDown;
        this.getInventory = getInventory;
        this.onlinePlayersMutableLiveData = new MutableLiveData();
        this.countDownMutableLiveData = new MutableLiveData();
        this.finalCountDownMutableLiveData = new MutableLiveData();
        this.rightAnswerMutableLiveData = new MutableLiveData();
        this.finalCountDownAnimationVisibleMutable = new MutableLiveData();
        this.compositeDisposable = new CompositeDisposable();


        // Posting 0 on subscribe gives observers a player count at once, before the first real
        // count arrives.
        Observable watchOnlinePlayers = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.findPlayersCount.invoke())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                onlinePlayersMutableLiveData.postValue(0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(watchOnlinePlayers, "findPlayersCount()\n     …_ONLINE_PLAYERS_AMOUNT) }");

        DisposableKt.addTo(watchOnlinePlayers.subscribe(new Function1() {

            public final void updateOnlinePlayers(FindPlayersCount.PlayersCount playersCount) {
                // Only the amount is kept from each count, and it replaces the previous value.
                onlinePlayersMutableLiveData.postValue(playersCount.getAmount());
            }

            public Object invoke(Object playersCount) {
                updateOnlinePlayers((FindPlayersCount.PlayersCount) playersCount);
                return Unit.INSTANCE;
            }
        }::invoke), this.compositeDisposable);

        // Every response posts a fresh `FinalCountDown` and ignores what the response contains.
        DisposableKt.addTo(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.startFinalFinalCountDown.invoke())).subscribe(new Function1() {
            public final void onFinalCountDownStarted(StartFinalCountDown.Response it) {
                Intrinsics.checkNotNullParameter(it, "it");
                finalCountDownMutableLiveData.postValue(new FinalCountDown());
            }

            public Object invoke(Object response) {
                onFinalCountDownStarted((StartFinalCountDown.Response) response);
                return Unit.INSTANCE;
            }
        }::invoke), this.compositeDisposable);
        DisposableKt.addTo(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.getInventory.invoke())).subscribe(new Function1() {
            public final void postRightAnswers(Inventory it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Only the right-answers count is taken from each inventory that arrives.
                rightAnswerMutableLiveData.postValue(it.getRightAnswers());
            }

            public Object invoke(Object inventory) {
                postRightAnswers((Inventory) inventory);
                return Unit.INSTANCE;
            }
        }::invoke), this.compositeDisposable);

        this.currentGame = gameSchedule;
        // The remaining time is worked out once, from the clock at construction; the countdown
        // does not check the clock again afterwards.
        long seconds = secondsUntil(gameSchedule.getStartDate());

        // `CountDownStart` posts the full `seconds` when the stream is subscribed, so the value
        // shown starts at the total, e.g. 45, followed by 44 one second later.
        Observable<Long> watchCountDown = this.countdown(seconds)
                .doOnSubscribe(new CountDownStart<>(seconds, this));
        Intrinsics.checkNotNullExpressionValue(watchCountDown, "countdown(seconds)\n     …Data.postValue(seconds) }");

        // Ticks arrive on the interval's scheduler rather than the main thread; `postValue` hands
        // each value over to the main thread.
        DisposableKt.addTo(SchedulerExtensionsKt.logOnError(watchCountDown).subscribe(new Function1() {
            public final void updateCountDown(Long duration) {
                countDownMutableLiveData.postValue(duration);
                Intrinsics.checkNotNullExpressionValue(duration, "it");
                // The same tick value drives the visibility check, so the animation flag turns on
                // at the tick that reaches 10.
                updateFinalCountDownAnimation(duration);
            }

            public Object invoke(Object countDown) {
                updateCountDown((Long) countDown);
                return Unit.INSTANCE;
            }
        }::invoke), this.compositeDisposable);

        // Tracked once per view model instance; a provider that reuses the instance, as
        // `PreShowViewModelFactory` does, does not track it again.
        this.gameAnalytics.trackJoinPreShow(gameSchedule.getGameId());
    }

}

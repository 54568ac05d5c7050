/*
 * Drives the pre-show screen. The constructor starts three subscriptions, all held in one
 * CompositeDisposable that onCleared disposes. The first tracks the players count, reset to zero
 * on subscribe and then updated for each PlayerAnswer. The second turns final-countdown events
 * into CountDownStartSignal values. The third is a local once-per-second countdown to the
 * schedule's start time, whose remaining seconds are posted to a LiveData. The callback classes
 * reach the private LiveData fields through the static accessors.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import com.drabenex.preguntados.trivialive.v2.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v2.core.action.StartFinalCountDown;
import com.drabenex.preguntados.trivialive.v2.core.analytics.GameAnalytics;
import com.drabenex.preguntados.trivialive.v2.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v2.core.domain.schedule.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.infrastructure.extensions.GameScheduleRequests;

import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
   /**
    * Completion of any of the three streams is ignored.
    */
   private static final kotlin.jvm.functions.Function0<Unit> DEFAULT_ON_COMPLETE = () -> Unit.INSTANCE;
   private final MutableLiveData<Integer> playersCount;
   private final MutableLiveData<Long> remainingSeconds;
   private final MutableLiveData<CountDownStartSignal> startSignal;
   private final CompositeDisposable disposables;
   private final FindPlayersCount findPlayersCount;
   private final Clock clock;
   private final GameAnalytics gameAnalytics;
   /**
    * Assigned in the constructor after the first two subscriptions start; trackPreShow reads it
    * later.
    */
   private GameSchedule gameSchedule;
   private final StartFinalCountDown startFinalCountDown;

   // Accessors used by the subscription callbacks
   public static final MutableLiveData getPlayersCountLive(PreShowViewModel viewModel) {
      return viewModel.playersCount;
   }

   public static final MutableLiveData getStartSignalLive(PreShowViewModel viewModel) {
      return viewModel.startSignal;
   }

   public static final MutableLiveData getRemainingSecondsLive(PreShowViewModel viewModel) {
      return viewModel.remainingSeconds;
   }

   public PreShowViewModel(GameSchedule gameSchedule, FindPlayersCount findPlayersCount, Clock clock, GameAnalytics gameAnalytics, StartFinalCountDown startFinalFinalCountDown) {
      super();
      this.findPlayersCount = findPlayersCount;
      this.clock = clock;
      this.gameAnalytics = gameAnalytics;
      this.startFinalCountDown = startFinalFinalCountDown;
      this.playersCount = new MutableLiveData<>();
      this.remainingSeconds = new MutableLiveData<>();
      this.startSignal = new MutableLiveData<>();
      this.disposables = new CompositeDisposable();
      // Zero is posted on subscribe, before the first count is emitted.
      Observable stream = GameScheduleRequests.logOnError(GameScheduleRequests.applySchedulers(this.findPlayersCount.invoke())).doOnSubscribe(new PreShowViewModel$1(this));
      DisposableKt.addTo(SubscribersKt.subscribeBy(stream, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new PreShowViewModel$2(this)), this.disposables);
      DisposableKt.addTo(SubscribersKt.subscribeBy(GameScheduleRequests.logOnError(GameScheduleRequests.logOnError(GameScheduleRequests.applySchedulers(this.startFinalCountDown.invoke()))), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new PreShowViewModel$3(this)), this.disposables);
      this.gameSchedule = gameSchedule;
      // Example: with a start time 90 seconds ahead, seconds is 90; with a start time already
      // passed, it is 0.
      long seconds = this.secondsUntil(gameSchedule.getStartTime());
      // CountdownStarter posts 90 at once, then the ticks post 89 down to 0.
      stream = this.countdown(seconds).doOnSubscribe(new CountdownStarter(seconds, this));
      DisposableKt.addTo(SubscribersKt.subscribeBy(GameScheduleRequests.logOnError(stream), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new RemainingSecondsObserver(this)), this.disposables);
      // Entering the pre-show is tracked once per view model, when it is built.
      gameAnalytics.trackEnterPreShow(gameSchedule.getId());
   }

   public final LiveData<Integer> getPlayersCount() {
      return this.playersCount;
   }

   public final LiveData<Long> getRemainingSeconds() {
      return this.remainingSeconds;
   }

   public final LiveData<CountDownStartSignal> getStartSignal() {
      return this.startSignal;
   }

   @Override
   protected void onCleared() {
      // Disposing stops the interval and both remote subscriptions, so nothing posts after the
      // screen is gone.
      this.disposables.dispose();
   }

   public final void trackPreShow() {
      GameSchedule schedule = this.gameSchedule;
      if(schedule != null) {
         this.gameAnalytics.trackPreShow(schedule.getId());
      }

   }

   // Whole seconds from the current time until the given time, zero if it already passed
   private final long secondsUntil(DateTime time) {
      // secondsBetween counts whole seconds from now to the time, and the count is negative if the
      // time is already past.
      Seconds seconds = Seconds.secondsBetween(this.clock.getCurrentTime(), time);
      Long secondsCount = (long)seconds.getSeconds();
      long value = ((Number)secondsCount).longValue();
      long result = 0L;
      boolean notNegative;
      if(value >= 0L) {
         notNegative = true;
      } else {
         notNegative = false;
      }

      // A negative count is replaced by null so that the fallback of 0 applies: -5 gives 0 and 42
      // gives 42.
      if(!notNegative) {
         secondsCount = (Long)null;
      }

      if(secondsCount != null) {
         result = secondsCount.longValue();
      }

      return result;
   }

   // Emits the remaining seconds once per second, counting down to zero
   private final Observable<Long> countdown(long remaining) {
      // Trace for remaining = 3: interval emits 0, 1 and 2 at 1, 2 and 3 seconds; adding one gives
      // 1, 2 and 3; take(3) stops after the third; subtracting from 3 gives 2, 1 and 0. With
      // remaining = 0, take completes at once and emits nothing. interval runs on RxJava's
      // computation scheduler, so the values arrive off the main thread and are posted with
      // postValue.
      return Observable.interval(1L, TimeUnit.SECONDS).map(IncrementSeconds.INSTANCE).take(remaining).map(new RemainingCountdown(remaining));
   }
}

package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import c.b.b.a_2;
import c.b.j.c_2;
import c.b.j.d_2;
import c.b.r;

import com.drabenex.preguntados.trivialive.v2.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v2.core.action.StartFinalCountDown;
import com.drabenex.preguntados.trivialive.v2.core.analytics.GameAnalytics;
import com.drabenex.preguntados.trivialive.v2.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v2.core.domain.schedule.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.infrastructure.extensions.GameScheduleRequests;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

/**
 * Drives the pre-show screen: player count, seconds until the scheduled start and the start
 * signal. All streams start in the constructor.
 */
public final class PreShowViewModel extends ViewModel {

   private final MutableLiveData<Integer> playersCount;
   private final MutableLiveData<Long> remainingSeconds;
   private final MutableLiveData<CountDownStartSignal> startSignal;
   private final a_2 disposables;
   private final FindPlayersCount findPlayersCount;
   private final Clock clock;
   private final GameAnalytics gameAnalytics;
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
      this.disposables = new a_2();
      // The count is reset to zero on subscribe, so the view shows 0 until the first answer
      // arrives.
      r stream = GameScheduleRequests.logOnError(GameScheduleRequests.applySchedulers(this.findPlayersCount.invoke())).doOnSubscribe(new PreShowViewModel$1(this));
      c_2.a(d_2.a(stream, null, null, new PreShowViewModel$2(this), 3, null), this.disposables);
      c_2.a(d_2.a(GameScheduleRequests.logOnError(GameScheduleRequests.logOnError(GameScheduleRequests.applySchedulers(this.startFinalCountDown.invoke()))), null, null, new PreShowViewModel$3(this), 3, null), this.disposables);
      this.gameSchedule = gameSchedule;
      // The schedule must be non-null; it is dereferenced here.
      long seconds = this.secondsUntil(gameSchedule.getStartTime());
      // The starting value is posted on subscribe, before any tick. With 90 seconds, 90 is posted
      // first, then 89 on the first tick, down to 0.
      stream = this.countdown(seconds).doOnSubscribe(new CountdownStarter(seconds, this));
      c_2.a(d_2.a(GameScheduleRequests.logOnError(stream), null, null, new RemainingSecondsObserver(this), 3, null), this.disposables);
      // Sent once per view model; trackPreShow sends its own event each time it is called.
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
      this.disposables.a();
   }

   public final void trackPreShow() {
      GameSchedule schedule = this.gameSchedule;
      if(schedule != null) {
         this.gameAnalytics.trackPreShow(schedule.getId());
      }

   }

   // Whole seconds from the current time until the given time, zero if it already passed
   private final long secondsUntil(DateTime time) {
      // Partial seconds are truncated: 90.7 seconds ahead gives 90.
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

      // A negative count means the start has passed; it is dropped so the result stays 0. Five
      // seconds late gives 0, not -5.
      if(!notNegative) {
         secondsCount = (Long)null;
      }

      if(secondsCount != null) {
         result = secondsCount.longValue();
      }

      return result;
   }

   // Emits the remaining seconds once per second, counting down to zero
   private final r<Long> countdown(long remaining) {
      // Elapsed runs from 1 to remaining, so the values go from remaining - 1 down to 0. With 3
      // the stream gives 2, 1, 0.
      r ticks = r.interval(1L, TimeUnit.SECONDS).map(IncrementSeconds.INSTANCE).take(remaining).map(new RemainingCountdown(remaining));
      return ticks;
   }
}

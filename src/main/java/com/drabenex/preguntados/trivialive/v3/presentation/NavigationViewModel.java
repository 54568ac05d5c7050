/*
 * Drives the live-trivia screen flow by turning a game schedule and a set of game event streams
 * into Stage values posted to LiveData. initTriviaLiveNavigation resolves a schedule (the given
 * one while not finished, otherwise a fetched one) and shows a loading flag meanwhile.
 * dispatchSchedule then picks a teaser with a countdown, the pre-show, the late stage or a plain
 * teaser, based on the clock's current time. Pre-show and late both call subscribeToGame, which
 * maps error codes, round starts, delayed round results and the game result to stages or error
 * LiveData. lostRoundNumber is shared by the round handlers, and onCleared disposes every
 * subscription held in compositeDisposable.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError;
import com.drabenex.preguntados.trivialive.v3.core.action.FinishGame;
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v3.core.action.JoinGame;
import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound;
import com.drabenex.preguntados.trivialive.v3.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v3.core.domain.GameResult;
import com.drabenex.preguntados.trivialive.v3.core.domain.NonFatalErrorsKt;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.factory.ModuleCleaner;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class NavigationViewModel extends ViewModel {

   // Handlers used where a subscription gives no onError or no onNext of its own
   private static final Function1 MISSING_ERROR_HANDLER = new Function1() {
      @Override
      public Object invoke(Object error) {
         // Wraps the error as OnErrorNotImplementedException and hands it to the global RxJava
         // error hook, which is how RxJava treats a subscription with no error consumer.
         RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) error));
         return Unit.INSTANCE;
      }
   };
   /**
    * Discards each emitted item; the teaser countdown uses it because only the countdown's
    * completion matters, not its ticks.
    */
   private static final Function1 IGNORE_ITEM = new Function1() {
      @Override
      public Object invoke(Object item) {
         return Unit.INSTANCE;
      }
   };

   private final Clock clock;
   private final JoinGame joinGame;
   private final StartNewRound startNewRound;
   private final FinishRound finishRound;
   private final FinishGame finishGame;
   private final FindGameError findGameError;
   private final GetGameSchedule getGameSchedule;
   /**
    * Current screen stage; every stage change goes through postValue, so it may be set from
    * background threads.
    */
   private final MutableLiveData<Stage> stageMutableLiveData;
   private final MutableLiveData<Long> fatalErrorCodeMutableLiveData;
   /**
    * Error codes found in the non-fatal list go here; all other codes go to
    * fatalErrorCodeMutableLiveData.
    */
   private final MutableLiveData<Long> nonFatalErrorCodeMutableLiveData;
   private final MutableLiveData<Boolean> isLoadingVisibleMutableLiveData;
   private final CompositeDisposable compositeDisposable;
   /**
    * Number of the first round reported with the game lost; stays null until then and is never
    * reset, so later lost rounds count as spectator rounds rather than the elimination round.
    */
   private Long lostRoundNumber;

   /**
    * Rejects null for any of the seven dependencies; the LiveData fields start with no value, so
    * observers get nothing until the first post.
    */
   public NavigationViewModel(
         final Clock clock, final JoinGame joinGame, final StartNewRound startNewRound,
         final FinishRound finishRound, final FinishGame finishGame,
         final FindGameError findGameError, final GetGameSchedule getGameSchedule) {
      Intrinsics.checkNotNullParameter(clock, "clock");
      Intrinsics.checkNotNullParameter(joinGame, "joinGame");
      Intrinsics.checkNotNullParameter(startNewRound, "startNewRound");
      Intrinsics.checkNotNullParameter(finishRound, "finishRound");
      Intrinsics.checkNotNullParameter(finishGame, "finishGame");
      Intrinsics.checkNotNullParameter(findGameError, "findGameError");
      Intrinsics.checkNotNullParameter(getGameSchedule, "getGameSchedule");
      this.clock = clock;
      this.joinGame = joinGame;
      this.startNewRound = startNewRound;
      this.finishRound = finishRound;
      this.finishGame = finishGame;
      this.findGameError = findGameError;
      this.getGameSchedule = getGameSchedule;
      stageMutableLiveData = new MutableLiveData<>();
      fatalErrorCodeMutableLiveData = new MutableLiveData<>();
      nonFatalErrorCodeMutableLiveData = new MutableLiveData<>();
      isLoadingVisibleMutableLiveData = new MutableLiveData<>();
      compositeDisposable = new CompositeDisposable();
   }

   /**
    * Whole seconds from the clock's current time to dateTime, clamped at zero when dateTime has
    * already passed; for example, 90 s ahead gives 90, while 10 s behind gives -10, which is
    * replaced by 0.
    */
   private long secondsUntil(final DateTime dateTime) {
      Seconds seconds = Seconds.secondsBetween(clock.getCurrentTime(), dateTime);
      Intrinsics.checkNotNullExpressionValue(seconds, "Seconds.secondsBetween(c…ck.currentTime, dateTime)");
      Long remaining = (long) seconds.getSeconds();
      long value = remaining;
      if (!(value >= 0L ? true : false)) {
         remaining = null;
      }

      return remaining != null ? remaining.longValue() : 0L;
   }

   /**
    * Reuses the given schedule while it is not finished at the current time; a null or finished
    * schedule triggers a fetch through getGameSchedule, whose Maybe may also complete empty.
    */
   private Maybe<GameSchedule> nextGameSchedule(final GameSchedule gameSchedule) {
      if (gameSchedule != null && !gameSchedule.isFinished(clock.getCurrentTime())) {
         Maybe scheduleMaybe = Maybe.just(gameSchedule);
         Intrinsics.checkNotNullExpressionValue(scheduleMaybe, "Maybe.just(gameSchedule)");
         return scheduleMaybe;
      } else {
         return getGameSchedule.invoke();
      }
   }

   /**
    * Emits seconds left once per second: for remainingSeconds 3, interval ticks 0, 1, 2 become 1,
    * 2, 3 elapsed, take keeps three, and the mapper yields 2, 1, 0, completing as 0 is emitted.
    * With 0, take(0) completes at once without ticking.
    */
   private Observable<Long> countdown(final long remainingSeconds) {
      Observable countdown = SchedulerExtensionsKt.onDefaultSchedulers(
            Observable.interval(1L, TimeUnit.SECONDS))
            .map(IncrementMapper.INSTANCE).take(remainingSeconds)
            .map(new RemainingSecondsMapper(remainingSeconds));
      Intrinsics.checkNotNullExpressionValue(countdown,
            "Observable.interval(1, T…{ remainingSeconds - it }");
      return SchedulerExtensionsKt.logOnError(countdown);
   }

   private void showTeaser() {
      stageMutableLiveData.postValue(new Stage.Teaser(null));
   }

   public final void initTriviaLiveNavigation(final GameSchedule gameSchedule) {
      // doOnSubscribe raises the loading flag before resolution starts, and doFinally lowers it
      // after success, error, empty completion or disposal.
      Maybe nextGameScheduleProvider = SchedulerExtensionsKt.logOnError(
            SchedulerExtensionsKt.onDefaultSchedulers(nextGameSchedule(gameSchedule)))
            .doOnSubscribe(new Consumer<Disposable>() {
               @Override
               public final void accept(Disposable disposable) {
                  isLoadingVisibleMutableLiveData.postValue(true);
               }
            }).doFinally(new Action() {
               @Override
               public final void run() {
                  isLoadingVisibleMutableLiveData.postValue(false);
               }
            });
      Intrinsics.checkNotNullExpressionValue(nextGameScheduleProvider,
            "nextGameScheduleProvider…veData.postValue(false) }");
      // Success handler: a resolved schedule is routed to a stage by dispatchSchedule.
      final class ScheduleHandler extends Lambda implements Function1 {

         ScheduleHandler() {
            super(1);
         }

         public final void onScheduleReceived(final GameSchedule schedule) {
            dispatchSchedule(schedule);
         }

         @Override
         public Object invoke(Object o) {
            onScheduleReceived((GameSchedule) o);
            return Unit.INSTANCE;
         }
      }

      ScheduleHandler scheduleHandler = new ScheduleHandler();
      // Any error while resolving the schedule falls back to a teaser with no schedule.
      final class OnErrorAction extends Lambda implements Function1 {

         OnErrorAction() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            showTeaser();
         }
      }

      // An empty result, meaning no schedule was found, also shows a teaser with no schedule.
      final class OnCompleteAction extends Lambda implements Function0 {

         OnCompleteAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            onComplete();
            return Unit.INSTANCE;
         }

         public final void onComplete() {
            showTeaser();
         }
      }

      // rxkotlin's Maybe subscribeBy takes onError, onComplete and onSuccess in that order,
      // matching the three handlers above.
      compositeDisposable.add(
            SubscribersKt.subscribeBy(nextGameScheduleProvider, new OnErrorAction(),
                  new OnCompleteAction(), scheduleHandler));
   }

   /**
    * Checks run in order and each rereads the clock, so a time is tested against pre-show, then
    * in-game; anything after those windows shows a plain teaser.
    */
   private void dispatchSchedule(final GameSchedule schedule) {
      if (schedule.isBeforePreShow(clock.getCurrentTime())) {
         scheduleTeaser(schedule);
      } else if (schedule.isInPreShow(clock.getCurrentTime())) {
         showPreShow(schedule.getGameId(), schedule);
      } else if (schedule.isInGame(clock.getCurrentTime())) {
         showLate(schedule.getGameId(), schedule);
      } else {
         showTeaser();
      }
   }

   /**
    * Posts Late and still subscribes to the game, so a player joining mid-game receives the
    * following round and result events.
    */
   private void showLate(final long gameId, final GameSchedule schedule) {
      postStage(Stage.Late.INSTANCE);
      subscribeToGame(gameId, schedule);
   }

   /**
    * Package-private so ScheduleStarter can call it when the teaser countdown completes.
    */
   final void showPreShow(final long gameId, final GameSchedule schedule) {
      postStage(new Stage.PreShow(schedule));
      subscribeToGame(gameId, schedule);
   }

   /**
    * Each call adds five subscriptions, all held in compositeDisposable until onCleared; only the
    * event streams map to stages, while the join call ignores its completion.
    */
   private void subscribeToGame(final long gameId, final GameSchedule schedule) {
      // Error codes from findGameError are routed to postError, which sorts them into the fatal or
      // non-fatal LiveData.
      Disposable findGameErrorDisposable = SubscribersKt.subscribeBy(
            SchedulerExtensionsKt.logOnError(
                  SchedulerExtensionsKt.onDefaultSchedulers(findGameError.invoke())),
            MISSING_ERROR_HANDLER,
            NoOpAction.INSTANCE,
            new Function1() {
               public final void onError(long code) {
                  postError(code);
               }

               @Override
               public Object invoke(Object o) {
                  onError(((Number) o).longValue());
                  return Unit.INSTANCE;
               }
            });
      compositeDisposable.add(findGameErrorDisposable);
      Disposable joinGameDisposable = SubscribersKt.subscribeBy(
            SchedulerExtensionsKt.logOnError(
                  SchedulerExtensionsKt.onDefaultSchedulers(joinGame.invoke(gameId))),
            MISSING_ERROR_HANDLER, NoOpAction.INSTANCE);
      compositeDisposable.add(joinGameDisposable);
      // Captures the schedule so each NewRound stage carries it together with the round.
      final class RoundStartHandler extends Lambda implements Function1 {

         final GameSchedule gameSchedule;

         RoundStartHandler(GameSchedule gameSchedule) {
            super(1);
            this.gameSchedule = gameSchedule;
         }

         public final void onRoundStarted(final StartNewRound.Round it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Recording comes before posting so that the first losing round is stored as
            // lostRoundNumber before any later result is compared with it.
            recordLostRound(it.isGameLost(), it.getNumber());
            postStage(new Stage.NewRound(it, gameSchedule));
         }

         @Override
         public Object invoke(Object round) {
            onRoundStarted((StartNewRound.Round) round);
            return Unit.INSTANCE;
         }
      }

      Disposable newRoundDisposable = SubscribersKt.subscribeBy(
            SchedulerExtensionsKt.logOnError(
                  SchedulerExtensionsKt.onDefaultSchedulers(startNewRound.invoke())),
            MISSING_ERROR_HANDLER,
            NoOpAction.INSTANCE,
            new RoundStartHandler(schedule));
      compositeDisposable.add(newRoundDisposable);
      // Each round result is shifted 5000 ms later before its handler runs.
      Observable roundResults = SchedulerExtensionsKt.logOnError(
            SchedulerExtensionsKt.onDefaultSchedulers(finishRound.invoke()
            .delay(5000L, TimeUnit.MILLISECONDS)));
      Intrinsics.checkNotNullExpressionValue(roundResults,
            "finishRound()\n          …S, TimeUnit.MILLISECONDS)");
      final class RoundFinishHandler
            extends Lambda
            implements Function1 {

         RoundFinishHandler() {
            super(1);
         }

         /**
          * Example with 10 rounds and the game first lost at round 4: round 4 gives
          * IncorrectAnswerTransition, lost round 5 gives SpectatorModeTransition, round 3 not lost
          * gives CorrectAnswerTransition, and round 10 gives FinalRoundTransition.
          */
         public final void onRoundFinished(final FinishRound.RoundResult it) {

            recordLostRound(it.isGameLost(), it.getRoundNumber());
            // The last-round check comes first, so the final round never gets a correct, incorrect
            // or spectator transition.
            if (it.getRoundNumber() == it.getTotalRounds()) {
               postStage(Stage.FinalRoundTransition.INSTANCE);
            } else {
               long roundNumber = it.getRoundNumber();
               Long lostRound = lostRoundNumber;
               // Any round other than the recorded elimination round is judged only by whether the
               // game is lost.
               if (lostRound == null || roundNumber != lostRound) {
                  if (!it.isGameLost()) {
                     postStage(new Stage.CorrectAnswerTransition(it));
                     return;
                  }

                  postStage(new Stage.SpectatorModeTransition(it));
                  return;
               }

               postStage(new Stage.IncorrectAnswerTransition(it));
            }
         }

         @Override
         public Object invoke(Object roundResult) {
            onRoundFinished((FinishRound.RoundResult) roundResult);
            return Unit.INSTANCE;
         }
      }

      Disposable roundFinishDisposable = SubscribersKt.subscribeBy(roundResults,
            MISSING_ERROR_HANDLER,
            NoOpAction.INSTANCE,
            new RoundFinishHandler());
      compositeDisposable.add(roundFinishDisposable);
      // Maps the final game result to a won or lost stage using its hasWon flag.
      final class GameFinishHandler extends Lambda implements Function1 {

         GameFinishHandler() {
            super(1);
         }

         public final void onGameFinished(final GameResult it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (it.getHasWon()) {
               postStage(new Stage.GameWon(it));
            } else {
               postStage(new Stage.GameLost(it));
            }
         }

         @Override
         public Object invoke(Object gameResult) {
            onGameFinished((GameResult) gameResult);
            return Unit.INSTANCE;
         }
      }

      Disposable gameFinishDisposable = SubscribersKt.subscribeBy(
            SchedulerExtensionsKt.logOnError(
                  SchedulerExtensionsKt.onDefaultSchedulers(finishGame.invoke())),
            MISSING_ERROR_HANDLER, NoOpAction.INSTANCE, new GameFinishHandler());
      compositeDisposable.add(gameFinishDisposable);
   }

   /**
    * Keeps only the first lost round; for example, calls with (true, 3) and then (true, 5) leave
    * lostRoundNumber at 3, and calls with isGameLost false never change it.
    */
   private void recordLostRound(final boolean isGameLost, final long roundNumber) {
      if (isGameLost && lostRoundNumber == null) {
         lostRoundNumber = roundNumber;
      }

   }

   /**
    * Membership in allNonFatalErrorCodes decides the channel; any unlisted code is treated as
    * fatal.
    */
   private void postError(final long code) {
      if (NonFatalErrorsKt.allNonFatalErrorCodes().contains(code)) {
         nonFatalErrorCodeMutableLiveData.postValue(code);
      } else {
         fatalErrorCodeMutableLiveData.postValue(code);
      }

   }

   /**
    * Posts a teaser that carries the schedule, then counts down to the pre-show date; completion
    * runs ScheduleStarter to show the pre-show, and a date already past gives 0 seconds, so the
    * pre-show follows at once.
    */
   private void scheduleTeaser(GameSchedule gameSchedule) {
      stageMutableLiveData.postValue(new Stage.Teaser(gameSchedule));
      Disposable disposable = SubscribersKt.subscribeBy(countdown(secondsUntil(gameSchedule.getPreShowDate())), MISSING_ERROR_HANDLER, new ScheduleStarter(gameSchedule, this, gameSchedule), IGNORE_ITEM);
      compositeDisposable.add(disposable);
   }

   /**
    * If several stages are posted before the main thread runs, LiveData delivers only the last one
    * to observers.
    */
   private void postStage(final Stage stage) {
      stageMutableLiveData.postValue(stage);
   }

   /**
    * Read-only view of fatal error codes.
    */
   public final LiveData<Long> getFatalErrorCodeLiveData() {
      return (LiveData) fatalErrorCodeMutableLiveData;
   }

   public final LiveData<Long> getNonFatalErrorCodeLiveData() {
      return (LiveData) nonFatalErrorCodeMutableLiveData;
   }

   /**
    * Read-only view of the stage so observers cannot post to it.
    */
   public final LiveData<Stage> getStageLiveData() {
      return (LiveData) stageMutableLiveData;
   }

   /**
    * Disposing first stops every countdown and game subscription before ModuleCleaner.clean runs.
    */
   @Override
   protected void onCleared() {
      compositeDisposable.dispose();
      ModuleCleaner.INSTANCE.clean();
   }

   /**
    * True while the schedule is being resolved in initTriviaLiveNavigation.
    */
   public final LiveData<Boolean> isLoadingVisible() {
      return (LiveData) isLoadingVisibleMutableLiveData;
   }
}

/*
 * Drives one question screen of the survival game. On construction it resolves a clock from the
 * game config and loads the current round, and it subscribes to question results and to the
 * right-answers balance, exposing everything to the view through LiveData. A round posts the
 * question, the round number and a countdown whose length is computed against that clock; ticks
 * update the counter, and completion means a time-out unless the player answered or used a right
 * answer. The view calls answer, rightAnswerAction or rightAnswerDisabledAction, and results from
 * the server reveal the correct answer and stop the countdown. selectedAnswerId and
 * hasUseRightAnswer are the shared state that chooses between CORRECT, INCORRECT and TIME_OUT, and
 * every subscription lives in one CompositeDisposable disposed in onCleared.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v2.GameVariants;
import com.drabenex.preguntados.survival.v2.core.action.player.AnswerQuestion;
import com.drabenex.preguntados.survival.v2.core.action.player.GetCurrentRound;
import com.drabenex.preguntados.survival.v2.core.action.player.GetGameConfig;
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveQuestionResult;
import com.drabenex.preguntados.survival.v2.core.action.player.UseRightAnswer;
import com.drabenex.preguntados.survival.v2.core.domain.Clock;
import com.drabenex.preguntados.survival.v2.core.domain.Question;
import com.drabenex.preguntados.survival.v2.core.domain.QuestionStatistics;
import com.drabenex.preguntados.survival.v2.core.domain.Round;
import com.drabenex.preguntados.survival.v2.core.service.EconomyService;
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics;
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subjects.Subject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

/**
 * Implements the tracker and notifier interfaces by forwarding to delegates, so its own Rx chains
 * can be wrapped with trackOnDomainError and notifyDomainError.
 */
public final class QuestionViewModel extends ViewModel implements ExceptionTracker, ExceptionNotifier {

   @Deprecated
   public static final Companion Companion = new Companion();

   /**
    * Holds every subscription made here, including countdowns and action requests; onCleared
    * disposes it once.
    */
   private final CompositeDisposable compositeDisposable;
   private final ExceptionTrackerDelegate trackerDelegate;
   private final ExceptionNotifierDelegate notifierDelegate;
   private final MutableLiveData<QuestionViewData> question;
   private final MutableLiveData<Integer> roundNumber;
   private final MutableLiveData<Integer> countDownValue;
   private final MutableLiveData<QuestionResultMessage> questionResultMessage;
   private final MutableLiveData<Boolean> answerButtonsEnabled;
   private final MutableLiveData<Long> correctAnswerId;
   private final MutableLiveData<Long> incorrectAnswerId;
   private final MutableLiveData<QuestionStatistics> questionStatistics;
   private final MutableLiveData<Long> rightAnswersAmount;
   private final MutableLiveData<Boolean> rightAnswerEnabled;
   private final MutableLiveData<Boolean> rightAnswerAnimationShown;
   private final SingleLiveEvent<Boolean> notEnoughtRightAnswers;
   private final AnswerQuestion answerQuestion;
   private final ObserveQuestionResult observeQuestionResult;
   private final GetGameConfig getGameConfig;
   /**
    * Package-visible, like economyService, because the right-answer balance callbacks reach these
    * through the view model.
    */
   final RightAnswerMinishopScheduler rightAnswerMinishopScheduler;
   private final CountDown countDown;
   private final SurvivalAnalytics analytics;
   final EconomyService economyService;
   private final UseRightAnswer useRightAnswer;
   private final GameVariants gameVariants;
   private final Subject<GameErrorHandler.GameErrorData> findGameErrorSubject;
   /**
    * Subscription of the current countdown. showCorrectAnswer disposes it so the timer stops and
    * cannot reach onTimeOut after a result.
    */
   private Disposable countdownObservable;
   /**
    * Set from the config before the round is requested; secondsUntil measures the answer deadline
    * against it.
    */
   private Clock clock;
   /**
    * Null until the player picks an answer, and reset to null if the answer request fails.
    * Together with hasUseRightAnswer it decides whether the end of the countdown counts as a
    * time-out.
    */
   private Long selectedAnswerId;
   /**
    * Id of the current question, kept for analytics; -1 is reported if a result arrives while it
    * is still null.
    */
   private Long questionId;
   /**
    * Starting countdown value for the round, between 0 and 10. It times the right-answer
    * animation.
    */
   private int secondsToAnswer;
   /**
    * True from the moment a right-answer request subscribes until that request fails.
    */
   private boolean hasUseRightAnswer;
   public static final int SECONDS_TO_SHOW_RIGHT_ANSWER_ANIMATION = 7;
   /**
    * Fallback error handler for subscribeBy. It wraps the error in OnErrorNotImplementedException
    * and hands it to the global RxJavaPlugins handler, as an unhandled Rx error.
    */
   static final Function1<Throwable, Unit> DEFAULT_ON_ERROR = error -> {
      RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
      return Unit.INSTANCE;
   };
   /**
    * No-op completion handler for subscriptions that only act on values.
    */
   static final Function0<Unit> DEFAULT_ON_COMPLETE = () -> Unit.INSTANCE;

   public QuestionViewModel(final GetCurrentRound getCurrentRound,
           final AnswerQuestion answerQuestion,
           final ObserveQuestionResult observeQuestionResult,
           final GetGameConfig getGameConfig,
           final RightAnswerMinishopScheduler rightAnswerMinishopScheduler,
           final CountDown countDown,
           final SurvivalAnalytics analytics,
           final EconomyService economyService,
           final UseRightAnswer useRightAnswer,
           final GameVariants gameVariants,
           final Subject<GameErrorHandler.GameErrorData> findGameErrorSubject) {
      super();
      this.question = new MutableLiveData<>();
      this.roundNumber = new MutableLiveData<>();
      this.countDownValue = new MutableLiveData<>();
      this.questionResultMessage = new MutableLiveData<>();
      this.answerButtonsEnabled = new MutableLiveData<>();
      this.correctAnswerId = new MutableLiveData<>();
      this.incorrectAnswerId = new MutableLiveData<>();
      this.questionStatistics = new MutableLiveData<>();
      this.rightAnswersAmount = new MutableLiveData<>();
      this.rightAnswerEnabled = new MutableLiveData<>();
      this.rightAnswerAnimationShown = new MutableLiveData<>();
      this.notEnoughtRightAnswers = new SingleLiveEvent<>();
      this.compositeDisposable = new CompositeDisposable();
      this.trackerDelegate = new ExceptionTrackerDelegate(analytics);
      this.notifierDelegate = new ExceptionNotifierDelegate(findGameErrorSubject);
      this.answerQuestion = answerQuestion;
      this.observeQuestionResult = observeQuestionResult;
      this.getGameConfig = getGameConfig;
      this.rightAnswerMinishopScheduler = rightAnswerMinishopScheduler;
      this.countDown = countDown;
      this.analytics = analytics;
      this.economyService = economyService;
      this.useRightAnswer = useRightAnswer;
      this.gameVariants = gameVariants;
      this.findGameErrorSubject = findGameErrorSubject;
      // Take the server clock (falling back to the local one), then load the current round.
      final Single<Round> currentRoundSingle = this.getGameConfig.invoke().map(QuestionViewModel$ServerClockMapper.INSTANCE).defaultIfEmpty(this.defaultClock()).doOnSuccess(new Consumer<Clock>() {
         @Override
         public final void accept(final Clock clock) {
            // Stored before flatMap requests the round, so onNewRound can compute the deadline
            // with this clock.
            QuestionViewModel.this.clock = clock;
         }
      }).flatMap(new QuestionViewModel$CurrentRoundMapper<>(getCurrentRound));
      // A Single emits at most once, so this view model shows at most one round. Errors pass
      // through logOnError, trackOnDomainError and notifyDomainError before reaching
      // DEFAULT_ON_ERROR.
      final Disposable roundDisposable = SubscribersKt.subscribeBy(QuestionViewModel.this.notifyDomainError(QuestionViewModel.this.trackOnDomainError(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(currentRoundSingle)))), DEFAULT_ON_ERROR, new Function1() {
         public final void onRound(final Round it) {
            final QuestionViewModel viewModel = QuestionViewModel.this;
            viewModel.onNewRound(it);
         }

         @Override
         public Object invoke(final Object o) {
            onRound((Round) o);
            return Unit.INSTANCE;
         }
      });
      DisposableKt.addTo(roundDisposable, QuestionViewModel.this.compositeDisposable);
      // Results use the same error wrapping as the round, but this source takes a completion
      // handler, so every result it emits reaches onQuestionResult until it completes.
      final Disposable resultDisposable = SubscribersKt.subscribeBy(QuestionViewModel.this.notifyDomainError(QuestionViewModel.this.trackOnDomainError(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(QuestionViewModel.this.observeQuestionResult.invoke())))), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new Function1() {
         public final void onResult(final ObserveQuestionResult.QuestionResult it) {
            QuestionViewModel.this.onQuestionResult(it);
         }

         @Override
         public Object invoke(final Object o) {
            onResult((ObserveQuestionResult.QuestionResult) o);
            return Unit.INSTANCE;
         }
      });
      DisposableKt.addTo(resultDisposable, QuestionViewModel.this.compositeDisposable);
      // The balance stream is only logged on error, not tracked or notified. Each amount is cached
      // in rightAnswersAmount, which noRightAnswersLeft reads.
      final Disposable amountDisposable = SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(QuestionViewModel.this.economyService.rightAnswersAmount())), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new Function1() {
         public final void onAmount(final long amount) {
            QuestionViewModel.this.onRightAnswersAmount(amount);
         }

         @Override
         public Object invoke(final Object o) {
            // Values are read as Number and narrowed to long.
            onAmount(((Number) o).longValue());
            return Unit.INSTANCE;
         }
      });
      DisposableKt.addTo(amountDisposable, QuestionViewModel.this.compositeDisposable);
   }

   // Uses a new CountDown when bit 0x20 of the mask is set.
   public QuestionViewModel(final GetCurrentRound getCurrentRound,
           final AnswerQuestion answerQuestion,
           final ObserveQuestionResult observeQuestionResult,
           final GetGameConfig getGameConfig,
           final RightAnswerMinishopScheduler rightAnswerMinishopScheduler,
           final CountDown countDown,
           final SurvivalAnalytics analytics,
           final EconomyService economyService,
           final UseRightAnswer useRightAnswer,
           final GameVariants gameVariants,
           final Subject findGameErrorSubject,
           final int mask,
           final DefaultConstructorMarker marker) {
      // Bits other than 0x20 have no effect; for example, mask 0x21 still only swaps in a new
      // CountDown.
      this(getCurrentRound, answerQuestion, observeQuestionResult, getGameConfig, rightAnswerMinishopScheduler,
              (mask & 0x20) != 0 ? new CountDown() : countDown, analytics, economyService, useRightAnswer,
              gameVariants, findGameErrorSubject);
   }

   /**
    * Returns a new local clock on each call; the constructor asks for one as the empty-config
    * fallback.
    */
   private final Clock defaultClock() {
      return new QuestionViewModel$DefaultClock();
   }

   /**
    * Reveals the correct answer and disposes the countdown, so no more ticks are posted and
    * onTimeOut cannot run for this round.
    */
   private final void showCorrectAnswer(final ObserveQuestionResult.QuestionResult questionResult) {
      this.correctAnswerId.postValue(questionResult.getCorrectAnswerId());
      this.countdownObservable.dispose();
   }

   private final void postQuestionResultMessage(final QuestionResultMessage questionResultMessage) {
      this.questionResultMessage.postValue(questionResultMessage);
   }

   private final void postIncorrectAnswer() {
      // Marks the player's own pick as wrong, using whatever selectedAnswerId holds at that
      // moment.
      this.incorrectAnswerId.postValue(this.selectedAnswerId);
   }

   /**
    * A balance that has not arrived yet (null) counts as none left.
    */
   private final boolean noRightAnswersLeft() {
      return this.rightAnswersAmount.getValue() == null || this.rightAnswersAmount.getValue() == 0L;
   }

   /**
    * Fires when secondsLeft is 7 below the starting value and the game variant allows it. Starting
    * at 10, it fires on tick 3; starting at 7, only if the countdown emits 0; starting below 7,
    * the target is negative and it never fires.
    */
   private final void maybeShowRightAnswerAnimation(final int secondsLeft) {
      if (secondsLeft == this.secondsToAnswer - 7 && this.gameVariants.isRightAnswerAnimationEnabled()) {
         this.rightAnswerAnimationShown.postValue(true);
      }
   }

   /**
    * Maps the domain category one to one onto the view enum; any other constant throws
    * NoWhenBranchMatchedException.
    */
   private final QuestionViewData.Category toViewCategory(final Question.Category category) {
      switch (category) {
         case ART: {
            return QuestionViewData.Category.ART;
         }
         case ENTERTAINMENT: {
            return QuestionViewData.Category.ENTERTAINMENT;
         }
         case SCIENCE: {
            return QuestionViewData.Category.SCIENCE;
         }
         case SPORT: {
            return QuestionViewData.Category.SPORT;
         }
         case HISTORY: {
            return QuestionViewData.Category.HISTORY;
         }
         case GEOGRAPHY: {
            return QuestionViewData.Category.GEOGRAPHY;
         }
         default: {
            throw new NoWhenBranchMatchedException();
         }
      }
   }

   /**
    * Runs when the countdown completes. Only when no answer is selected and no right answer is in
    * use does it lock the buttons and post TIME_OUT; otherwise the pending request's result
    * decides the outcome.
    */
   private final void onTimeOut() {
      if (this.isTimedOut()) {
         this.answerButtonsEnabled.postValue(false);
         this.rightAnswerEnabled.postValue(false);
         this.postQuestionResultMessage(QuestionResultMessage.TIME_OUT);
      }
   }

   /**
    * Shared by the on-subscribe value and every later tick.
    */
   private final void onCountDownTick(final int secondsLeft) {
      this.countDownValue.postValue(secondsLeft);
      this.maybeShowRightAnswerAnimation(secondsLeft);
   }

   /**
    * Time-out is checked first, so a player who never answered sees only the correct answer, with
    * no CORRECT or INCORRECT message. Otherwise answeredIncorrectly is the exact negation of
    * answeredCorrectly, so one of the two messages is always posted.
    */
   private final void onQuestionResult(final ObserveQuestionResult.QuestionResult questionResult) {
      if (this.isTimedOut()) {
         this.showCorrectAnswer(questionResult);
      }
      else if (this.answeredCorrectly(questionResult)) {
         this.showCorrectAnswer(questionResult);
         this.postQuestionResultMessage(QuestionResultMessage.CORRECT);
      }
      else if (this.answeredIncorrectly(questionResult)) {
         this.showCorrectAnswer(questionResult);
         this.postIncorrectAnswer();
         this.postQuestionResultMessage(QuestionResultMessage.INCORRECT);
      }
      // Statistics are optional; null leaves the previously posted value in place.
      final QuestionStatistics questionStatistics = questionResult.getQuestionStatistics();
      if (questionStatistics != null) {
         this.questionStatistics.postValue(questionStatistics);
      }
      final SurvivalAnalytics analytics = this.analytics;
      final Long questionId = this.questionId;
      long longValue;
      if (questionId != null) {
         longValue = questionId;
      }
      else {
         longValue = -1L;
      }
      // The timed-out flag is recomputed with the same rule used for the branches above.
      analytics.trackAnswer(longValue, questionResult.getPlayerAnsweredCorrectly(), this.isTimedOut());
   }

   private final void onRightAnswersAmount(final long amount) {
      this.rightAnswersAmount.postValue(amount);
   }

   /**
    * secondsToAnswer is assigned before startCountDown runs, because the on-subscribe tick already
    * reads it in maybeShowRightAnswerAnimation.
    */
   private final void onNewRound(final Round round) {
      this.postQuestion(round.getQuestion());
      this.postRoundNumber(round.getNumber());
      this.questionId = round.getQuestion().getId();
      // Example: a deadline 15 s after the clock's now starts the countdown at 10, 4 s starts it
      // at 4, and a deadline already 3 s past starts it at 0.
      this.startCountDown(this.secondsToAnswer = (int)this.secondsUntil(new DateTime(round.getQuestion().getTimeToAnswer().getTimeInMillis())));
      this.analytics.trackNewQuestion(round.getQuestion().getId());
   }

   private final boolean answeredCorrectly(final ObserveQuestionResult.QuestionResult questionResult) {
      return questionResult.getPlayerAnsweredCorrectly();
   }

   private final boolean answeredIncorrectly(final ObserveQuestionResult.QuestionResult questionResult) {
      // XOR with true is logical NOT.
      return questionResult.getPlayerAnsweredCorrectly() ^ true;
   }

   private final boolean noAnswerSelected() {
      return this.selectedAnswerId == null;
   }

   /**
    * A used right answer counts like a picked answer, so neither path ends in TIME_OUT.
    */
   private final boolean isTimedOut() {
      return this.noAnswerSelected() && !this.hasUseRightAnswer;
   }

   private final void postQuestion(final Question question) {
      final MutableLiveData<QuestionViewData> questionData = this.question;
      final String text = question.getText();
      final QuestionViewData.Category viewCategory = this.toViewCategory(question.getCategory());
      final Iterable answers = question.getAnswers();
      // collectionSizeOrDefault presizes the list with the collection's size, or 10 for a plain
      // iterable. Answers keep their order.
      final ArrayList<QuestionViewData.Answer> list = new ArrayList<QuestionViewData.Answer>(CollectionsKt.collectionSizeOrDefault(answers, 10));
      for (final Question.Answer answer : (Iterable<Question.Answer>) answers) {
         list.add(new QuestionViewData.Answer(answer.getId(), answer.getText()));
      }
      questionData.postValue(new QuestionViewData(text, viewCategory, list));
   }

   private final void postRoundNumber(final int roundNumber) {
      this.roundNumber.postValue(roundNumber);
   }

   // Seconds left until the given time, capped at 10 and never negative.
   private final long secondsUntil(final DateTime dateTime) {
      final Seconds secondsBetween = Seconds.secondsBetween((this.clock != null) ? new DateTime(this.clock.now().getTimeInMillis()) : null, dateTime);
      // Example: 25 s left gives min(25, 10) = 10, while -3 s stays -3 here, becomes null below
      // and is returned as 0.
      final long min = Math.min(secondsBetween.getSeconds(), 10L);
      Long n;
      if (min >= 0L) {
         n = min;
      }
      else {
         n = null;
      }
      long longValue = 0L;
      if (n != null) {
         longValue = (long)n;
      }
      return longValue;
   }

   private final void startCountDown(final int seconds) {
      // Posting seconds on subscribe shows the full time before the first tick arrives.
      final Observable logOnError = SchedulerExtensionsKt.logOnError(this.countDown.init(seconds).doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(final Disposable disposable) {
            QuestionViewModel.this.onCountDownTick(seconds);
         }
      }));
      // Ticks arrive as Long and are narrowed to int seconds.
      final Function1 tickHandler = new Function1() {
         public final void onTick(final long secondsLeft) {
            QuestionViewModel.this.onCountDownTick((int)secondsLeft);
         }

         @Override
         public Object invoke(final Object tick) {
            onTick((Long) tick);
            return Unit.INSTANCE;
         }
      };
      // Completion means the time ran out. Disposing the countdown first, as showCorrectAnswer
      // does, prevents this callback.
      final Disposable countdownDisposable = SubscribersKt.subscribeBy(logOnError, DEFAULT_ON_ERROR, new Function0() {
         public final void timedOut() {
            QuestionViewModel.this.onTimeOut();
         }

         @Override
         public Object invoke() {
            timedOut();
            return Unit.INSTANCE;
         }
      }, tickHandler);
      DisposableKt.addTo(countdownDisposable, QuestionViewModel.this.compositeDisposable);
      // Kept apart from the composite so a result can stop this one countdown without disposing
      // the other subscriptions.
      this.countdownObservable = countdownDisposable;
   }

   /**
    * Records the pick before subscribing, so isTimedOut is already false while the request runs.
    * The request is tracked but not passed through notifyDomainError.
    */
   public final void answer(final long selectedAnswerId) {
      this.selectedAnswerId = selectedAnswerId;
      final Completable answerCompletable = QuestionViewModel.this.trackOnDomainError(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(QuestionViewModel.this.answerQuestion.invoke(new AnswerQuestion.ActionData(selectedAnswerId))))).doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(final Disposable disposable) {
            // Buttons lock as soon as the request subscribes, before any reply arrives.
            QuestionViewModel.this.getAnswerButtonsEnabled().postValue(false);
            QuestionViewModel.this.getRightAnswerEnabled().postValue(false);
         }
      });
      final Disposable answerDisposable = SubscribersKt.subscribeBy(answerCompletable, new Function1() {
         // On failure the pick is cleared, so a later countdown completion counts as a time-out
         // again. Only the answer buttons are re-enabled; the right-answer button keeps the value
         // the subscribe step posted.
         public final void invoke(final Throwable throwable) {
            QuestionViewModel.this.selectedAnswerId = null;
            QuestionViewModel.this.getAnswerButtonsEnabled().postValue(true);
         }

         @Override
         public Object invoke(final Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
         }
      }, DEFAULT_ON_COMPLETE);
      DisposableKt.addTo(answerDisposable, QuestionViewModel.this.compositeDisposable);
   }

   /**
    * Values in these LiveData are set with postValue, so observers receive them on the main
    * thread, and only the latest of quickly repeated posts may be seen.
    */
   public final MutableLiveData<Boolean> getAnswerButtonsEnabled() {
      return this.answerButtonsEnabled;
   }

   public final MutableLiveData<Long> getCorrectAnswerId() {
      return this.correctAnswerId;
   }

   public final MutableLiveData<Integer> getCountDownValue() {
      return this.countDownValue;
   }

   public final MutableLiveData<Long> getIncorrectAnswerId() {
      return this.incorrectAnswerId;
   }

   public final SingleLiveEvent<Boolean> getNotEnoughtRightAnswers() {
      return this.notEnoughtRightAnswers;
   }

   public final MutableLiveData<QuestionViewData> getQuestion() {
      return this.question;
   }

   public final MutableLiveData<QuestionResultMessage> getQuestionResultMessage() {
      return this.questionResultMessage;
   }

   public final MutableLiveData<QuestionStatistics> getQuestionStatistics() {
      return this.questionStatistics;
   }

   public final MutableLiveData<Boolean> getRightAnswerAnimationShown() {
      return this.rightAnswerAnimationShown;
   }

   public final MutableLiveData<Boolean> getRightAnswerEnabled() {
      return this.rightAnswerEnabled;
   }

   public final MutableLiveData<Long> getRightAnswersAmount() {
      return this.rightAnswersAmount;
   }

   public final MutableLiveData<Integer> getRoundNumber() {
      return this.roundNumber;
   }

   /**
    * Error notification forwards to the delegate built over findGameErrorSubject.
    */
   @Override
   public Completable notifyDomainError(final Completable completable) {
      return this.notifierDelegate.notifyDomainError(completable);
   }

   @Override
   public <T> Single<T> notifyDomainError(final Single<T> single) {
      return this.notifierDelegate.notifyDomainError(single);
   }

   @Override
   public <T> Observable<T> notifyDomainError(final Observable<T> observable) {
      return this.notifierDelegate.notifyDomainError(observable);
   }

   @Override
   public void notifyDomainError(final Throwable throwable) {
      this.notifierDelegate.notifyDomainError(throwable);
   }

   /**
    * Disposes every subscription, including any running countdown or pending request.
    */
   @Override
   protected void onCleared() {
      super.onCleared();
      this.compositeDisposable.dispose();
   }

   /**
    * hasUseRightAnswer is set on subscribe, before the server replies, so a time-out during the
    * request does not post TIME_OUT. On failure it is cleared and both buttons are re-enabled. On
    * success the balance is checked for the minishop.
    */
   public final void rightAnswerAction() {
      // Like answer, this request is tracked but not passed through notifyDomainError.
      final Completable useRightAnswerCompletable = QuestionViewModel.this.trackOnDomainError(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(QuestionViewModel.this.useRightAnswer.invoke()))).doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(final Disposable disposable) {
            QuestionViewModel.this.hasUseRightAnswer = true;
            QuestionViewModel.this.getAnswerButtonsEnabled().postValue(false);
            QuestionViewModel.this.getRightAnswerEnabled().postValue(false);
         }
      });
      final Disposable rightAnswerDisposable = SubscribersKt.subscribeBy(useRightAnswerCompletable, new Function1() {
         public final void invoke(final Throwable throwable) {
            QuestionViewModel.this.hasUseRightAnswer = false;
            QuestionViewModel.this.getAnswerButtonsEnabled().postValue(true);
            QuestionViewModel.this.getRightAnswerEnabled().postValue(true);
         }

         @Override
         public Object invoke(final Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
         }
      }, new QuestionViewModel$RightAnswersCheck(this));
      DisposableKt.addTo(rightAnswerDisposable, QuestionViewModel.this.compositeDisposable);
   }

   /**
    * Returns early if a right answer was used, an answer was picked, or the cached balance is
    * non-zero; a null balance counts as zero. Only then does it schedule the minishop, track the
    * prompt and post the event.
    */
   public final void rightAnswerDisabledAction() {
      if (this.hasUseRightAnswer || this.selectedAnswerId != null || !this.noRightAnswersLeft()) {
         return;
      }
      this.rightAnswerMinishopScheduler.showMinishopNextTime();
      this.analytics.trackShowToastRightAnswer();
      this.notEnoughtRightAnswers.postValue(true);
   }

   /**
    * Error tracking forwards to the delegate built over analytics.
    */
   @Override
   public void trackError(final Throwable throwable) {
      this.trackerDelegate.trackError(throwable);
   }

   @Override
   public Completable trackOnDomainError(final Completable completable) {
      return this.trackerDelegate.trackOnDomainError(completable);
   }

   @Override
   public <T> Single<T> trackOnDomainError(final Single<T> single) {
      return this.trackerDelegate.trackOnDomainError(single);
   }

   @Override
   public <T> Observable<T> trackOnDomainError(final Observable<T> observable) {
      return this.trackerDelegate.trackOnDomainError(observable);
   }

   private static final class Companion {
      private Companion() {
      }
   }
}

/*
 * Drives one match screen by turning match events, economy updates and user actions into LiveData
 * for the view. The constructor loads the players and subscribes to four streams: countdown ticks,
 * round starts, right-answer amount changes and match finish. The first round sets the round
 * finish date and loads a question at once. Later rounds show the previous result and stop the
 * countdown. The next question, and the restart of the countdown to the new finish date, waits
 * until the view calls onShowingAnswerResultFinished. All subscriptions share one
 * CompositeDisposable that is released in onCleared.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v1.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestion;
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestionData;
import com.drabenex.preguntados.elrerio.match.core.action.GetNextQuestion;
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers;
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswer;
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswerData;
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService;
import com.drabenex.preguntados.elrerio.match.core.domain.RoundResult;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Question;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Scoreboard;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.core.event.MatchFinished;
import com.drabenex.preguntados.elrerio.match.core.event.RoundStarted;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class MatchViewModel extends ViewModel {
   /**
    * Holds the property reference passed to the not-null delegate on every read and write of the
    * finish date.
    */
   static final KProperty[] $$delegatedProperties;
   /**
    * Last amount reported by the economy service. It starts at 0, so the right answer stays
    * disabled until a positive amount arrives.
    */
   private long currentRightAnswerAmount;
   private final MatchEventBus matchEventBus;
   private final GetPlayers getPlayers;
   private final Clock clock;
   private final CountdownTimer countdownTimer;
   private final AnswerQuestion answerQuestion;
   private final GetNextQuestion getNextQuestion;
   private final EconomyService economyService;
   private final UseRightAnswer useRightAnswer;
   /**
    * Each mutable holder is written only inside this class; the matching LiveData field is the
    * same object, exposed read-only through its getter.
    */
   private final MutableLiveData<RoundNumber> mutableRoundNumber;
   private final LiveData<RoundNumber> roundNumber;
   private final MutableLiveData<Players> mutablePlayers;
   private final LiveData<Players> players;
   private final MutableLiveData<Scoreboard> mutableScoreboard;
   private final LiveData<Scoreboard> scoreboard;
   private final MutableLiveData<CountdownData> mutableCountdown;
   private final LiveData<CountdownData> countdown;
   private final MutableLiveData<Question> mutableQuestion;
   private final LiveData<Question> question;
   private final MutableLiveData<RoundResult> mutableRoundResult;
   private final LiveData<RoundResult> roundResult;
   private final SingleLiveEvent<Boolean> mutableMatchFinished;
   private final LiveData<Boolean> matchFinished;
   private final MutableLiveData<Long> mutableRightAnswersAmount;
   private final LiveData<Long> rightAnswersAmount;
   private final MutableLiveData<Boolean> mutableIsRightAnswerUsed;
   private final LiveData<Boolean> isRightAnswerUsed;
   private final MutableLiveData<Boolean> mutableIsRightAnswerEnabled;
   private final LiveData<Boolean> isRightAnswerEnabled;
   private final CompositeDisposable subscriptions;
   /**
    * Not-null delegate: reading the finish date before any round has set it throws
    * IllegalStateException.
    */
   private final ReadWriteProperty currentFinishDateInMillis$delegate;

   public MatchViewModel(MatchEventBus matchEventBus, GetPlayers getPlayers, Clock clock, CountdownTimer countdownTimer, AnswerQuestion answerQuestion, GetNextQuestion getNextQuestion, EconomyService economyService, UseRightAnswer useRightAnswer) {
      super();
      this.matchEventBus = matchEventBus;
      this.getPlayers = getPlayers;
      this.clock = clock;
      this.countdownTimer = countdownTimer;
      this.answerQuestion = answerQuestion;
      this.getNextQuestion = getNextQuestion;
      this.economyService = economyService;
      this.useRightAnswer = useRightAnswer;
      // The holders are created before the subscriptions below because the subscription callbacks
      // write into them.
      this.mutableRoundNumber = new MutableLiveData();
      this.roundNumber = this.mutableRoundNumber;
      this.mutablePlayers = new MutableLiveData();
      this.players = this.mutablePlayers;
      this.mutableScoreboard = new MutableLiveData();
      this.scoreboard = this.mutableScoreboard;
      this.mutableCountdown = new MutableLiveData();
      this.countdown = this.mutableCountdown;
      this.mutableQuestion = new MutableLiveData();
      this.question = this.mutableQuestion;
      this.mutableRoundResult = new MutableLiveData();
      this.roundResult = this.mutableRoundResult;
      this.mutableMatchFinished = new SingleLiveEvent();
      this.matchFinished = this.mutableMatchFinished;
      this.mutableRightAnswersAmount = new MutableLiveData();
      this.rightAnswersAmount = this.mutableRightAnswersAmount;
      this.mutableIsRightAnswerUsed = new MutableLiveData();
      this.isRightAnswerUsed = this.mutableIsRightAnswerUsed;
      this.mutableIsRightAnswerEnabled = new MutableLiveData();
      this.isRightAnswerEnabled = this.mutableIsRightAnswerEnabled;
      this.subscriptions = new CompositeDisposable();
      this.currentFinishDateInMillis$delegate = Delegates.INSTANCE.notNull();
      // Players are loaded synchronously before any stream is observed, so the view has them
      // before the first round event.
      this.loadPlayers();
      this.subscribeToCountdown();
      this.subscribeToRoundStarted();
      this.subscribeToRightAnswerAmount();
      this.subscribeToMatchFinished();
   }

   // Default-arguments constructor: bit 8 of the mask replaces the timer with a new CountdownTimer.
   public MatchViewModel(MatchEventBus matchEventBus, GetPlayers getPlayers, Clock clock, CountdownTimer countdownTimer, AnswerQuestion answerQuestion, GetNextQuestion getNextQuestion, EconomyService economyService, UseRightAnswer useRightAnswer, int defaultsMask, DefaultConstructorMarker marker) {
      this(matchEventBus, getPlayers, clock, (defaultsMask & 8) != 0 ? new CountdownTimer() : countdownTimer, answerQuestion, getNextQuestion, economyService, useRightAnswer);
   }

   /**
    * Called after an answer is submitted, so the right answer cannot be used once the question has
    * been answered.
    */
   private final void disableRightAnswer() {
      this.mutableIsRightAnswerEnabled.setValue(false);
   }

   /**
    * Runs for each new question. The used flag is always cleared, but enabled is only turned on
    * when the amount is positive. With an amount of 0, a flag already set to false stays false.
    */
   private final void resetRightAnswerState() {
      this.mutableIsRightAnswerUsed.setValue(false);
      if (this.currentRightAnswerAmount > 0L) {
         this.mutableIsRightAnswerEnabled.setValue(true);
      }

   }

   private final long getCurrentFinishDateInMillis() {
      return ((Number)this.currentFinishDateInMillis$delegate.getValue(this, $$delegatedProperties[0])).longValue();
   }

   private final void subscribeToCountdown() {
      // Every tick from the timer is copied unchanged into the countdown LiveData.
      Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.countdownTimer.getSecondsLeft()).subscribe(new Consumer<CountdownData>() {
         @Override
         public final void accept(CountdownData it) {
            MatchViewModel.this.mutableCountdown.setValue(it);
         }
      });
      this.subscriptions.add(disposable);
   }

   private final void subscribeToMatchFinished() {
      Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.matchEventBus.observeMatchFinished()).subscribe(new Consumer<MatchFinished>() {
         @Override
         public final void accept(MatchFinished it) {
            // Any MatchFinished event only posts true; the event's content is not read.
            MatchViewModel.this.mutableMatchFinished.setValue(true);
         }
      });
      this.subscriptions.add(disposable);
   }

   private final void subscribeToRightAnswerAmount() {
      // Adapter that unboxes the emitted Number to a long and forwards it to
      // onRightAnswerAmountChanged.
      final class RightAnswerAmountObserver extends Lambda implements Function1 {
         RightAnswerAmountObserver() {
            super(1);
         }

         public final void onAmountChanged(long amount) {
            MatchViewModel.this.onRightAnswerAmountChanged(amount);
         }

         @Override
         public Object invoke(Object amount) {
            this.onAmountChanged(((Number)amount).longValue());
            return Unit.INSTANCE;
         }
      }

      Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.economyService.observeRightAnswerAmount()).subscribe(new RightAnswerAmountObserver()::invoke);
      this.subscriptions.add(disposable);
   }

   private final void subscribeToRoundStarted() {
      Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.matchEventBus.observeRoundStarted()).subscribe(new Consumer<RoundStarted>() {
         @Override
         public final void accept(RoundStarted it) {
            // The first round has no earlier result and needs a question right away. Later rounds
            // instead wait for the view to finish showing the answer result.
            if (it.getRound().isFirstRound()) {
               MatchViewModel model = MatchViewModel.this;
               model.onFirstRoundStarted(it);
            } else {
               // A null previous result leaves the last shown result in place.
               MatchViewModel.this.showPreviousRoundResult(it.getRound().getPreviousRoundResult());
               MatchViewModel model = MatchViewModel.this;
               model.onRoundStarted(it);
            }

         }
      });
      this.subscriptions.add(disposable);
   }

   /**
    * The new amount is always published, but it can only disable the right answer here, never
    * enable it. A drop from 1 to 0 disables it at once. A rise from 0 to 2 is shown but takes
    * effect only at the next resetRightAnswerState.
    */
   private final void onRightAnswerAmountChanged(long amount) {
      this.currentRightAnswerAmount = amount;
      this.mutableRightAnswersAmount.setValue(this.currentRightAnswerAmount);
      if (amount < 1L) {
         this.mutableIsRightAnswerEnabled.setValue(false);
      }

   }

   /**
    * Marks the right answer as used and disables it, so it can be applied only once per question.
    */
   private final void onRightAnswerConsumed() {
      this.mutableIsRightAnswerUsed.setValue(true);
      this.mutableIsRightAnswerEnabled.setValue(false);
   }

   private final void setCurrentFinishDateInMillis(long finishDateInMillis) {
      this.currentFinishDateInMillis$delegate.setValue(this, $$delegatedProperties[0], finishDateInMillis);
   }

   /**
    * Counts from the clock's current time to the stored finish date, so the finish date must have
    * been set by a round start first.
    */
   private final void startCountdown() {
      long now = this.clock.now().getTimeInMillis();
      this.countdownTimer.start(now, this.getCurrentFinishDateInMillis());
   }

   private final void startCountdownTo(long finishDateInMillis) {
      this.setCurrentFinishDateInMillis(finishDateInMillis);
      this.startCountdown();
   }

   /**
    * Stores the new round's finish date but halts the timer. loadNextQuestion restarts it against
    * this stored date.
    */
   private final void stopCountdownAt(long finishDateInMillis) {
      this.setCurrentFinishDateInMillis(finishDateInMillis);
      this.countdownTimer.stop();
   }

   private final void loadPlayers() {
      this.mutablePlayers.setValue(this.getPlayers.invoke());
   }

   private final void showPreviousRoundResult(RoundResult roundResult) {
      if (roundResult != null) {
         this.mutableRoundResult.setValue(roundResult);
      }

   }

   /**
    * When there is no next question, nothing changes: the current question stays, and neither the
    * countdown nor the right-answer state is touched.
    */
   private final void loadNextQuestion() {
      Question result = this.getNextQuestion.invoke();
      if (result != null) {
         this.mutableQuestion.setValue(result);
         // The countdown starts only after the question is published, and the right-answer state
         // is reset for that question.
         this.startCountdown();
         this.resetRightAnswerState();
      }

   }

   private final void onFirstRoundStarted(RoundStarted started) {
      this.setRoundNumber(started.getRound().getNumber());
      this.setScoreboard(started.getScoreboard());
      // The finish date is stored before loadNextQuestion because that call starts the countdown,
      // which reads the date.
      this.startCountdownTo(started.getFinishDateInMillis());
      this.loadNextQuestion();
   }

   private final void onRoundStarted(RoundStarted started) {
      this.setRoundNumber(started.getRound().getNumber());
      this.setScoreboard(started.getScoreboard());
      // Example: when round 2 starts, the round 1 result is already shown, the timer stops here,
      // and round 2's question and countdown begin only after onShowingAnswerResultFinished.
      this.stopCountdownAt(started.getFinishDateInMillis());
   }

   private final void setRoundNumber(int number) {
      // Wraps the raw int in a RoundNumber so the view receives a typed value.
      this.mutableRoundNumber.setValue(RoundNumber.box_impl(RoundNumber.constructor_impl(number)));
   }

   private final void setScoreboard(Scoreboard scoreboard) {
      this.mutableScoreboard.setValue(scoreboard);
   }

   public final LiveData<CountdownData> getCountdown() {
      return this.countdown;
   }

   public final LiveData<Boolean> getMatchFinished() {
      return this.matchFinished;
   }

   public final LiveData<Players> getPlayers() {
      return this.players;
   }

   public final LiveData<Question> getQuestion() {
      return this.question;
   }

   public final LiveData<Long> getRightAnswersAmount() {
      return this.rightAnswersAmount;
   }

   public final LiveData<RoundNumber> getRoundNumber() {
      return this.roundNumber;
   }

   public final LiveData<RoundResult> getRoundResult() {
      return this.roundResult;
   }

   public final LiveData<Scoreboard> getScoreboard() {
      return this.scoreboard;
   }

   public final LiveData<Boolean> isRightAnswerEnabled() {
      return this.isRightAnswerEnabled;
   }

   public final LiveData<Boolean> isRightAnswerUsed() {
      return this.isRightAnswerUsed;
   }

   /**
    * Answers only the question currently published; if none is shown, the call does nothing. The
    * request result is not observed, and the right answer is disabled as soon as the answer is
    * sent.
    */
   public final void onAnswerSelected(final String answerId) {
      Question result = this.question.getValue();
      if (result != null) {
         Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.answerQuestion.invoke(new AnswerQuestionData(result.getId(), answerId))).subscribe();
         this.subscriptions.add(disposable);
         this.disableRightAnswer();
      }

   }

   @Override
   protected void onCleared() {
      // Disposes every subscription added in this class, including pending answer and right-answer
      // requests.
      this.subscriptions.dispose();
   }

   public final void onRightAnswerClicked(final String questionId) {
      // doOnSubscribe marks the right answer as consumed as soon as the request is subscribed,
      // before it completes, so the button is disabled even if the request later fails.
      Completable useRightAnswerCompletable = SchedulerExtensionsKt.onDefaultSchedulers(this.useRightAnswer.invoke(new UseRightAnswerData(questionId))).doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(Disposable disposable) {
            MatchViewModel.this.onRightAnswerConsumed();
         }
      });
      // Errors go to IgnoreErrorAction and completion to NoOpAction, so the outcome only matters
      // through later amount updates from the economy service.
      Disposable disposable = SubscribersKt.subscribeBy(useRightAnswerCompletable, IgnoreErrorAction.INSTANCE, NoOpAction.INSTANCE);
      this.subscriptions.add(disposable);
   }

   /**
    * Called by the view after it finishes showing an answer result. This is what loads the next
    * question and restarts the countdown.
    */
   public final void onShowingAnswerResultFinished() {
      this.loadNextQuestion();
   }

   static {
      // Property reference used by the not-null delegate of currentFinishDateInMillis.
      MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchViewModel.class), "currentFinishDateInMillis", "getCurrentFinishDateInMillis()J");
      Reflection.mutableProperty1(property);
      KProperty[] properties = new KProperty[]{property};
      $$delegatedProperties = properties;
   }
}

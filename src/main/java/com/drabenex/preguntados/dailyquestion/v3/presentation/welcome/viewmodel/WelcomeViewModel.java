/*
 * Drives the daily question welcome screen and publishes every result through LiveData fields the
 * view observes. On construction it requests the daily question summary, reads the current credit
 * balance and subscribes to credit changes. Play and replay requests share one pipeline:
 * onDefaultSchedulers, a loading flag set true on subscribe and false when finished, then a
 * Question posted on success or an error event on failure. A failed replay opens the mini shop
 * instead when credits are short. When the summary is unavailable, a one-second countdown keeps
 * the timer set to the time left before the next availability. All subscriptions go into one
 * CompositeDisposable that onCleared clears.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v3.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v3.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v3.core.action.NoEnoughCreditsToReplay;
import com.drabenex.preguntados.dailyquestion.v3.core.action.PlayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v3.core.action.ReplayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Clock;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Currency;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.EconomyV2Service;
import com.drabenex.preguntados.economyv2.domain.model.Currency.Type;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.ReadableInstant;
import org.joda.time.Seconds;

public final class WelcomeViewModel extends ViewModel {

   private final FindDailyQuestion findDailyQuestion;
   private final PlayDailyQuestion playDailyQuestion;
   private final ReplayDailyQuestion replayDailyQuestion;
   /**
    * Package-private, like showMiniShop, question, showLoading and credits, because the static
    * nested callback classes write to them directly.
    */
   final DailyQuestionAnalyticsContract analytics;
   private final EconomyV2Service economyService;
   private final Clock clock;
   private final CompositeDisposable disposables;
   /**
    * Set to true by showError, by checkNextAvailable when the next time has already passed, and
    * through showError by every play, replay and load failure.
    */
   private final SingleLiveEvent<Boolean> dailyQuestionError;
   final SingleLiveEvent<Boolean> showMiniShop;
   /**
    * Holds the last loaded summary; onReplay reads it back to get the replay price.
    */
   private final MutableLiveData<Summary> summary;
   /**
    * Remaining period until the next availability, refreshed on countdown subscribe and on every
    * tick.
    */
   private final MutableLiveData<Period> timer;
   final SingleLiveEvent<Question> question;
   final MutableLiveData<Boolean> showLoading;
   final MutableLiveData<Long> credits;

   /**
    * Each getter returns a mutable field typed as LiveData, so observers can read but not set it.
    */
   public final LiveData<Boolean> getDailyQuestionError() {
      return this.dailyQuestionError;
   }

   public final LiveData<Boolean> getShowMiniShop() {
      return this.showMiniShop;
   }

   public final LiveData<Summary> getSummary() {
      return this.summary;
   }

   public final LiveData<Period> getTimer() {
      return this.timer;
   }

   public final LiveData<Question> getQuestion() {
      return this.question;
   }

   public final LiveData<Boolean> getShowLoading() {
      return this.showLoading;
   }

   public final LiveData<Long> getCredits() {
      return this.credits;
   }

   /**
    * A synchronous read of the balance, giving the view a value before any change event arrives;
    * postValue lets it run on any thread.
    */
   private final void loadCredits() {
      this.credits.postValue(this.economyService.find(Currency.CREDITS).getAmount());
   }

   private final void observeCredits() {
      // Events for other currency types are dropped, and each remaining event is reduced to its
      // current amount before being posted to credits.
      Disposable subscription = this.economyService.observeCreditsChanges().filter(new CreditsUpdateFilter(this)).map(CreditsAmountMapper.INSTANCE).subscribe(new CreditsConsumer(this));
      DisposableKt.addTo(subscription, this.disposables);
   }

   private final boolean isCreditsUpdate(EconomyEvent event) {
      return event.getCurrencyType() == Type.CREDITS;
   }

   /**
    * Only this request is wrapped with logOnError, and that happens after applyLoading. A failure
    * goes to LoadErrorAction and then showError, and a success goes to handleSummary.
    */
   private final void loadDailyQuestion() {
      Single request = this.findDailyQuestion.invoke();
      request = SchedulerExtensionsKt.onDefaultSchedulers(request);
      request = this.applyLoading(request);
      Single loggedRequest = SchedulerExtensionsKt.logOnError(request);
      Function1 onSuccess = new SummarySuccessAction(this);
      DisposableKt.addTo(SubscribersKt.subscribeBy(loggedRequest, new LoadErrorAction(this), onSuccess), this.disposables);
   }

   final void showError() {
      this.dailyQuestionError.postValue(true);
   }

   private final void handleSummary(Summary summary) {
      // Posted before the availability check, so the view gets the summary even when a countdown
      // or error follows.
      this.summary.postValue(summary);
      if(!summary.isAvailable()) {
         Long nextAvailableMillis = summary.getNextAvailableMillis();
         // An unavailable summary must carry a next-available time; a null one throws
         // NullPointerException inside the success callback.
         if(nextAvailableMillis != null) {
            this.checkNextAvailable(summary, nextAvailableMillis.longValue());
         } else {
            throw new NullPointerException();
         }
      }

   }

   // An availability time that has already passed is reported as an error instead of starting a countdown.
   private final void checkNextAvailable(Summary summary, long nextTime) {
      // Both instants are compared in UTC. An instant equal to now is not before it, so it starts
      // a countdown of zero seconds.
      if((new DateTime(summary.getNextAvailableMillis(), DateTimeZone.UTC)).isBefore((ReadableInstant)this.clock.now())) {
         this.dailyQuestionError.postValue(true);
      } else {
         this.startCountdown(nextTime);
      }

   }

   public final void onPlay() {
      // Tracked before the request is built, so the click is recorded even if the play request
      // fails.
      this.analytics.trackClickPlayButton();
      Single request = this.playDailyQuestion.invoke();
      request = SchedulerExtensionsKt.onDefaultSchedulers(request);
      request = this.applyLoading(request);
      Function1 onSuccess = new PlaySuccessAction(this);
      DisposableKt.addTo(SubscribersKt.subscribeBy(request, new PlayErrorAction(this), onSuccess), this.disposables);
   }

   public final void onReplay() {
      // The value is null until a summary has been loaded and applied, and in that case the only
      // result is the error event.
      Summary currentSummary = this.getSummary().getValue();
      if(currentSummary != null) {
         this.replay(currentSummary.getReplayPrice());
      } else {
         this.showError();
      }

   }

   private final void replay(ReplayPrice replayPrice) {
      Single request = this.replayDailyQuestion.invoke(replayPrice);
      request = SchedulerExtensionsKt.onDefaultSchedulers(request);
      request = this.applyLoading(request);
      // The price is captured here so analytics records the same price that was sent with the
      // replay request.
      Function1 onSuccess = new ReplaySuccessAction(this, replayPrice);
      DisposableKt.addTo(SubscribersKt.subscribeBy(request, new ReplayErrorAction(this), onSuccess), this.disposables);
   }

   private final void startCountdown(long nextAvailableMillis) {
      DateTime nextTime = new DateTime(nextAvailableMillis, DateTimeZone.UTC);
      // For example, a next time 90 seconds after now gives a period of 1 minute 30 seconds, and
      // createCountdown turns that into 90 ticks.
      Period remainingTime = new Period((ReadableInstant)this.clock.now(), (ReadableInstant)nextTime);
      Observable countdown = this.createCountdown(remainingTime);
      countdown = SchedulerExtensionsKt.onDefaultSchedulers(countdown);
      // Sets the timer as soon as the countdown is subscribed, because interval emits its first
      // tick only after one second.
      countdown = countdown.doOnSubscribe(new CountdownStartAction(this, nextTime));
      // Each tick recomputes the period from clock.now() rather than decrementing a counter, so
      // the displayed time follows the clock even if ticks arrive late.
      DisposableKt.addTo(countdown.subscribe(new CountdownTickAction(this, nextTime)::invoke), this.disposables);
   }

   private final void updateRemainingTime(DateTime nextTime) {
      Period remainingTime = new Period((ReadableInstant)this.clock.now(), (ReadableInstant)nextTime);
      // Uses setValue, which LiveData allows only on the main thread, unlike the postValue calls
      // elsewhere.
      this.timer.setValue(remainingTime);
   }

   // Ticks once per second for as many seconds as remain.
   private final Observable<Long> createCountdown(Period remainingTime) {
      // interval emits 0, 1, 2 and so on, and the mapper shifts these to 1, 2, 3; the tick action
      // ignores the value.
      Observable ticks = Observable.interval(1L, TimeUnit.SECONDS).map(TickIncrementMapper.INSTANCE);
      Seconds seconds = remainingTime.toStandardSeconds();
      // With a zero-second period take(0) completes at once, leaving only the value set on
      // subscribe.
      Observable<Long> countdown = ticks.take((long)seconds.getSeconds());
      return countdown;
   }

   // Shows the loading indicator on subscription and hides it again afterwards.
   private final <T> Single<T> applyLoading(Single<T> request) {
      // doFinally runs after success, error or disposal, so the flag returns to false in each
      // case.
      Single<T> loadingRequest = request.doOnSubscribe(new LoadingStartAction(this)).doFinally(new LoadingEndAction(this));
      return loadingRequest;
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      // Disposes every subscription this model added, including the countdown and the credits
      // stream.
      this.disposables.clear();
   }

   /**
    * All LiveData fields and the disposable container are created before the three calls at the
    * end, since their callbacks write to those fields. Loading starts as soon as the model is
    * built.
    */
   public WelcomeViewModel(FindDailyQuestion findDailyQuestion, PlayDailyQuestion playDailyQuestion, ReplayDailyQuestion replayDailyQuestion, DailyQuestionAnalyticsContract analytics, EconomyV2Service economyV2Service, Clock clock) {
      super();
      this.findDailyQuestion = findDailyQuestion;
      this.playDailyQuestion = playDailyQuestion;
      this.replayDailyQuestion = replayDailyQuestion;
      this.analytics = analytics;
      this.economyService = economyV2Service;
      this.clock = clock;
      this.disposables = new CompositeDisposable();
      this.dailyQuestionError = new SingleLiveEvent<>();
      this.showMiniShop = new SingleLiveEvent<>();
      this.summary = new MutableLiveData<>();
      this.timer = new MutableLiveData<>();
      this.question = new SingleLiveEvent<>();
      this.showLoading = new MutableLiveData<>();
      this.credits = new MutableLiveData<>();
      this.loadDailyQuestion();
      this.loadCredits();
      this.observeCredits();
   }

   /**
    * Runs from doFinally, which may be on any thread, hence postValue.
    */
   static final class LoadingEndAction implements Action {
      final WelcomeViewModel viewModel;

      @Override
      public final void run() {
         this.viewModel.showLoading.postValue(false);
      }

      LoadingEndAction(WelcomeViewModel viewModel) {
         this.viewModel = viewModel;
      }
   }

   /**
    * Tick callback for the countdown; the emitted number is ignored and the period is recomputed
    * from the stored target time.
    */
   static final class CountdownTickAction extends Lambda implements Function1 {
      final WelcomeViewModel viewModel;
      final DateTime time;

      @Override
      public Object invoke(Object value) {
         this.onCountdownTick((Long)value);
         return Unit.INSTANCE;
      }

      public final void onCountdownTick(Long it) {
         this.viewModel.updateRemainingTime(this.time);
      }

      CountdownTickAction(WelcomeViewModel viewModel, DateTime time) {
         super(1);
         this.viewModel = viewModel;
         this.time = time;
      }
   }

   /**
    * doOnSubscribe hook that fills the timer before the first one-second tick.
    */
   static final class CountdownStartAction<T> implements Consumer {
      final WelcomeViewModel viewModel;
      final DateTime time;

      @Override
      public void accept(Object value) {
         Disposable it = (Disposable)value;
         this.onCountdownSubscribed(it);
      }

      public final void onCountdownSubscribed(Disposable it) {
         this.viewModel.updateRemainingTime(this.time);
      }

      CountdownStartAction(WelcomeViewModel viewModel, DateTime time) {
         this.viewModel = viewModel;
         this.time = time;
      }
   }

   /**
    * doOnSubscribe hook that raises the loading flag for each wrapped request.
    */
   static final class LoadingStartAction<T> implements Consumer {
      final WelcomeViewModel viewModel;

      @Override
      public void accept(Object value) {
         Disposable it = (Disposable)value;
         this.showLoadingState(it);
      }

      public final void showLoadingState(Disposable it) {
         this.viewModel.showLoading.postValue(true);
      }

      LoadingStartAction(WelcomeViewModel viewModel) {
         this.viewModel = viewModel;
      }
   }

   /**
    * Stateless, so a single shared instance serves every countdown.
    */
   static final class TickIncrementMapper<T, R> implements Function {
      public static final TickIncrementMapper INSTANCE = new TickIncrementMapper();

      @Override
      public Object apply(Object value) {
         return Long.valueOf(this.increment((Long)value));
      }

      public final long increment(Long it) {
         return it.longValue() + (long)1;
      }
   }

   /**
    * Final step of the credits stream, posting each amount to the credits LiveData.
    */
   static final class CreditsConsumer<T> implements Consumer {
      final WelcomeViewModel viewModel;

      @Override
      public void accept(Object value) {
         Long it = (Long)value;
         this.postCredits(it);
      }

      public final void postCredits(Long it) {
         this.viewModel.credits.postValue(it);
      }

      CreditsConsumer(WelcomeViewModel viewModel) {
         this.viewModel = viewModel;
      }
   }

   static final class CreditsAmountMapper<T, R> implements Function {
      public static final CreditsAmountMapper INSTANCE = new CreditsAmountMapper();

      @Override
      public Object apply(Object value) {
         return Long.valueOf(this.extractAmount((EconomyEvent)value));
      }

      public final long extractAmount(EconomyEvent it) {
         // The amount after the change that the event reports.
         return it.getCurrentAmount();
      }
   }

   /**
    * Keeps only events that isCreditsUpdate accepts, which are those whose currency type is
    * CREDITS.
    */
   static final class CreditsUpdateFilter<T> implements Predicate {
      final WelcomeViewModel viewModel;

      @Override
      public boolean test(Object value) {
         EconomyEvent it = (EconomyEvent)value;
         return this.isCreditsEvent(it);
      }

      public final boolean isCreditsEvent(EconomyEvent it) {
         return this.viewModel.isCreditsUpdate(it);
      }

      CreditsUpdateFilter(WelcomeViewModel viewModel) {
         this.viewModel = viewModel;
      }
   }

   static final class ReplayErrorAction extends Lambda implements Function1 {
      final WelcomeViewModel viewModel;

      @Override
      public Object invoke(Object value) {
         Throwable it = (Throwable)value;
         this.handleReplayError(it);
         return Unit.INSTANCE;
      }

      /**
       * NoEnoughCreditsToReplay opens the mini shop and tracks that it was shown, and any other
       * failure becomes the generic error event.
       */
      public final void handleReplayError(Throwable it) {
         if(it instanceof NoEnoughCreditsToReplay) {
            this.viewModel.showMiniShop.postValue(true);
            this.viewModel.analytics.trackShowMiniShop();
         } else {
            this.viewModel.showError();
         }

      }

      ReplayErrorAction(WelcomeViewModel viewModel) {
         super(1);
         this.viewModel = viewModel;
      }
   }

   static final class ReplaySuccessAction extends Lambda implements Function1 {
      final WelcomeViewModel viewModel;
      final ReplayPrice price;

      @Override
      public Object invoke(Object value) {
         Question it = (Question)value;
         this.postReplayedQuestion(it);
         return Unit.INSTANCE;
      }

      /**
       * The question is posted before the replay is tracked with the price captured when the
       * request was made.
       */
      public final void postReplayedQuestion(Question it) {
         this.viewModel.question.postValue(it);
         this.viewModel.analytics.trackReplay(this.price);
      }

      ReplaySuccessAction(WelcomeViewModel viewModel, ReplayPrice price) {
         super(1);
         this.viewModel = viewModel;
         this.price = price;
      }
   }

   static final class PlayErrorAction extends Lambda implements Function1 {
      final WelcomeViewModel viewModel;

      @Override
      public Object invoke(Object value) {
         Throwable it = (Throwable)value;
         this.handlePlayError(it);
         return Unit.INSTANCE;
      }

      /**
       * Every play failure is handled the same way, with no check of the exception type.
       */
      public final void handlePlayError(Throwable it) {
         this.viewModel.showError();
      }

      PlayErrorAction(WelcomeViewModel viewModel) {
         super(1);
         this.viewModel = viewModel;
      }
   }

   static final class PlaySuccessAction extends Lambda implements Function1 {
      final WelcomeViewModel viewModel;

      @Override
      public Object invoke(Object value) {
         Question it = (Question)value;
         this.postQuestion(it);
         return Unit.INSTANCE;
      }

      /**
       * Posts the question the play request returned.
       */
      public final void postQuestion(Question it) {
         this.viewModel.question.postValue(it);
      }

      PlaySuccessAction(WelcomeViewModel viewModel) {
         super(1);
         this.viewModel = viewModel;
      }
   }

   static final class LoadErrorAction extends Lambda implements Function1 {
      final WelcomeViewModel viewModel;

      @Override
      public Object invoke(Object value) {
         Throwable it = (Throwable)value;
         this.handleLoadError(it);
         return Unit.INSTANCE;
      }

      public final void handleLoadError(Throwable it) {
         // Any failure while loading the summary becomes the generic error event.
         this.viewModel.showError();
      }

      LoadErrorAction(WelcomeViewModel viewModel) {
         super(1);
         this.viewModel = viewModel;
      }
   }

   static final class SummarySuccessAction extends Lambda implements Function1 {
      final WelcomeViewModel viewModel;

      @Override
      public Object invoke(Object value) {
         Summary it = (Summary)value;
         this.onSummaryLoaded(it);
         return Unit.INSTANCE;
      }

      /**
       * Hands the loaded summary to handleSummary, which may start a countdown or post an error.
       */
      public final void onSummaryLoaded(Summary it) {
         this.viewModel.handleSummary(it);
      }

      SummarySuccessAction(WelcomeViewModel viewModel) {
         super(1);
         this.viewModel = viewModel;
      }
   }
}

/*
 * Drives the extra-chance popup shown before the next question. On view creation it loads the
 * pro-version flag, the ExtraChance data and the coin balance, builds a pro or lite mode object
 * from them, and then loads costs, user credits and minishop credit updates, passing each to the
 * mode. Button callbacks start a free consumption, a paid credit purchase or a video-reward retry;
 * on success each sends the retry-question bus event, reloads the extra chance and closes the
 * view. Outcomes are published as ExtraChanceEvents on the shared subject, and every subscription
 * goes into one CompositeDisposable that onDestroyView clears.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion;

import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.core.action.credits.ConsumeCredits;
import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsEvent;
import com.drabenex.preguntados.economy.core.domain.exception.NotEnoughCreditsException;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceTracker;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation;
import com.drabenex.preguntados.extrachance.core.domain.action.ClearExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.ConsumeExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChanceCosts;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChances;
import com.drabenex.preguntados.extrachance.core.domain.action.LoadExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.event.ExtraChanceEvent;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.service.VersionService;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.presentation.presenter.FunctionConsumer;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.nextQuestion.ExtraChanceModeNextQuestionPreview;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.nextQuestion.LiteExtraChanceModeNextQuestionPreview;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.nextQuestion.ProExtraChanceModeNextQuestionPreview;
import com.drabenex.preguntados.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.Subject;

import kotlin.Pair;

public final class ExtraChancePresenterNextQuestionPreview {
   private final ConsumeExtraChance consumeExtraChance;
   private final ConsumeCredits consumeCredits;
   /**
    * Credits events from the minishop, subscribed only after the costs load completes.
    */
   private final Observable<CreditsEvent> creditsMiniShopSubject;
   /**
    * Receives the popup's events: showed popup, ad button clicked, purchase success and not used.
    */
   private final Subject<ExtraChanceEvent> extraChanceSubject;
   private final AdRewardTracker adRewardStatusTracker;
   private final ExtraChanceTracker extraChanceTracker;
   private final ClearExtraChance clearExtraChance;
   private final VersionService versionService;
   private final PreguntadosEconomyService economyService;
   private final LoadExtraChance loadExtraChance;
   private final GetExtraChances getExtraChances;
   private final GetExtraChanceCosts getExtraChanceCosts;
   private final GetCredits getCredits;
   /**
    * Holds every Rx subscription the presenter starts; clearing it disposes them but leaves the
    * container usable for later additions.
    */
   private final CompositeDisposable subscriptions;
   /**
    * Null until the state load started in onViewCreated succeeds and initMode runs; the
    * extra-chance, paid and video-reward callbacks and the costs and credits handlers dereference
    * it, so they depend on that load having finished.
    */
   private ExtraChanceModeNextQuestionPreview mode;
   private final ExtraChanceInfo extraChanceInfo;
   private final ExtraChanceViewNextQuestionPreview view;

   /**
    * Reads this.mode at each emission, so updates go to the mode that initMode set; started only
    * from onLoadCostsCompleted.
    */
   private final Disposable observeCreditsMiniShop() {
      Observable<Credits> creditsUpdates = this.creditsMiniShopSubject.map(CreditsEventMapper.INSTANCE);
      return SchedulerExtensionsKt.onDefaultSchedulers(creditsUpdates).subscribe(new Consumer<Credits>() {
         @Override
         public final void accept(Credits credits) {
            ExtraChancePresenterNextQuestionPreview.this.mode.onUserCreditsReceived(credits);
         }
      });
   }

   /**
    * fromCallable defers the bus event to subscription time, so inside the andThen chains it is
    * sent only after the preceding step completes, and never if that step fails.
    */
   private final Completable notifyRetryQuestion() {
      return Completable.fromCallable(RetryQuestionCallable.INSTANCE);
   }

   private final void notifyPurchaseSuccess() {
      this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromPurchaseSuccess());
   }

   private final void notifyNotUsed() {
      this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromNotUsed());
   }

   /**
    * The field is assigned before init and before the costs load is subscribed, because
    * onCostsLoaded and the later credits handlers read this.mode, not this local.
    */
   private final void initMode(boolean isProVersion, ExtraChance extraChance, Coins coins, ExtraChanceAttributesToTrack attributesToTrack) {
      ExtraChanceModeNextQuestionPreview createdMode = this.createMode(isProVersion, extraChance, coins);
      this.mode = createdMode;
      createdMode.init(attributesToTrack);
      DisposableKt.addTo(this.loadExtraChanceCosts(), this.subscriptions);
   }

   /**
    * The pro mode receives the coin balance; the lite mode receives the ad reward tracker instead,
    * and both share the view and the extra-chance tracker.
    */
   private final ExtraChanceModeNextQuestionPreview createMode(boolean isProVersion, ExtraChance extraChance, Coins coins) {
      return isProVersion ? new ProExtraChanceModeNextQuestionPreview(this.view, extraChance, coins, this.extraChanceTracker) : new LiteExtraChanceModeNextQuestionPreview(this.view, extraChance, this.extraChanceTracker, this.adRewardStatusTracker);
   }

   /**
    * A NotEnoughCreditsException opens the credits minishop so the user can top up; any other
    * error only shows the error dialog.
    */
   private final void handleError(Throwable throwable) {
      if (throwable instanceof NotEnoughCreditsException) {
         this.openMinishop();
      } else {
         this.showErrorDialog();
      }
   }

   /**
    * Runs only when the costs stream completes, not on each value, so user credits and minishop
    * updates start after the costs have reached the mode.
    */
   private final void onLoadCostsCompleted() {
      DisposableKt.addTo(this.loadUserCredits(), this.subscriptions);
      DisposableKt.addTo(this.observeCreditsMiniShop(), this.subscriptions);
   }

   /**
    * The popup needs its costs, so a failed load reports the error and then clears the extra
    * chance and closes the view.
    */
   private final void onLoadCostsError(Throwable error) {
      this.handleError(error);
      this.clearAndClose();
   }

   /**
    * The three subscribers are onNext, onError and onComplete; by the Rx contract at most one of
    * the error and completion handlers runs.
    */
   private final Disposable loadExtraChanceCosts() {
      return this.getExtraChanceCosts.invoke().compose(RXUtils.applySchedulers()).subscribe(new Consumer<ExtraChanceCosts>() {
         @Override
         public final void accept(ExtraChanceCosts costs) {
            ExtraChancePresenterNextQuestionPreview.this.onCostsLoaded(costs);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            ExtraChancePresenterNextQuestionPreview.this.onLoadCostsError(error);
         }
      }, new Action() {
         @Override
         public final void run() {
            ExtraChancePresenterNextQuestionPreview.this.onLoadCostsCompleted();
         }
      });
   }

   /**
    * CreditsReceivedFunction binds the current mode immediately, so initMode must already have set
    * it; a failed load shows the error dialog but leaves the popup open.
    */
   private final Disposable loadUserCredits() {
      Single<Credits> credits = this.getCredits.invoke().compose(RXUtils.applySingleSchedulers());
      CreditsReceivedFunction onUserCreditsReceived = new CreditsReceivedFunction(this.mode);
      return credits.subscribe(new FunctionConsumer(onUserCreditsReceived), new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            ExtraChancePresenterNextQuestionPreview.this.showErrorDialog();
         }
      });
   }

   private final void onCostsLoaded(ExtraChanceCosts costs) {
      this.mode.onExtraChanceCostsReceived(costs);
   }

   /**
    * Unpacks the nested pair built by the two combiners; for ((true, extraChance), coins) it
    * initializes a pro mode with that extraChance and those coins.
    */
   private final void handleExtraChanceLoaded(Pair<Pair<Boolean, ExtraChance>, ? extends Coins> versionFreesAndCoins, ExtraChanceAttributesToTrack attributesToTrack) {
      Coins coinBalance = versionFreesAndCoins.getSecond();
      Pair<Boolean, ExtraChance> versionAndFrees = versionFreesAndCoins.getFirst();
      boolean isProVersion = versionAndFrees.getFirst().booleanValue();
      ExtraChance extraChance = versionAndFrees.getSecond();
      this.initMode(isProVersion, extraChance, coinBalance, attributesToTrack);
   }

   /**
    * Tracking through the mode happens before the success event is published and the view closes.
    */
   private final void onPurchaseCompleted(ExtraChanceValidation validation, ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
      this.trackMonetization(validation, extraChanceAttributesToTrack);
      this.notifyPurchaseSuccess();
      this.hideLoadingAndClose();
   }

   /**
    * Unlike the costs error path, the view stays open: buttons are re-enabled and loading is
    * hidden so the user can try again or top up.
    */
   private final void onPurchaseError(Throwable error) {
      this.handleError(error);
      this.view.enableButtons();
      this.view.hideLoading();
   }

   /**
    * The balance is read from the economy service once, when the flatMap calls this method, and
    * Observable.just emits that fixed value.
    */
   private final Observable<Coins> getCoinBalance() {
      return Observable.just(new Coins(this.economyService.find("COINS")));
   }

   /**
    * Chains three loads in sequence: the pro flag, then the ExtraChance (its mapper ignores the
    * flag, and the combiner pairs the two), then the coin balance nested with that pair. Any
    * failure along the way shows the error dialog and then clears and closes the popup.
    */
   private final Disposable observeExtraChanceState(final ExtraChanceAttributesToTrack attributesToTrack) {
      return this.versionService.isVersionPro().toObservable().flatMap(new Function<Boolean, Observable<ExtraChance>>() {
         @Override
         public final Observable<ExtraChance> apply(Boolean isProVersion) {
            return ExtraChancePresenterNextQuestionPreview.this.getExtraChances.invoke().toObservable();
         }
      }, VersionAndFreesCombiner.INSTANCE).flatMap(new Function<Pair<Boolean, ExtraChance>, Observable<Coins>>() {
         @Override
         public final Observable<Coins> apply(Pair<Boolean, ExtraChance> versionAndFrees) {
            return ExtraChancePresenterNextQuestionPreview.this.getCoinBalance();
         }
      }, VersionFreesCoinsCombiner.INSTANCE).compose(RXUtils.applySchedulers()).subscribe(new Consumer<Pair<Pair<Boolean, ExtraChance>, Coins>>() {
         @Override
         public final void accept(Pair<Pair<Boolean, ExtraChance>, Coins> versionFreesAndCoins) {
            ExtraChancePresenterNextQuestionPreview.this.handleExtraChanceLoaded(versionFreesAndCoins, attributesToTrack);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            ExtraChancePresenterNextQuestionPreview.this.showErrorDialog();
            ExtraChancePresenterNextQuestionPreview.this.clearAndClose();
         }
      });
   }

   /**
    * The showed-popup event is published at once, without waiting for the state load to finish.
    */
   public final void onViewCreated(ExtraChanceAttributesToTrack attributesToTrack) {
      DisposableKt.addTo(this.observeExtraChanceState(attributesToTrack), this.subscriptions);
      this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromShowedPopup());
   }

   /**
    * Cancels in-flight loads, purchases and clears; the mode field keeps its value.
    */
   public final void onDestroyView() {
      this.subscriptions.clear();
   }

   private final void hideLoadingAndClose() {
      this.view.hideLoading();
      this.view.close();
   }

   public final void onCloseButtonPressed() {
      this.clearAndClose();
   }

   /**
    * onErrorComplete swallows a failed clear, so the not-used event and the close happen whether
    * or not clearing succeeds; the subscription is tracked so onDestroyView can cancel it first.
    */
   private final void clearAndClose() {
      Disposable disposable = this.clearExtraChance.invoke().onErrorComplete().compose(RXUtils.applyCompletableSchedulers()).subscribe(new Action() {
         @Override
         public final void run() {
            ExtraChancePresenterNextQuestionPreview.this.notifyNotUsed();
            ExtraChancePresenterNextQuestionPreview.this.view.close();
         }
      });
      DisposableKt.addTo(disposable, this.subscriptions);
   }

   /**
    * The free-purchase validation is taken from the mode at press time and is used for tracking
    * once the chain completes.
    */
   public final void onExtraChanceButtonPressed(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
      this.consumeFreeExtraChance(this.mode.getFreePurchaseValidation(), extraChanceAttributesToTrack);
   }

   /**
    * Order matters: the extra chance is consumed, then the retry event is sent, then the extra
    * chance is reloaded for extraChanceInfo, and a failure at any step skips the rest.
    * doOnSubscribe reports the buy intent to the mode as soon as the chain is subscribed, before
    * those steps run.
    */
   private final void consumeFreeExtraChance(final ExtraChanceValidation validation, final ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
      Disposable disposable = this.consumeExtraChance.invoke().andThen(this.notifyRetryQuestion()).andThen(this.loadExtraChance.invoke(this.extraChanceInfo))
            .compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(Disposable subscription) {
            ExtraChancePresenterNextQuestionPreview.this.mode.onBuyIntent();
         }
      }).subscribe(new Action() {
         @Override
         public final void run() {
            ExtraChancePresenterNextQuestionPreview.this.onPurchaseCompleted(validation, extraChanceAttributesToTrack);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            ExtraChancePresenterNextQuestionPreview.this.onPurchaseError(new Throwable());
         }
      });
      DisposableKt.addTo(disposable, this.subscriptions);
   }

   public final void onMinishopButtonPressed() {
      this.openMinishop();
   }

   /**
    * The minishop button is disabled before the shop is shown.
    */
   private final void openMinishop() {
      this.view.disableOpenMinishopButton();
      this.view.showCreditsMinishop();
   }

   /**
    * A completed video grants the retry, tracked with the free-purchase validation.
    */
   public final void onVideoRewardCompleted(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
      this.retryQuestion(this.mode.getFreePurchaseValidation(), extraChanceAttributesToTrack);
   }

   /**
    * A failed video still retries the question but is tracked with the error-purchase validation.
    */
   public final void onVideoRewardFails(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
      this.retryQuestion(this.mode.getErrorPurchaseValidation(), extraChanceAttributesToTrack);
   }

   public final void onVideoButtonPressed() {
      this.showAdVideo("second-chance");
   }

   /**
    * The purchase subscription is tracked so that onDestroyView can cancel it.
    */
   public final void onPaidButtonPressed(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
      DisposableKt.addTo(this.purchaseExtraChance(extraChanceAttributesToTrack), this.subscriptions);
   }

   /**
    * Reads the costs again and maps them to the CREDITS price, then consumes that many credits; a
    * cost of 5 credits calls consumeCredits with Credits(5). The retry event and the reload run
    * only after that succeeds. If the chain fails with NotEnoughCreditsException, onPurchaseError
    * opens the minishop. The paid validation is read from the mode only when the chain completes.
    */
   private final Disposable purchaseExtraChance(final ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
      return this.getExtraChanceCosts.invoke().map(CreditsCostMapper.INSTANCE).flatMapCompletable(new Function<Integer, CompletableSource>() {
         @Override
         public final Completable apply(Integer price) {
            return ExtraChancePresenterNextQuestionPreview.this.consumeCredits.invoke(new Credits(price.intValue()));
         }
      }).andThen(this.notifyRetryQuestion()).andThen(this.loadExtraChance.invoke(this.extraChanceInfo))
            .compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(Disposable subscription) {
            ExtraChancePresenterNextQuestionPreview.this.mode.onBuyIntent();
         }
      }).subscribe(new Action() {
         @Override
         public final void run() {
            ExtraChancePresenterNextQuestionPreview.this.onPurchaseCompleted(ExtraChancePresenterNextQuestionPreview.this.mode.getPaidPurchaseValidation(), extraChanceAttributesToTrack);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            ExtraChancePresenterNextQuestionPreview.this.onPurchaseError(error);
         }
      });
   }

   /**
    * Dismissing the video closes the popup without retrying and reports it as not used; unlike
    * clearAndClose, it does not clear the extra chance.
    */
   public final void onVideoRewardDismissed() {
      this.hideLoadingAndClose();
      this.notifyNotUsed();
   }

   private final void showErrorDialog() {
      this.view.showError();
   }

   /**
    * The same retry-and-reload sequence as the purchase flows, but with nothing consumed first;
    * only the video reward callbacks use it.
    */
   private final void retryQuestion(final ExtraChanceValidation validation, final ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
      Disposable disposable = this.notifyRetryQuestion().andThen(this.loadExtraChance.invoke(this.extraChanceInfo))
            .compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(Disposable subscription) {
            ExtraChancePresenterNextQuestionPreview.this.mode.onBuyIntent();
         }
      }).subscribe(new Action() {
         @Override
         public final void run() {
            ExtraChancePresenterNextQuestionPreview.this.onPurchaseCompleted(validation, extraChanceAttributesToTrack);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            ExtraChancePresenterNextQuestionPreview.this.onPurchaseError(error);
         }
      });
      DisposableKt.addTo(disposable, this.subscriptions);
   }

   /**
    * The ad-clicked event is published before the view starts the video for the given placement.
    */
   private final void showAdVideo(String placementId) {
      this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromAdButtonClicked());
      this.view.showVideo(placementId);
   }

   private final void trackMonetization(ExtraChanceValidation validation, ExtraChanceAttributesToTrack attributesToTrack) {
      this.mode.trackMonetization(validation, attributesToTrack);
   }

   /**
    * The mode is left null here, so onViewCreated must run before the mode-dependent callbacks.
    */
   public ExtraChancePresenterNextQuestionPreview(ExtraChanceViewNextQuestionPreview view, VersionService versionService, GetExtraChances getExtraChances, GetExtraChanceCosts getExtraChanceCosts, GetCredits getCredits, PreguntadosEconomyService economyService, ConsumeExtraChance consumeExtraChance, Subject<ExtraChanceEvent> extraChanceSubject, ConsumeCredits consumeCredits, ExtraChanceTracker extraChanceTracker, Observable<CreditsEvent> creditsMiniShopSubject, AdRewardTracker adRewardStatusTracker, LoadExtraChance loadExtraChance, ClearExtraChance clearExtraChance, ExtraChanceInfo extraChanceInfo) {
      super();
      this.view = view;
      this.versionService = versionService;
      this.getExtraChances = getExtraChances;
      this.getExtraChanceCosts = getExtraChanceCosts;
      this.getCredits = getCredits;
      this.economyService = economyService;
      this.consumeExtraChance = consumeExtraChance;
      this.extraChanceSubject = extraChanceSubject;
      this.consumeCredits = consumeCredits;
      this.extraChanceTracker = extraChanceTracker;
      this.creditsMiniShopSubject = creditsMiniShopSubject;
      this.adRewardStatusTracker = adRewardStatusTracker;
      this.loadExtraChance = loadExtraChance;
      this.clearExtraChance = clearExtraChance;
      this.extraChanceInfo = extraChanceInfo;
      this.subscriptions = new CompositeDisposable();
   }
}

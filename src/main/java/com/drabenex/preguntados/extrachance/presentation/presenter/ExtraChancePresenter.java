/*
 * Drives the extra-chance popup. onViewCreated loads the version flag, the free extra chances and
 * the coin balance, builds a Pro or Lite mode from them, then loads costs. Once the costs stream
 * completes, it starts listening for credit balances. The mode field is state shared by every
 * purchase path and credits handler. Each purchase (free, credits or video reward) calls
 * mode.onBuyIntent on subscribe, loads the extra chance, then tracks, emits a success event and
 * closes, and failures go through handleFailure. Subscriptions collect in one CompositeDisposable
 * that onDestroyView clears.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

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
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.ExtraChanceMode;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.LiteExtraChanceMode;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.ProExtraChanceMode;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceView;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import kotlin.Pair;

public final class ExtraChancePresenter {
    /**
     * Stays null until initMode runs after a successful load. Every purchase path, the credits
     * observers and tracking read it, so they rely on that load having completed first.
     */
    private ExtraChanceMode mode;
    /**
     * Holds the subscriptions the presenter keeps alive. onDestroyView clears it, which disposes
     * them but leaves the container able to take new ones.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions;
    private final AdRewardTracker adRewardStatusTracker;
    private final ClearExtraChance clearExtraChance;
    private final ConsumeCredits consumeCredits;
    private final ConsumeExtraChance consumeExtraChance;
    /**
     * Stream of mini shop credit events. observeCreditsMiniShop maps each one to Credits and
     * passes it to the current mode.
     */
    private final Observable<CreditsEvent> creditsMiniShopSubject;
    private final PreguntadosEconomyService economyService;
    /**
     * Outbound events for other listeners: popup shown, ad button clicked, not used, and purchase
     * success.
     */
    private final Subject<ExtraChanceEvent> extraChanceSubject;
    private final ExtraChanceInfo extraChanceInfo;
    private final ExtraChanceTracker extraChanceTracker;
    private final GetExtraChanceCosts getExtraChanceCosts;
    private final GetExtraChances getExtraChances;
    private final GetCredits getCredits;
    private final LoadExtraChance loadExtraChance;
    private final ExtraChanceView view;
    private final VersionService versionService;

    /**
     * Only stores collaborators and creates the subscription container. No loading starts until
     * onViewCreated.
     */
    public ExtraChancePresenter(ExtraChanceView view, VersionService versionService,
                                GetExtraChances getExtraChances, GetExtraChanceCosts getExtraChanceCosts,
                                GetCredits getCredits, PreguntadosEconomyService economyService,
                                ConsumeExtraChance consumeExtraChance, Subject<ExtraChanceEvent> extraChanceSubject,
                                ConsumeCredits consumeCredits, ExtraChanceTracker extraChanceTracker,
                                Observable<CreditsEvent> creditsMiniShopSubject, AdRewardTracker adRewardStatusTracker,
                                LoadExtraChance loadExtraChance, ClearExtraChance clearExtraChance, ExtraChanceInfo extraChanceInfo) {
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
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Reads the costs, charges their credits price, then loads the extra chance. The load only
     * runs after consumeCredits completes, so a failed charge skips it and goes to handleFailure;
     * a NotEnoughCreditsException there opens the credits mini shop. The disposable is returned
     * rather than added, and onPaidButtonPressed adds it.
     */
    private final Disposable buyWithCredits(final ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // Example: costs holding 20 credits map to 20, and consumeCredits is invoked with new
        // Credits(20).
        Disposable disposable = this.getExtraChanceCosts.invoke().map(CreditsCostMapper.INSTANCE).flatMapCompletable(new Function<Integer, io.reactivex.CompletableSource>() {
            @Override
            public final io.reactivex.Completable apply(Integer price) {
                return ExtraChancePresenter.this.consumeCredits.invoke(new Credits(price.intValue()));
            }
        }).andThen(this.loadExtraChance.invoke(this.extraChanceInfo)).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                ExtraChancePresenter.this.mode.onBuyIntent();
            }
        }).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // The paid path takes its validation from the mode's paid validation, while the
                // free and video paths receive theirs from their callers.
                ExtraChancePresenter.this.finishPurchase(ExtraChancePresenter.this.mode.getPaidPurchaseValidation(), extraChanceAttributesToTrack);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ExtraChancePresenter extraChancePresenter = ExtraChancePresenter.this;
                extraChancePresenter.handleFailure(error);
            }
        });
        return disposable;
    }

    private final void clearAndClose() {
        // onErrorComplete turns a failed clear into completion, so the not-used event and closing
        // still happen whatever clearExtraChance does.
        Disposable disposable = this.clearExtraChance.invoke().onErrorComplete().compose(RXUtils.applyCompletableSchedulers()).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ExtraChancePresenter.this.notifyNotUsed();
                ExtraChancePresenter.this.view.close();
            }
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.subscriptions);
    }

    private final void hideLoadingAndClose() {
        this.view.hideLoading();
        this.view.close();
    }

    /**
     * Loads the extra chance without consuming or charging anything. The validation passed in
     * tells a completed reward (free validation) apart from a failed one (error validation), but
     * both still load and finish the purchase.
     */
    private final void claimVideoReward(final ExtraChanceValidation extraChanceValidation, final ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        Disposable disposable = this.loadExtraChance.invoke(this.extraChanceInfo).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                ExtraChancePresenter.this.mode.onBuyIntent();
            }
        }).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ExtraChancePresenter.this.finishPurchase(extraChanceValidation, extraChanceAttributesToTrack);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ExtraChancePresenter.this.handleFailure(error);
            }
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.subscriptions);
    }

    private final void consumeFreeExtraChance(final ExtraChanceValidation extraChanceValidation, final ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // The load Completable is built at once but only subscribed after consumeExtraChance
        // completes, so a failed consume means nothing is loaded.
        Disposable disposable = this.consumeExtraChance.invoke().andThen(this.loadExtraChance.invoke(this.extraChanceInfo)).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                ExtraChancePresenter.this.mode.onBuyIntent();
            }
        }).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ExtraChancePresenter.this.finishPurchase(extraChanceValidation, extraChanceAttributesToTrack);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // The cause is not passed on, so any failure here is shown as a generic error.
                ExtraChancePresenter.this.handleFailure(new Throwable());
            }
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.subscriptions);
    }

    /**
     * A Pro mode receives the coin balance. A Lite mode is built without coins and gets the ad
     * reward tracker instead.
     */
    private final ExtraChanceMode createMode(boolean isProVersion, ExtraChance extraChance, Coins coins) {
        return isProVersion ? new ProExtraChanceMode(this.view, extraChance, coins, this.extraChanceTracker) : new LiteExtraChanceMode(this.view, extraChance, this.extraChanceTracker, this.adRewardStatusTracker);
    }

    /**
     * Chains three lookups: version flag, then extra chances, then coin balance. Each flatMap's
     * combiner pairs the outer value with the inner one, so the final item is ((isPro,
     * extraChance), coins). Example: a Pro user with extra chance e reaches unpackAndInit as
     * Pair(Pair(true, e), coins). Any failure along the chain shows an error, then clears and
     * closes the popup.
     */
    private final Disposable loadExtraChanceData(final ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        Disposable disposable = this.versionService.isVersionPro().toObservable().flatMap(new Function<Boolean, Observable<ExtraChance>>() {
            @Override
            public final Observable<ExtraChance> apply(Boolean isProVersion) {
                // The flag is not used here; VersionAndFreesCombiner carries it forward next to
                // the result.
                return ExtraChancePresenter.this.getExtraChances.invoke().toObservable();
            }
        }, VersionAndFreesCombiner.INSTANCE).flatMap(new Function<Pair<Boolean, ExtraChance>, Observable<Coins>>() {
            @Override
            public final Observable<Coins> apply(Pair<Boolean, ExtraChance> versionAndFrees) {
                return ExtraChancePresenter.this.getCoinsBalance();
            }
        }, VersionAndCoinsCombiner.INSTANCE).compose(RXUtils.applySchedulers()).subscribe(new Consumer<Pair<Pair<Boolean, ExtraChance>, Coins>>() {
            @Override
            public final void accept(Pair<Pair<Boolean, ExtraChance>, Coins> versionFreesAndCoins) {
                ExtraChancePresenter.this.unpackAndInit(versionFreesAndCoins, extraChanceAttributesToTrack);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ExtraChancePresenter.this.showError();
                ExtraChancePresenter.this.clearAndClose();
            }
        });
        return disposable;
    }

    private final Observable<Coins> getCoinsBalance() {
        // Observable.just takes a value already computed, so the "COINS" balance is read when the
        // flatMap mapper calls this, right after the extra chances arrive.
        return Observable.just(new Coins(this.economyService.find("COINS")));
    }

    /**
     * Each emitted costs value goes to the mode. Only when the costs stream completes does the
     * presenter start listening to credits, so a stream that never completes never starts those
     * updates. An error instead ends the popup through handleCostsError.
     */
    private final Disposable loadCosts() {
        Disposable subscribe = this.getExtraChanceCosts.invoke().compose(RXUtils.applySchedulers()).subscribe(new Consumer<ExtraChanceCosts>() {
            @Override
            public final void accept(ExtraChanceCosts extraChanceCosts) {
                ExtraChancePresenter extraChancePresenter = ExtraChancePresenter.this;
                extraChancePresenter.passCostsToMode(extraChanceCosts);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ExtraChancePresenter extraChancePresenter = ExtraChancePresenter.this;
                extraChancePresenter.handleCostsError(error);
            }
        }, new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ExtraChancePresenter.this.subscribeToUpdates();
            }
        });
        return subscribe;
    }

    /**
     * Reads the balance once and hands it to the mode captured at this moment, which is the one
     * initMode set. A failure only shows an error and leaves the popup open.
     */
    private final Disposable observeUserCredits() {
        Single<Credits> userCredits = this.getCredits.invoke().compose(RXUtils.applySingleSchedulers());
        Disposable disposable = userCredits.subscribe(new UserCreditsReceiver(this.mode), new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ExtraChancePresenter.this.showError();
            }
        });
        return disposable;
    }

    private final void handleError(Throwable error) {
        // Only NotEnoughCreditsException opens the mini shop. Any other error, including the plain
        // Throwable from the free path, shows the generic error.
        if (error instanceof NotEnoughCreditsException) {
            showCreditsMinishop();
        } else {
            showError();
        }
    }

    private final void initMode(boolean isProVersion, ExtraChance extraChance, Coins coins, ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // Order matters: the mode must be assigned and initialised before loadCosts, because the
        // costs and credits callbacks call into it.
        this.mode = createMode(isProVersion, extraChance, coins);
        this.mode.init(extraChanceAttributesToTrack);
        io.reactivex.rxkotlin.DisposableKt.addTo(loadCosts(), this.subscriptions);
    }

    private final void notifyNotUsed() {
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromNotUsed());
    }

    private final void notifyPurchaseSuccess() {
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromPurchaseSuccess());
    }

    private final void unpackAndInit(Pair<? extends Pair<Boolean, ExtraChance>, ? extends Coins> versionFreesAndCoins, ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // Example: Pair(Pair(false, e), coins) yields a Lite mode built from e.
        boolean booleanValue = versionFreesAndCoins.getFirst().getFirst().booleanValue();
        ExtraChance extraChance = versionFreesAndCoins.getFirst().getSecond();
        initMode(booleanValue, extraChance, versionFreesAndCoins.getSecond(), extraChanceAttributesToTrack);
    }

    /**
     * Re-enables the buttons and hides loading after a failed purchase, without closing, so the
     * user can try again.
     */
    private final void handleFailure(Throwable error) {
        handleError(error);
        this.view.enableButtons();
        this.view.hideLoading();
    }

    private final void passCostsToMode(ExtraChanceCosts extraChanceCosts) {
        this.mode.onExtraChanceCostsReceived(extraChanceCosts);
    }

    private final void handleCostsError(Throwable error) {
        // Unlike handleFailure, a costs error ends the popup. After the error or mini shop is
        // shown, it clears the extra chance and closes.
        handleError(error);
        clearAndClose();
    }

    /**
     * Credits reach the mode from two sources: one read of the current balance, plus every later
     * mini shop update.
     */
    private final void subscribeToUpdates() {
        io.reactivex.rxkotlin.DisposableKt.addTo(observeUserCredits(), this.subscriptions);
        io.reactivex.rxkotlin.DisposableKt.addTo(observeCreditsMiniShop(), this.subscriptions);
    }

    private final void finishPurchase(ExtraChanceValidation extraChanceValidation, ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // Tracking runs before the success event is sent and the view closes.
        trackMonetization(extraChanceValidation, extraChanceAttributesToTrack);
        notifyPurchaseSuccess();
        hideLoadingAndClose();
    }

    private final void showCreditsMinishop() {
        // The open-mini-shop button is disabled before the mini shop is shown.
        this.view.disableOpenMinishopButton();
        this.view.showCreditsMinishop();
    }

    private final void showError() {
        this.view.showError();
    }

    private final void showVideoAd(String placement) {
        // The ad-clicked event goes out before the view starts the video for the given placement.
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromAdButtonClicked());
        this.view.showVideo(placement);
    }

    private final void trackMonetization(ExtraChanceValidation extraChanceValidation, ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        this.mode.trackMonetization(extraChanceValidation, extraChanceAttributesToTrack);
    }

    private final Disposable observeCreditsMiniShop() {
        Observable<Credits> map = this.creditsMiniShopSubject.map(CreditsEventMapper.INSTANCE);
        Disposable subscribe = SchedulerExtensionsKt.onDefaultSchedulers(map).subscribe(new Consumer<Credits>() {
            @Override
            public final void accept(Credits credits) {
                // This reads the mode field on each event, while UserCreditsReceiver keeps the
                // mode it was given.
                ExtraChanceMode extraChanceMode = ExtraChancePresenter.this.mode;
                extraChanceMode.onUserCreditsReceived(credits);
            }
        });
        return subscribe;
    }

    /**
     * Closing without buying clears the extra chance, emits the not-used event, then closes.
     */
    public final void onCloseButtonPressed() {
        clearAndClose();
    }

    public final void onDestroyView() {
        this.subscriptions.clear();
    }

    /**
     * The free purchase path, tracked with the mode's free validation.
     */
    public final void onExtraChanceButtonPressed(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        consumeFreeExtraChance(this.mode.getFreePurchaseValidation(), extraChanceAttributesToTrack);
    }

    public final void onMinishopButtonPressed() {
        showCreditsMinishop();
    }

    public final void onPaidButtonPressed(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        io.reactivex.rxkotlin.DisposableKt.addTo(buyWithCredits(extraChanceAttributesToTrack), this.subscriptions);
    }

    /**
     * The video shown by the view is expected to come back through onVideoRewardCompleted,
     * onVideoRewardDismissed or onVideoRewardFails.
     */
    public final void onVideoButtonPressed() {
        showVideoAd("second-chance");
    }

    /**
     * A completed video reward loads the extra chance and is tracked as a free purchase.
     */
    public final void onVideoRewardCompleted(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        claimVideoReward(this.mode.getFreePurchaseValidation(), extraChanceAttributesToTrack);
    }

    public final void onVideoRewardDismissed() {
        // The view closes before the not-used event is sent. Unlike onCloseButtonPressed, the
        // extra chance is not cleared here.
        hideLoadingAndClose();
        notifyNotUsed();
    }

    /**
     * A failed video still grants the extra chance, tracked with the mode's error validation.
     */
    public final void onVideoRewardFails(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        claimVideoReward(this.mode.getErrorPurchaseValidation(), extraChanceAttributesToTrack);
    }

    public final void onViewCreated(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        io.reactivex.rxkotlin.DisposableKt.addTo(loadExtraChanceData(extraChanceAttributesToTrack), this.subscriptions);
        // The shown-popup event is sent whatever the outcome of the load.
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromShowedPopup());
    }
}

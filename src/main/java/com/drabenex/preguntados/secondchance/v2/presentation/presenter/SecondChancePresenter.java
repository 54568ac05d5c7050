/*
 * Drives the second chance popup: it reacts to view events, runs RxJava chains that load data and
 * perform purchases, and forwards results to an AppSecondChanceMode chosen by whether the app is
 * the pro version. onViewCreated starts a chain that loads the version, free second chances and
 * coin balance; its result creates the mode, which then loads prices, and completion of the price
 * chain starts the credit streams. Every subscription goes into one CompositeDisposable that
 * onDestroyView clears. Most handlers read the mode through getModeApp, so they need the startup
 * chain to have delivered first.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.core.action.credits.ConsumeCredits;
import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.domain.exception.NotEnoughCreditsException;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.ConsumeFreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.FreeConsumeType;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetClassicSecondChancePrice;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetCoinBalance;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetFreeSecondChances;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetSecondChancePriceInCoins;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetSecondChanceTag;
import com.drabenex.preguntados.secondchance.v2.core.domain.event.SecondChanceEvent;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.service.VersionService;
import com.drabenex.preguntados.secondchance.v2.presentation.SecondChanceView;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode.AppSecondChanceMode;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode.LiteAppSecondChanceMode;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode.ProAppSecondChanceMode;
import com.drabenex.preguntados.ui.shop.minishop2.domain.events.CreditsMiniShopEvent;
import com.drabenex.preguntados.utils.RXUtils;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SecondChancePresenter {

    /**
     * Holds every subscription the presenter starts; clearing it in onDestroyView stops their
     * callbacks from reaching the view.
     */
    private final CompositeDisposable disposables;
    private final SecondChanceView view;
    private final VersionService versionService;
    private final GetSecondChanceTag secondChanceTagUseCase;
    private final GetSecondChancePriceInCoins priceInCoinsUseCase;
    private final ConsumeFreeSecondChance consumeFreeUseCase;
    /**
     * Receives popup events: shown on creation, not used on close or video dismissal, and purchase
     * success after a purchase.
     */
    private final Subject<SecondChanceEvent> eventSubject;
    private final PreguntadosAnalytics analytics;
    private final AdRewardTracker adRewardTracker;
    private final Observable<CreditsMiniShopEvent> creditsMiniShopSubject;

    /**
     * These fields are package-private so the helper classes in this package can call the use
     * cases directly.
     */
    final GetFreeSecondChances freeSecondChancesUseCase;
    final GetClassicSecondChancePrice classicPriceUseCase;
    final GetCredits creditsUseCase;
    final GetCoinBalance coinBalanceUseCase;
    final ConsumeCredits consumeCreditsUseCase;
    /**
     * Null until the startup chain delivers. It is set in initMode and read through getModeApp,
     * which throws while it is null.
     */
    AppSecondChanceMode modeApp;

    public SecondChancePresenter(SecondChanceView view,
                                 VersionService versionService,
                                 GetFreeSecondChances getFreeSecondChances,
                                 GetClassicSecondChancePrice getClassicSecondChancePrice,
                                 GetCredits getCredits, GetCoinBalance getCoinBalance,
                                 GetSecondChancePriceInCoins getSecondChancePriceInCoins,
                                 ConsumeFreeSecondChance consumeFreeSecondChance,
                                 Subject<SecondChanceEvent> secondChanceSubject,
                                 ConsumeCredits consumeCredits,
                                 PreguntadosAnalytics analyticsTracker,
                                 Observable<CreditsMiniShopEvent> creditsMiniShopSubject,
                                 GetSecondChanceTag getSecondChanceTag,
                                 AdRewardTracker adRewardTracker) {
        // Each dependency is rejected up front if null, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(versionService, "versionService");
        Intrinsics.checkParameterIsNotNull(getFreeSecondChances, "getFreeSecondChances");
        Intrinsics.checkParameterIsNotNull(getClassicSecondChancePrice, "getClassicSecondChancePrice");
        Intrinsics.checkParameterIsNotNull(getCredits, "getCredits");
        Intrinsics.checkParameterIsNotNull(getCoinBalance, "getCoinBalance");
        Intrinsics.checkParameterIsNotNull(getSecondChancePriceInCoins, "getSecondChancePriceInCoins");
        Intrinsics.checkParameterIsNotNull(consumeFreeSecondChance, "consumeFreeSecondChance");
        Intrinsics.checkParameterIsNotNull(secondChanceSubject, "secondChanceSubject");
        Intrinsics.checkParameterIsNotNull(consumeCredits, "consumeCredits");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        Intrinsics.checkParameterIsNotNull(creditsMiniShopSubject, "creditsMiniShopSubject");
        Intrinsics.checkParameterIsNotNull(getSecondChanceTag, "getSecondChanceTag");
        Intrinsics.checkParameterIsNotNull(adRewardTracker, "adRewardTracker");

        this.disposables = new CompositeDisposable();
        this.view = view;
        this.versionService = versionService;
        this.freeSecondChancesUseCase = getFreeSecondChances;
        this.classicPriceUseCase = getClassicSecondChancePrice;
        this.creditsUseCase = getCredits;
        this.coinBalanceUseCase = getCoinBalance;
        this.priceInCoinsUseCase = getSecondChancePriceInCoins;
        this.consumeFreeUseCase = consumeFreeSecondChance;
        this.eventSubject = secondChanceSubject;
        this.consumeCreditsUseCase = consumeCredits;
        this.analytics = analyticsTracker;
        this.creditsMiniShopSubject = creditsMiniShopSubject;
        this.secondChanceTagUseCase = getSecondChanceTag;
        this.adRewardTracker = adRewardTracker;
    }

    /**
     * The mode is not ready when this returns; it is set only when the startup chain emits.
     */
    public final void onViewCreated() {
        disposables.add(loadVersionAndBalances());
        eventSubject.onNext(SecondChanceEvent.Companion.fromShowedPopup());
    }

    /**
     * clear, unlike dispose, leaves the container usable, so a later onViewCreated can add new
     * chains.
     */
    public final void onDestroyView() {
        disposables.clear();
    }

    public final void onCloseButtonPressed() {
        closeWithoutPurchase();
    }

    /**
     * Starts the paid flow: price lookup, credit spend, then success or error handling.
     */
    public final void onPaidButtonPressed() {
        disposables.add(buyClassicSecondChance());
    }

    public final void onVideoButtonPressed() {
        // This needs the mode. Only when the mode reports a free second chance is the tag fetched
        // and passed to showVideo; otherwise the view shows the ad-unavailable message.
        if (getModeApp().hasFreeSecondChanceAvailable()) {
            disposables.add(
                    secondChanceTagUseCase.invoke()
                            .compose(RXUtils.applySingleSchedulers())
                            .subscribe(new FunctionConsumer(new ShowVideoFunction(this))));
        } else {
            view.showAdUnavailableMessage();
        }
    }

    /**
     * The three free paths differ only in consume type and validation string: the coin button uses
     * COIN with the free validation, video completion uses VIDEO with the free validation, and
     * video failure uses VIDEO with the error validation.
     */
    public final void onFreeSecondChanceButtonPressed() {
        consumeFreeSecondChance(FreeConsumeType.COIN, getModeApp().getFreePurchaseValidation());
    }

    public final void onVideoRewardCompleted() {
        consumeFreeSecondChance(FreeConsumeType.VIDEO, getModeApp().getFreePurchaseValidation());
    }

    public final void onVideoRewardFails() {
        consumeFreeSecondChance(FreeConsumeType.VIDEO, getModeApp().getErrorPurchaseValidation());
    }

    /**
     * Dismissal closes without consuming anything and reports not used after closing.
     */
    public final void onVideoRewardDismissed() {
        hideLoadingAndClose();
        eventSubject.onNext(SecondChanceEvent.Companion.fromNotUsed());
    }

    /**
     * Called through ShowVideoFunction with the fetched tag; the ad-clicked event is posted before
     * the view starts the video.
     */
    void showVideo(String adUrl) {
        eventSubject.onNext(SecondChanceEvent.Companion.fromAdButtonClicked());
        view.showVideo(adUrl);
    }

    /**
     * For example, if isVersionPro emits false, the free fetch yields f and the coin fetch yields
     * c, then ProAndFreesZipper makes (false, f), VersionAndCoinsZipper makes ((false, f), c), and
     * VersionAndBalancesObserver passes that on.
     */
    private Disposable loadVersionAndBalances() {
        Disposable subscription =
                versionService
                        .isVersionPro()
                        .toObservable()
                        .flatMap(new FreeSecondChancesLoader(this), ProAndFreesZipper.instance)
                        .flatMap(new CoinBalanceLoader(this), VersionAndCoinsZipper.instance)
                        .compose(RXUtils.applySchedulers())
                        .subscribe(new VersionAndBalancesObserver(this));

        Intrinsics.checkExpressionValueIsNotNull(subscription, "versionService.isVersion\u2026nAndBalancesArrived(it) }");

        return subscription;
    }

    /**
     * The outer first is (pro flag, free second chances), and the outer second is the coin
     * balance.
     */
    void onApplicationVersionAndBalancesArrived(Pair<Pair<Boolean, FreeSecondChance>, ? extends Coins> versionAndBalances) {
        Coins coins = versionAndBalances.getSecond();
        Pair<Boolean, FreeSecondChance> proAndFrees = versionAndBalances.getFirst();
        initMode(proAndFrees.getFirst(), proAndFrees.getSecond(), coins);
    }

    /**
     * Order matters here: the field is set before init and before prices load, because the price
     * chain's handlers read the mode through getModeApp.
     */
    private void initMode(boolean isProVersion, FreeSecondChance freeSecondChance, Coins coins) {
        modeApp = createMode(isProVersion, freeSecondChance, coins);
        getModeApp().init();
        disposables.add(loadSecondChancePrices());
    }

    /**
     * Only the pro mode receives the coins, and only the lite mode receives the ad reward tracker.
     */
    private AppSecondChanceMode createMode(boolean isProVersion, FreeSecondChance freeSecondChance, Coins coins) {
        return isProVersion ?
                new ProAppSecondChanceMode(view, freeSecondChance, coins, analytics) :
                new LiteAppSecondChanceMode(view, freeSecondChance, analytics, adRewardTracker);
    }

    /**
     * The coin price leads: each coin price triggers a classic price fetch, and the resulting pair
     * goes to PricesObserver. Errors go to PricesErrorObserver, and completion runs
     * RefreshRunnable, which starts the credit streams, so credits load only after the price chain
     * completes.
     */
    private Disposable loadSecondChancePrices() {
        Disposable subscription =
                priceInCoinsUseCase
                        .invoke()
                        .flatMap(new PowerUpPriceLoader(this), PricesZipper.instance)
                        .compose(RXUtils.applySchedulers())
                        .subscribe(
                                new PricesObserver(this),
                                new PricesErrorObserver(this),
                                new RefreshRunnable(this)
                        );

        return subscription;
    }

    void onSecondChancePricesArrived(Pair<Long, PowerUpEconomy> prices) {
        getModeApp().onSecondChancePricesArrived(prices.getFirst(), prices.getSecond());
    }

    /**
     * Called only from the price chain's completion; both subscriptions deliver credits to the
     * mode.
     */
    void loadCredits() {
        disposables.add(observeCredits());
        disposables.add(observeCreditsMiniShop());
    }

    /**
     * The validation string is fixed when this method is called, not when the consume completes.
     * doOnSubscribe marks a buy intent on the mode; completion reports success with that
     * validation, and errors go to FreeConsumeErrorConsumer.
     */
    private void consumeFreeSecondChance(FreeConsumeType type, String purchaseValidation) {
        disposables
                .add(consumeFreeUseCase
                        .invoke(type)
                        .compose(RXUtils.applyCompletableSchedulers())
                        .doOnSubscribe(new FreeBuyIntentConsumer(this))
                        .subscribe(new PurchaseValidationRunnable(this, purchaseValidation), new FreeConsumeErrorConsumer(this))
                );
    }

    /**
     * Reloads credits whenever the mini shop reports a successful purchase, filtering out other
     * events; each reload result goes to the mode that is current at that moment.
     */
    private Disposable observeCreditsMiniShop() {
        Disposable subscription =
                creditsMiniShopSubject
                        .filter(SuccessfulPurchaseFilter.instance)
                        .flatMapSingle(new CreditsLoader(this))
                        .compose(RXUtils.applySchedulers())
                        .subscribe(new CreditsReceivedObserver(this));

        Intrinsics.checkExpressionValueIsNotNull(subscription, "creditsMiniShopSubject\n \u2026p.onCreditsReceived(it) }");

        return subscription;
    }

    /**
     * One-shot credits read; CreditsReceivedFunction captures the mode when this method runs.
     */
    private Disposable observeCredits() {
        Disposable subscription = creditsUseCase.invoke().compose(RXUtils.applySingleSchedulers())
                .subscribe(new FunctionConsumer(new CreditsReceivedFunction(getModeApp())));

        Intrinsics.checkExpressionValueIsNotNull(subscription, "getCredits()\n           \u2026deApp::onCreditsReceived)");

        return subscription;
    }

    /**
     * A price failure shows the mini shop or a generic error, then closes the popup and reports it
     * as not used.
     */
    void onGetSecondChancePriceError(Throwable error) {
        handleError(error);
        closeWithoutPurchase();
    }

    /**
     * Order: the mode tracks monetization first, then success is posted, then loading is hidden
     * and the view is closed.
     */
    void onSecondChancePurchaseSuccess(String purchaseValidation) {
        getModeApp().trackMonetization(purchaseValidation);
        notifyPurchaseSuccess();
        hideLoadingAndClose();
    }

    private void hideLoadingAndClose() {
        view.hideLoading();
        view.close();
    }

    /**
     * Unlike hideLoadingAndClose, this posts not used and does not hide loading.
     */
    private void closeWithoutPurchase() {
        eventSubject.onNext(SecondChanceEvent.Companion.fromNotUsed());
        view.close();
    }

    // Fails when the mode is read before the balances have arrived.
    AppSecondChanceMode getModeApp() {
        AppSecondChanceMode appSecondChanceMode = this.modeApp;
        if (appSecondChanceMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modeApp");
        }

        return appSecondChanceMode;
    }

    private void notifyPurchaseSuccess() {
        eventSubject.onNext(SecondChanceEvent.Companion.fromPurchaseSuccess());
    }

    /**
     * Fetches the classic price, selects the price with PowerUpPriceSelector through
     * FunctionMapper, spends it as credits, and reports success with the paid validation; failures
     * reach onError through PaymentErrorConsumer.
     */
    private Disposable buyClassicSecondChance() {
        Disposable subscription = classicPriceUseCase.invoke()
                .map(new FunctionMapper((Function1) PowerUpPriceSelector.instance))
                .flatMapCompletable(new PriceToCreditsConsumer(this))
                .compose(RXUtils.applyCompletableSchedulers())
                .doOnSubscribe(new BuyIntentConsumer(this))
                .subscribe(new PurchaseSuccessRunnable(this), new PaymentErrorConsumer(this));

        Intrinsics.checkExpressionValueIsNotNull(subscription, "getClassicSecondChancePr\u2026rror -> onError(error) })");

        return subscription;
    }

    /**
     * Leaves the popup open: after handling the error, it re-enables the buttons and hides loading
     * so another attempt can be made.
     */
    void onError(Throwable error) {
        handleError(error);
        view.enableButtons();
        view.hideLoading();
    }

    private void handleError(Throwable error) {
        // Insufficient credits opens the credits mini shop instead of a generic error; any other
        // error type shows the error.
        if (error instanceof NotEnoughCreditsException) {
            showCreditsMiniShop();
        } else {
            showError();
        }
    }

    private void showCreditsMiniShop() {
        view.showCreditsMiniShop();
    }

    private void showError() {
        view.showError();
    }
}

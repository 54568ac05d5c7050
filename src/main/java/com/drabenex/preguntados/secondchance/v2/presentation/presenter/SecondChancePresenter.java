package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.l.l;
import c.b.r;

import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.core.action.credits.ConsumeCredits;
import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.credits.domain.NotEnoughCreditsException;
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

import d.d.b.m;

/**
 * Drives the second-chance popup. It picks a Pro or Lite mode once the version, the free second
 * chances and the coin balance have loaded. Prices and credits are then loaded through that mode.
 */
public final class SecondChancePresenter {

    private final c.b.b.a_2 disposables;
    private final SecondChanceView view;
    private final VersionService versionService;
    private final GetSecondChanceTag secondChanceTagUseCase;
    private final GetSecondChancePriceInCoins priceInCoinsUseCase;
    private final ConsumeFreeSecondChance consumeFreeUseCase;
    private final l<SecondChanceEvent> eventSubject;
    private final PreguntadosAnalytics analytics;
    private final AdRewardTracker adRewardTracker;
    private final r<CreditsMiniShopEvent> creditsMiniShopSubject;

    final GetFreeSecondChances freeSecondChancesUseCase;
    final GetClassicSecondChancePrice classicPriceUseCase;
    final GetCredits creditsUseCase;
    final GetCoinBalance coinBalanceUseCase;
    final ConsumeCredits consumeCreditsUseCase;
    AppSecondChanceMode modeApp;

    public SecondChancePresenter(SecondChanceView view,
                                 VersionService versionService,
                                 GetFreeSecondChances getFreeSecondChances,
                                 GetClassicSecondChancePrice getClassicSecondChancePrice,
                                 GetCredits getCredits, GetCoinBalance getCoinBalance,
                                 GetSecondChancePriceInCoins getSecondChancePriceInCoins,
                                 ConsumeFreeSecondChance consumeFreeSecondChance,
                                 l<SecondChanceEvent> secondChanceSubject,
                                 ConsumeCredits consumeCredits,
                                 PreguntadosAnalytics analyticsTracker,
                                 r<CreditsMiniShopEvent> creditsMiniShopSubject,
                                 GetSecondChanceTag getSecondChanceTag,
                                 AdRewardTracker adRewardTracker) {
        m.b(view, "view");
        m.b(versionService, "versionService");
        m.b(getFreeSecondChances, "getFreeSecondChances");
        m.b(getClassicSecondChancePrice, "getClassicSecondChancePrice");
        m.b(getCredits, "getCredits");
        m.b(getCoinBalance, "getCoinBalance");
        m.b(getSecondChancePriceInCoins, "getSecondChancePriceInCoins");
        m.b(consumeFreeSecondChance, "consumeFreeSecondChance");
        m.b(secondChanceSubject, "secondChanceSubject");
        m.b(consumeCredits, "consumeCredits");
        m.b(analyticsTracker, "analyticsTracker");
        m.b(creditsMiniShopSubject, "creditsMiniShopSubject");
        m.b(getSecondChanceTag, "getSecondChanceTag");
        m.b(adRewardTracker, "adRewardTracker");

        this.disposables = new c.b.b.a_2();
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
     * The shown-popup event is sent at once, before any of the loaded data arrives.
     */
    public final void onViewCreated() {
        disposables.a(loadVersionAndBalances());
        eventSubject.onNext(SecondChanceEvent.Companion.fromShowedPopup());
    }

    /**
     * Every load and purchase started here is handed to disposables, so this is the one place they
     * are all let go when the view goes.
     */
    public final void onDestroyView() {
        disposables.a();
    }

    public final void onCloseButtonPressed() {
        closeWithoutPurchase();
    }

    public final void onPaidButtonPressed() {
        disposables.a(buyClassicSecondChance());
    }

    /**
     * This reads the mode, so it must not run before the balances have arrived. The loaded tag is
     * passed to showVideo as the ad URL.
     */
    public final void onVideoButtonPressed() {
        if (getModeApp().hasFreeSecondChanceAvailable()) {
            disposables.a(
                    secondChanceTagUseCase.invoke()
                            .a(RXUtils.applySingleSchedulers())
                            .d(new FunctionConsumer(new ShowVideoFunction(this))));
        } else {
            view.showAdUnavailableMessage();
        }
    }

    /**
     * The coin and video paths share consumeFreeSecondChance. Only the consume type and the
     * validation string taken from the mode differ.
     */
    public final void onFreeSecondChanceButtonPressed() {
        consumeFreeSecondChance(FreeConsumeType.COIN, getModeApp().getFreePurchaseValidation());
    }

    public final void onVideoRewardCompleted() {
        consumeFreeSecondChance(FreeConsumeType.VIDEO, getModeApp().getFreePurchaseValidation());
    }

    /**
     * A failed video still consumes a free second chance as VIDEO, but it reports the mode's error
     * validation instead of the free one.
     */
    public final void onVideoRewardFails() {
        consumeFreeSecondChance(FreeConsumeType.VIDEO, getModeApp().getErrorPurchaseValidation());
    }

    /**
     * Dismissing the video consumes nothing, closes the popup and reports the chance as not used.
     */
    public final void onVideoRewardDismissed() {
        hideLoadingAndClose();
        eventSubject.onNext(SecondChanceEvent.Companion.fromNotUsed());
    }

    void showVideo(String adUrl) {
        eventSubject.onNext(SecondChanceEvent.Companion.fromAdButtonClicked());
        view.showVideo(adUrl);
    }

    /**
     * Three loads run in order: the Pro flag, then the free second chances, then the coin balance.
     * Each step keeps the earlier results, so the observer gets the flag and frees nested together
     * with the coins.
     */
    private c.b.b.b_2 loadVersionAndBalances() {
        c.b.b.b_2 subscription =
                versionService
                        .isVersionPro()
                        .h()
                        .flatMap(new FreeSecondChancesLoader(this), ProAndFreesZipper.instance)
                        .flatMap(new CoinBalanceLoader(this), VersionAndCoinsZipper.instance)
                        .compose(RXUtils.applySchedulers())
                        .subscribe(new VersionAndBalancesObserver(this));

        m.a(subscription, "versionService.isVersion\u2026nAndBalancesArrived(it) }");

        return subscription;
    }

    /**
     * Unpacks the nested result built first by ProAndFreesZipper and then by
     * VersionAndCoinsZipper.
     */
    void onApplicationVersionAndBalancesArrived(l<l<Boolean, FreeSecondChance>, ? extends Coins> versionAndBalances) {
        Coins coins = versionAndBalances.b();
        l<Boolean, FreeSecondChance> proAndFrees = versionAndBalances.a();
        initMode(proAndFrees.a(), proAndFrees.b(), coins);
    }

    /**
     * modeApp must be set before init and before the price load, because the price and credit
     * callbacks read it through getModeApp.
     */
    private void initMode(boolean isProVersion, FreeSecondChance freeSecondChance, Coins coins) {
        modeApp = createMode(isProVersion, freeSecondChance, coins);
        getModeApp().init();
        disposables.a(loadSecondChancePrices());
    }

    /**
     * Only the Pro mode gets the coin balance. The Lite mode gets the ad reward tracker instead.
     */
    private AppSecondChanceMode createMode(boolean isProVersion, FreeSecondChance freeSecondChance, Coins coins) {
        return isProVersion ?
                new ProAppSecondChanceMode(view, freeSecondChance, coins, analytics) :
                new LiteAppSecondChanceMode(view, freeSecondChance, analytics, adRewardTracker);
    }

    /**
     * Loads the coin price, then the classic credit price. RefreshRunnable runs on completion, so
     * credit observation starts only after both prices have loaded.
     */
    private c.b.b.b_2 loadSecondChancePrices() {
        c.b.b.b_2 subscription =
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

    void onSecondChancePricesArrived(l<Long, PowerUpEconomy> prices) {
        getModeApp().onSecondChancePricesArrived(prices.a(), prices.b());
    }

    /**
     * Starts two credit sources: a single read of the current credits, and a fresh read after each
     * successful mini-shop purchase.
     */
    void loadCredits() {
        disposables.a(observeCredits());
        disposables.a(observeCreditsMiniShop());
    }

    /**
     * The mode's onBuyIntent runs at subscription, before the consume finishes. On success the
     * popup closes with the validation string chosen by the caller.
     */
    private void consumeFreeSecondChance(FreeConsumeType type, String purchaseValidation) {
        disposables
                .a(consumeFreeUseCase
                        .invoke(type)
                        .a(RXUtils.applyCompletableSchedulers())
                        .b(new FreeBuyIntentConsumer(this))
                        .a(new PurchaseValidationRunnable(this, purchaseValidation), new FreeConsumeErrorConsumer(this))
                );
    }

    /**
     * Only successful mini-shop purchases trigger a credits reload, and the result goes to
     * whatever mode is current at that time.
     */
    private c.b.b.b_2 observeCreditsMiniShop() {
        c.b.b.b_2 subscription =
                creditsMiniShopSubject
                        .filter(SuccessfulPurchaseFilter.instance)
                        .flatMapSingle(new CreditsLoader(this))
                        .compose(RXUtils.applySchedulers())
                        .subscribe(new CreditsReceivedObserver(this));

        m.a(subscription, "creditsMiniShopSubject\n \u2026p.onCreditsReceived(it) }");

        return subscription;
    }

    /**
     * Binds to the mode that is current when this is called. A mode assigned later would not
     * receive these credits.
     */
    private c.b.b.b_2 observeCredits() {
        c.b.b.b_2 subscription = creditsUseCase.invoke().a(RXUtils.applySingleSchedulers())
                .d(new FunctionConsumer(new CreditsReceivedFunction(getModeApp())));

        m.a(subscription, "getCredits()\n           \u2026deApp::onCreditsReceived)");

        return subscription;
    }

    /**
     * A failed price load shows the mini-shop or an error, then closes the popup and reports the
     * chance as not used.
     */
    void onGetSecondChancePriceError(Throwable error) {
        handleError(error);
        closeWithoutPurchase();
    }

    /**
     * The order is: track with the validation, send the success event, then hide loading and
     * close.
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
     * Unlike hideLoadingAndClose, this does not hide the loading indicator.
     */
    private void closeWithoutPurchase() {
        eventSubject.onNext(SecondChanceEvent.Companion.fromNotUsed());
        view.close();
    }

    // Fails when the mode is read before the balances have arrived.
    AppSecondChanceMode getModeApp() {
        AppSecondChanceMode appSecondChanceMode = this.modeApp;
        if (appSecondChanceMode == null) {
            m.b("modeApp");
        }

        return appSecondChanceMode;
    }

    private void notifyPurchaseSuccess() {
        eventSubject.onNext(SecondChanceEvent.Companion.fromPurchaseSuccess());
    }

    /**
     * Reads the classic price, selects a credit amount through PowerUpPriceSelector and consumes
     * that many credits. onBuyIntent fires at subscription. Success uses the paid validation read
     * at completion, and any error goes to onError.
     */
    private c.b.b.b_2 buyClassicSecondChance() {
        c.b.b.b_2 subscription = classicPriceUseCase.invoke()
                .c(new FunctionMapper((d.d.a.b_2) PowerUpPriceSelector.instance))
                .b(new PriceToCreditsConsumer(this))
                .a(RXUtils.applyCompletableSchedulers())
                .b(new BuyIntentConsumer(this))
                .a(new PurchaseSuccessRunnable(this), new PaymentErrorConsumer(this));

        m.a(subscription, "getClassicSecondChancePr\u2026rror -> onError(error) })");

        return subscription;
    }

    /**
     * Buttons come back and loading hides so the user can retry. The popup stays open, unlike
     * after a price-load error.
     */
    void onError(Throwable error) {
        handleError(error);
        view.enableButtons();
        view.hideLoading();
    }

    /**
     * Running out of credits opens the credits mini-shop instead of the generic error.
     */
    private void handleError(Throwable error) {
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

package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.core.action.credits.ConsumeCredits;
import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.economy.core.domain.exception.NotEnoughCreditsException;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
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
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.ExtraChanceVersionTwoMode;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.LiteExtraChanceVersionTwoMode;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.ProExtraChanceVersionTwoMode;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceVersionTwoView;
import com.drabenex.preguntados.ui.shop.minishop2.domain.events.CreditsMiniShopEvent;
import com.drabenex.preguntados.utils.RXUtils;

import g.e.b.m;

/**
 * Drives the extra chance popup. The pro or lite mode is built only after version, extra chance
 * and coins arrive, so every method reading mode must run after initMode.
 */
public final class ExtraChanceVersionTwoPresenter {
    private final e.b.b.a_2 disposables;
    final ExtraChanceVersionTwoView view;
    private final VersionService versionService;
    final GetExtraChances getExtraChances;
    private final GetExtraChanceCosts getExtraChanceCosts;
    final GetCredits getCredits;
    private final PreguntadosEconomyService economyService;
    final ConsumeCredits consumeCredits;
    private final ConsumeExtraChance consumeExtraChance;
    private final e.b.l.f_2<ExtraChanceEvent> extraChanceSubject;
    private final e.b.s<CreditsMiniShopEvent> creditsMiniShopSubject;
    private final ExtraChanceTracker extraChanceTracker;
    private final LoadExtraChance loadExtraChance;
    private final ClearExtraChance clearExtraChance;
    private final ExtraChanceInfo extraChanceInfo;
    private final AdRewardTracker adRewardTracker;
    ExtraChanceVersionTwoMode mode;

    public ExtraChanceVersionTwoPresenter(ExtraChanceVersionTwoView view, VersionService versionService, GetExtraChances getExtraChances, GetExtraChanceCosts getExtraChanceCosts, GetCredits getCredits, PreguntadosEconomyService economyService, ConsumeExtraChance consumeExtraChance, e.b.l.f_2<ExtraChanceEvent> extraChanceSubject, ConsumeCredits consumeCredits, ExtraChanceTracker extraChanceTracker, e.b.s<CreditsMiniShopEvent> creditsMiniShopSubject, AdRewardTracker adRewardStatusTracker, LoadExtraChance loadExtraChance, ClearExtraChance clearExtraChance, ExtraChanceInfo extraChanceInfo) {
        m.b(view, "view");
        m.b(versionService, "versionService");
        m.b(getExtraChances, "getExtraChances");
        m.b(getExtraChanceCosts, "getExtraChanceCosts");
        m.b(getCredits, "getCredits");
        m.b(economyService, "economyService");
        m.b(consumeExtraChance, "consumeExtraChance");
        m.b(extraChanceSubject, "extraChanceSubject");
        m.b(consumeCredits, "consumeCredits");
        m.b(extraChanceTracker, "extraChanceTracker");
        m.b(creditsMiniShopSubject, "creditsMiniShopSubject");
        m.b(adRewardStatusTracker, "adRewardStatusTracker");
        m.b(loadExtraChance, "loadExtraChance");
        m.b(clearExtraChance, "clearExtraChance");
        m.b(extraChanceInfo, "extraChanceInfo");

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
        this.adRewardTracker = adRewardStatusTracker;
        this.loadExtraChance = loadExtraChance;
        this.clearExtraChance = clearExtraChance;
        this.extraChanceInfo = extraChanceInfo;
        this.disposables = new e.b.b.a_2();
    }

    /**
     * The ad-clicked event is emitted before the video is requested.
     */
    private final void showVideoAd(String placement) {
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromAdButtonClicked());
        this.view.showVideo(placement);
    }

    /**
     * Unpacks the nested pair ((isPro, extraChance), coins) built in observeVersionAndBalances.
     */
    private final void onVersionAndBalancesArrived(g.n<g.n<Boolean, ExtraChance>, ? extends Coins> versionAndBalances) {
        Coins coins = versionAndBalances.d();
        g.n<Boolean, ExtraChance> versionAndChance = versionAndBalances.c();
        this.initMode(versionAndChance.c().booleanValue(), versionAndChance.d(), coins);
    }

    private final void initMode(boolean isPro, ExtraChance extraChance, Coins coins) {
        // Mode is assigned before init and before the costs load, because the cost and credit
        // callbacks read it.
        this.mode = this.createMode(isPro, extraChance, coins);
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            m.c("mode");
        }

        currentMode.init();
        this.disposables.b(this.loadExtraChanceCosts());
    }

    private final ExtraChanceVersionTwoMode createMode(boolean isPro, ExtraChance extraChance, Coins coins) {
        Object mode;
        if(isPro) {
            mode = new ProExtraChanceVersionTwoMode(this.view, extraChance, coins, this.extraChanceTracker);
        } else {
            mode = new LiteExtraChanceVersionTwoMode(this.view, extraChance, this.extraChanceTracker, this.adRewardTracker);
        }

        return (ExtraChanceVersionTwoMode)mode;
    }

    private final void onPurchaseValidated(ExtraChanceValidation validation) {
        this.trackMonetization(validation);
        this.notifyPurchaseSuccess();
        this.closeView();
    }

    private final void consumeAndLoadExtraChance(ExtraChanceValidation validation) {
        // Consumes an extra chance first, then loads it. Success tracks, notifies and closes; a
        // failure leaves the popup open.
        this.disposables.b(this.consumeExtraChance.invoke().a(this.loadExtraChance.invoke(this.extraChanceInfo)).a(RXUtils.applyCompletableSchedulers()).b(disposable -> this.view.showLoading()).a(() -> this.onPurchaseValidated(validation), this::handleRequestError));
    }

    private final void requestExtraChance(ExtraChanceValidation validation) {
        // Loads the extra chance without consuming one; only the validation passed in differs
        // between callers.
        this.disposables.b(this.loadExtraChance.invoke(this.extraChanceInfo).a(RXUtils.applyCompletableSchedulers()).b(disposable -> this.view.showLoading()).e(() -> this.onPurchaseValidated(validation)));
    }

    /**
     * A load failure closes the popup after clearing the extra chance.
     */
    private final void handleLoadError(Throwable error) {
        this.showErrorFor(error);
        this.clearAndCloseExtraChance();
    }

    /**
     * A request failure keeps the popup open and re-enables the buttons so the user can retry.
     */
    private final void handleRequestError(Throwable error) {
        this.showErrorFor(error);
        this.view.enableButtons();
        this.view.hideLoading();
    }

    private final void showErrorFor(Throwable error) {
        // Missing credits open the mini shop instead of the generic error.
        if(error instanceof NotEnoughCreditsException) {
            this.openCreditsMiniShop();
        } else {
            this.showErrorMessage();
        }

    }

    private final void closeView() {
        this.view.hideLoading();
        this.view.close();
    }

    private final void trackMonetization(ExtraChanceValidation validation) {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            m.c("mode");
        }

        currentMode.trackMonetization(validation);
    }

    private final e.b.b.b_2 observeVersionAndBalances() {
        // Every extra chance emission rebuilds the mode and reloads the costs, since initMode runs
        // per emitted pair.
        e.b.b.b_2 disposable = this.versionService.isVersionPro().j().flatMap(isPro -> this.getExtraChances.invoke(), (isPro, extraChance) -> new g.n<>(isPro, extraChance)).flatMap(versionAndChance -> this.getCoinsObservable(), (versionAndChance, coins) -> new g.n<>(versionAndChance, coins)).compose(RXUtils.applySchedulers()).subscribe(this::onVersionAndBalancesArrived);

        return disposable;
    }

    /**
     * Loads the balance once, then refreshes it after each successful mini shop purchase.
     */
    final void subscribeToCredits() {
        this.disposables.b(this.loadUserCredits());
        this.disposables.b(this.observeMiniShopCredits());
    }

    private final e.b.b.b_2 loadUserCredits() {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            m.c("mode");
        }

        return this.getCredits.invoke().a(RXUtils.applySingleSchedulers()).e(currentMode::onUserCreditsReceived);
    }

    private final e.b.b.b_2 observeMiniShopCredits() {
        e.b.b.b_2 disposable = this.creditsMiniShopSubject.filter(event -> event.isPurchaseSuccess()).flatMapSingle(event -> this.getCredits.invoke()).compose(RXUtils.applySchedulers()).subscribe(credits -> {
            ExtraChanceVersionTwoMode currentMode = this.mode;
            if(currentMode == null) {
                m.c("mode");
            }

            currentMode.onUserCreditsReceived(credits);
        });
        m.a(disposable, "creditsMiniShopSubject\n \u2026UserCreditsReceived(it) }");
        return disposable;
    }

    private final e.b.b.b_2 loadExtraChanceCosts() {
        // Credits are subscribed only when the cost stream completes; a cost stream that never
        // completes never loads credits.
        e.b.b.b_2 disposable = this.getExtraChanceCosts.invoke().compose(RXUtils.applySchedulers()).subscribe(this::applyExtraChanceCosts, this::handleLoadError, this::subscribeToCredits);
        m.a(disposable, "getExtraChanceCosts()\n  \u2026ted() }\n                )");
        return disposable;
    }

    private final void applyExtraChanceCosts(ExtraChanceCosts costs) {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            m.c("mode");
        }

        currentMode.onExtraChanceCostsReceived(costs);
    }

    final e.b.s<Coins> getCoinsObservable() {
        // Reads the "COINS" balance once when this method is called, so later balance changes are
        // not emitted.
        e.b.s coinsObservable = e.b.s.just(new Coins(this.economyService.find("COINS")));
        m.a(coinsObservable, "Observable.just(Coins(ec\u2026myService.find(\"COINS\")))");
        return coinsObservable;
    }

    private final void openCreditsMiniShop() {
        this.view.showCreditsMiniShop();
    }

    private final void showErrorMessage() {
        this.view.showError();
    }

    private final e.b.b.b_2 purchaseExtraChance() {
        // Credits are consumed for each emitted cost before the extra chance loads. If consuming
        // fails, for example with NotEnoughCreditsException, nothing is loaded.
        e.b.b.b_2 disposable = this.getExtraChanceCosts.invoke().map(costs -> costs.getPrice()).flatMapCompletable(price -> this.consumeCredits.invoke(price)).a(this.loadExtraChance.invoke(this.extraChanceInfo)).a(RXUtils.applyCompletableSchedulers()).b(subscription -> this.view.showLoading()).a(() -> {
            ExtraChanceVersionTwoMode currentMode = this.mode;
            if(currentMode == null) {
                m.c("mode");
            }

            this.onPurchaseValidated(currentMode.getPaidPurchaseValidation());
        }, this::handleRequestError);
        m.a(disposable, "getExtraChanceCosts()\n  \u2026rror -> onError(error) })");
        return disposable;
    }

    private final void notifyPurchaseSuccess() {
        // Emitted before closeView in onPurchaseValidated, so listeners hear of the purchase
        // first.
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromPurchaseSuccess());
    }

    private final void clearAndCloseExtraChance() {
        // The view closes and "not used" is sent only after the clear completes.
        this.disposables.b(this.clearExtraChance.invoke().a(RXUtils.applyCompletableSchedulers()).e(() -> {
            this.closeView();
            this.notifyNotUsed();
        }));
    }

    final void notifyNotUsed() {
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromNotUsed());
    }

    public final void onDestroyView() {
        this.disposables.a();
    }

    public final void onViewCreated() {
        this.disposables.b(this.observeVersionAndBalances());
        // The popup-shown event is sent right after the subscription starts, without waiting for
        // the mode.
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromShowedPopup());
    }

    public final void onVideoButtonPressed() {
        this.showVideoAd("second-chance");
    }

    /**
     * Both video outcomes load the extra chance; only the tracked validation differs.
     */
    public final void onVideoRewardCompleted() {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            m.c("mode");
        }

        this.requestExtraChance(currentMode.getFreePurchaseValidation());
    }

    public final void onVideoRewardFails() {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            m.c("mode");
        }

        this.requestExtraChance(currentMode.getErrorPurchaseValidation());
    }

    /**
     * Unlike the close button, this closes without clearing the extra chance.
     */
    public final void onVideoRewardDismissed() {
        this.closeView();
        this.notifyNotUsed();
    }

    public final void onCloseButtonPressed() {
        this.clearAndCloseExtraChance();
    }

    public final void onExtraChanceButtonPressed() {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            m.c("mode");
        }

        // Uses the free validation but, unlike the video path, also consumes an extra chance.
        this.consumeAndLoadExtraChance(currentMode.getFreePurchaseValidation());
    }

    public final void onPaidButtonPressed() {
        this.disposables.b(this.purchaseExtraChance());
    }

    public final void onMinishopButtonPressed() {
        this.view.showCreditsMiniShop();
    }
}

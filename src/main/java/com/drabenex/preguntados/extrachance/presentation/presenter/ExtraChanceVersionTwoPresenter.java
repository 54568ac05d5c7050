/*
 * Drives the extra-chance popup. On view creation it loads the pro flag, the current extra chance
 * and the coin balance, and builds a pro or lite mode from them. It then loads costs and, once
 * costs complete, the user's credits. The mode field holds that strategy, and the purchase
 * handlers take their validation and tracking from it, so they must not run before it is built.
 * Purchases go through consume, load, track, notify and close, reporting progress to the view and
 * events on extraChanceSubject. All subscriptions share one CompositeDisposable, which
 * onDestroyView clears.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.core.action.credits.ConsumeCredits;
import com.drabenex.preguntados.core.action.credits.GetCredits;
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
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.ExtraChanceVersionTwoMode;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.LiteExtraChanceVersionTwoMode;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.ProExtraChanceVersionTwoMode;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceVersionTwoView;
import com.drabenex.preguntados.ui.shop.minishop2.domain.events.CreditsMiniShopEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ExtraChanceVersionTwoPresenter {
    /**
     * Holds every subscription. It is cleared rather than disposed, so the presenter can subscribe
     * again after the view is recreated.
     */
    private final CompositeDisposable disposables;
    final ExtraChanceVersionTwoView view;
    private final VersionService versionService;
    final GetExtraChances getExtraChances;
    private final GetExtraChanceCosts getExtraChanceCosts;
    final GetCredits getCredits;
    private final PreguntadosEconomyService economyService;
    final ConsumeCredits consumeCredits;
    private final ConsumeExtraChance consumeExtraChance;
    /**
     * Outgoing event stream that receives popup shown, ad clicked, purchase success and not used.
     */
    private final Subject<ExtraChanceEvent> extraChanceSubject;
    /**
     * Mini-shop results; only successful purchases trigger a credit reload.
     */
    private final Observable<CreditsMiniShopEvent> creditsMiniShopSubject;
    private final ExtraChanceTracker extraChanceTracker;
    private final LoadExtraChance loadExtraChance;
    private final ClearExtraChance clearExtraChance;
    private final ExtraChanceInfo extraChanceInfo;
    private final AdRewardTracker adRewardTracker;
    /**
     * Null until initMode runs; each read throws UninitializedPropertyAccessException while it is
     * still null.
     */
    ExtraChanceVersionTwoMode mode;

    public ExtraChanceVersionTwoPresenter(ExtraChanceVersionTwoView view, VersionService versionService, GetExtraChances getExtraChances, GetExtraChanceCosts getExtraChanceCosts, GetCredits getCredits, PreguntadosEconomyService economyService, ConsumeExtraChance consumeExtraChance, Subject<ExtraChanceEvent> extraChanceSubject, ConsumeCredits consumeCredits, ExtraChanceTracker extraChanceTracker, Observable<CreditsMiniShopEvent> creditsMiniShopSubject, AdRewardTracker adRewardStatusTracker, LoadExtraChance loadExtraChance, ClearExtraChance clearExtraChance, ExtraChanceInfo extraChanceInfo) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(versionService, "versionService");
        Intrinsics.checkParameterIsNotNull(getExtraChances, "getExtraChances");
        Intrinsics.checkParameterIsNotNull(getExtraChanceCosts, "getExtraChanceCosts");
        Intrinsics.checkParameterIsNotNull(getCredits, "getCredits");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        Intrinsics.checkParameterIsNotNull(consumeExtraChance, "consumeExtraChance");
        Intrinsics.checkParameterIsNotNull(extraChanceSubject, "extraChanceSubject");
        Intrinsics.checkParameterIsNotNull(consumeCredits, "consumeCredits");
        Intrinsics.checkParameterIsNotNull(extraChanceTracker, "extraChanceTracker");
        Intrinsics.checkParameterIsNotNull(creditsMiniShopSubject, "creditsMiniShopSubject");
        Intrinsics.checkParameterIsNotNull(adRewardStatusTracker, "adRewardStatusTracker");
        Intrinsics.checkParameterIsNotNull(loadExtraChance, "loadExtraChance");
        Intrinsics.checkParameterIsNotNull(clearExtraChance, "clearExtraChance");
        Intrinsics.checkParameterIsNotNull(extraChanceInfo, "extraChanceInfo");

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
        this.disposables = new CompositeDisposable();
    }

    private final void showVideoAd(String placement) {
        // The ad-clicked event is sent before the view is asked to play the video.
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromAdButtonClicked());
        this.view.showVideo(placement);
    }

    /**
     * Unpacks the nested pair built in observeVersionAndBalances: first.first is the pro flag,
     * first.second is the extra chance, and second is the coins.
     */
    private final void onVersionAndBalancesArrived(Pair<Pair<Boolean, ExtraChance>, ? extends Coins> versionAndBalances) {
        Coins coins = versionAndBalances.getSecond();
        Pair<Boolean, ExtraChance> versionAndChance = versionAndBalances.getFirst();
        this.initMode(versionAndChance.getFirst().booleanValue(), versionAndChance.getSecond(), coins);
    }

    /**
     * The mode is built and initialized before cost loading starts, so the cost and credit
     * callbacks from that load find it set. Another upstream emission would replace the mode and
     * start another cost load.
     */
    private final void initMode(boolean isPro, ExtraChance extraChance, Coins coins) {
        this.mode = this.createMode(isPro, extraChance, coins);
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
        }

        currentMode.init();
        this.disposables.add(this.loadExtraChanceCosts());
    }

    /**
     * Pro mode receives the coin balance; lite mode gets the ad reward tracker instead and no
     * coins.
     */
    private final ExtraChanceVersionTwoMode createMode(boolean isPro, ExtraChance extraChance, Coins coins) {
        Object mode;
        if(isPro) {
            mode = new ProExtraChanceVersionTwoMode(this.view, extraChance, coins, this.extraChanceTracker);
        } else {
            mode = new LiteExtraChanceVersionTwoMode(this.view, extraChance, this.extraChanceTracker, this.adRewardTracker);
        }

        return (ExtraChanceVersionTwoMode)mode;
    }

    /**
     * Shared success path: tracking comes first, then the success event, and the view closes last.
     */
    private final void onPurchaseValidated(ExtraChanceValidation validation) {
        this.trackMonetization(validation);
        this.notifyPurchaseSuccess();
        this.closeView();
    }

    /**
     * andThen starts loading only after the extra chance is consumed. A failure in either step
     * skips success and goes to handleRequestError, which keeps the popup open.
     */
    private final void consumeAndLoadExtraChance(ExtraChanceValidation validation) {
        this.disposables.add(this.consumeExtraChance.invoke().andThen(this.loadExtraChance.invoke(this.extraChanceInfo)).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(disposable -> this.view.showLoading()).subscribe(() -> this.onPurchaseValidated(validation), this::handleRequestError));
    }

    /**
     * Only loads the extra chance, consuming neither credits nor an extra chance, and passes the
     * caller's validation on to the success path.
     */
    private final void requestExtraChance(ExtraChanceValidation validation) {
        this.disposables.add(this.loadExtraChance.invoke(this.extraChanceInfo).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(disposable -> this.view.showLoading()).subscribe(() -> this.onPurchaseValidated(validation)));
    }

    /**
     * Used when cost loading fails: the error is shown, then the extra chance is cleared and the
     * popup closes.
     */
    private final void handleLoadError(Throwable error) {
        this.showErrorFor(error);
        this.clearAndCloseExtraChance();
    }

    /**
     * Used when a purchase fails: after the error is shown, the popup stays open with buttons
     * enabled and loading hidden, so the user can try again.
     */
    private final void handleRequestError(Throwable error) {
        this.showErrorFor(error);
        this.view.enableButtons();
        this.view.hideLoading();
    }

    /**
     * NotEnoughCreditsException opens the credits mini shop; any other error shows a generic
     * message.
     */
    private final void showErrorFor(Throwable error) {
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
            Intrinsics.throwUninitializedPropertyAccessException("mode");
        }

        currentMode.trackMonetization(validation);
    }

    private final Disposable observeVersionAndBalances() {
        // Chains three sources with result selectors. Each pro flag is paired with its extra
        // chance, and that pair with the coins, giving Pair(Pair(isPro, chance), coins). Because
        // the flatMaps run in order, extra chances are requested only after the version is known.
        Disposable disposable = this.versionService.isVersionPro().toObservable().flatMap(isPro -> this.getExtraChances.invoke().toObservable(), (isPro, extraChance) -> new Pair<>(isPro, extraChance)).flatMap(versionAndChance -> this.getCoinsObservable(), (versionAndChance, coins) -> new Pair<>(versionAndChance, coins)).compose(RXUtils.applySchedulers()).subscribe(this::onVersionAndBalancesArrived);

        return disposable;
    }

    /**
     * Runs on completion of the cost load, so credits are fetched only after costs arrive and
     * never when cost loading fails.
     */
    final void subscribeToCredits() {
        this.disposables.add(this.loadUserCredits());
        this.disposables.add(this.observeMiniShopCredits());
    }

    private final Disposable loadUserCredits() {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
        }

        // The method reference captures the mode current at this moment, so a later mode change
        // does not redirect this result.
        return this.getCredits.invoke().compose(RXUtils.applySingleSchedulers()).subscribe(currentMode::onUserCreditsReceived);
    }

    private final Disposable observeMiniShopCredits() {
        // Each successful mini-shop purchase fetches credits again. Unlike loadUserCredits, this
        // lambda reads mode when each result arrives.
        Disposable disposable = this.creditsMiniShopSubject.filter(event -> event.isFromSuccessfulPurchase()).flatMapSingle(event -> this.getCredits.invoke()).compose(RXUtils.applySchedulers()).subscribe(credits -> {
            ExtraChanceVersionTwoMode currentMode = this.mode;
            if(currentMode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mode");
            }

            currentMode.onUserCreditsReceived(credits);
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "creditsMiniShopSubject\n \u2026UserCreditsReceived(it) }");
        return disposable;
    }

    private final Disposable loadExtraChanceCosts() {
        // Each emitted cost goes to the mode. An error closes the popup through handleLoadError,
        // and completion starts the credit subscriptions.
        Disposable disposable = this.getExtraChanceCosts.invoke().compose(RXUtils.applySchedulers()).subscribe(this::applyExtraChanceCosts, this::handleLoadError, this::subscribeToCredits);
        Intrinsics.checkExpressionValueIsNotNull(disposable, "getExtraChanceCosts()\n  \u2026ted() }\n                )");
        return disposable;
    }

    private final void applyExtraChanceCosts(ExtraChanceCosts costs) {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
        }

        currentMode.onExtraChanceCostsReceived(costs);
    }

    final Observable<Coins> getCoinsObservable() {
        // Observable.just evaluates its argument immediately, so find runs when this method is
        // called inside the flatMap, not at subscription.
        Observable coinsObservable = Observable.just(new Coins(this.economyService.find("COINS")));
        Intrinsics.checkExpressionValueIsNotNull(coinsObservable, "Observable.just(Coins(ec\u2026myService.find(\"COINS\")))");
        return coinsObservable;
    }

    private final void openCreditsMiniShop() {
        this.view.showCreditsMiniShop();
    }

    private final void showErrorMessage() {
        this.view.showError();
    }

    private final Disposable purchaseExtraChance() {
        // Reads the costs again, maps them to a price with CreditsCostMapper, consumes that many
        // credits, and only then loads the extra chance. A failed consumption, such as
        // NotEnoughCreditsException, skips loading and opens the mini shop through
        // handleRequestError.
        Disposable disposable = this.getExtraChanceCosts.invoke().map(CreditsCostMapper.INSTANCE).flatMapCompletable(price -> this.consumeCredits.invoke(new Credits(price))).andThen(this.loadExtraChance.invoke(this.extraChanceInfo)).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(subscription -> this.view.showLoading()).subscribe(() -> {
            ExtraChanceVersionTwoMode currentMode = this.mode;
            if(currentMode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mode");
            }

            // The paid validation is read from mode only on success, so it comes from whichever
            // mode is current at that moment.
            this.onPurchaseValidated(currentMode.getPaidPurchaseValidation());
        }, this::handleRequestError);
        Intrinsics.checkExpressionValueIsNotNull(disposable, "getExtraChanceCosts()\n  \u2026rror -> onError(error) })");
        return disposable;
    }

    private final void notifyPurchaseSuccess() {
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromPurchaseSuccess());
    }

    private final void clearAndCloseExtraChance() {
        // The view closes and not-used is sent only after clearing completes.
        this.disposables.add(this.clearExtraChance.invoke().compose(RXUtils.applyCompletableSchedulers()).subscribe(() -> {
            this.closeView();
            this.notifyNotUsed();
        }));
    }

    final void notifyNotUsed() {
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromNotUsed());
    }

    public final void onDestroyView() {
        // clear disposes all current subscriptions but leaves the container usable for a later
        // onViewCreated.
        this.disposables.clear();
    }

    public final void onViewCreated() {
        // The popup-shown event is sent right after subscribing, without waiting for the data to
        // arrive.
        this.disposables.add(this.observeVersionAndBalances());
        this.extraChanceSubject.onNext(ExtraChanceEvent.Companion.fromShowedPopup());
    }

    public final void onVideoButtonPressed() {
        this.showVideoAd("second-chance");
    }

    public final void onVideoRewardCompleted() {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
        }

        // A completed reward loads the extra chance without consuming anything and is tagged with
        // the mode's free validation.
        this.requestExtraChance(currentMode.getFreePurchaseValidation());
    }

    public final void onVideoRewardFails() {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
        }

        // A failed video still loads the extra chance through the same path, tracked under the
        // mode's error validation.
        this.requestExtraChance(currentMode.getErrorPurchaseValidation());
    }

    public final void onVideoRewardDismissed() {
        // Closes directly without calling clearExtraChance, unlike onCloseButtonPressed.
        this.closeView();
        this.notifyNotUsed();
    }

    public final void onCloseButtonPressed() {
        this.clearAndCloseExtraChance();
    }

    public final void onExtraChanceButtonPressed() {
        ExtraChanceVersionTwoMode currentMode = this.mode;
        if(currentMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
        }

        // Spends through consumeExtraChance rather than credits, then loads, and is tracked with
        // the free validation.
        this.consumeAndLoadExtraChance(currentMode.getFreePurchaseValidation());
    }

    public final void onPaidButtonPressed() {
        // Each press starts a separate purchase chain in the shared container.
        this.disposables.add(this.purchaseExtraChance());
    }

    public final void onMinishopButtonPressed() {
        this.view.showCreditsMiniShop();
    }
}

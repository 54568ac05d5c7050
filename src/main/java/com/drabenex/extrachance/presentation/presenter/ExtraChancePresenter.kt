/*
 * Runs an extra-chance popup. On view creation it loads the pro flag, the extra chances and the
 * coin balance, and builds a pro or lite mode from them. Only after that does it load costs, and
 * once costs complete it streams user credits and mini-shop updates into the mode. The coin,
 * credit and video paths each run a Completable chain of an optional consume step, the retry
 * notice and loadExtraChance on io, observed on the main thread, and call mode.onBuyIntent when
 * subscribed. Success notifies purchase success and closes. Failure shows the minishop or an error
 * and re-enables the buttons.
 */
package com.drabenex.extrachance.presentation.presenter

import com.drabenex.extrachance.ExtraChanceEvents
import com.drabenex.extrachance.core.CreditsEvent
import com.drabenex.extrachance.core.analytics.ExtraChanceTracker
import com.drabenex.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.extrachance.core.domain.action.ClearExtraChance
import com.drabenex.extrachance.core.domain.action.ConsumeCredits
import com.drabenex.extrachance.core.domain.action.ConsumeExtraChance
import com.drabenex.extrachance.core.domain.action.GetCoins
import com.drabenex.extrachance.core.domain.action.GetCredits
import com.drabenex.extrachance.core.domain.action.GetExtraChanceCosts
import com.drabenex.extrachance.core.domain.action.GetExtraChances
import com.drabenex.extrachance.core.domain.action.LoadExtraChance
import com.drabenex.extrachance.core.domain.action.ShouldShowVideoConfiguration
import com.drabenex.extrachance.core.domain.event.ExtraChanceEvent
import com.drabenex.extrachance.core.domain.exception.NotEnoughCreditsException
import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.service.VersionService
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.extrachance.presentation.model.ExtraChanceCosts
import com.drabenex.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.extrachance.presentation.presenter.mode.ExtraChanceMode
import com.drabenex.extrachance.presentation.presenter.mode.LiteExtraChanceMode
import com.drabenex.extrachance.presentation.presenter.mode.ProExtraChanceMode
import com.drabenex.extrachance.presentation.view.ExtraChanceView
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.wallet.Wallet

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.kotlin.addTo

class ExtraChancePresenter(private val view: ExtraChanceView, private val versionService: VersionService, private val getExtraChances: GetExtraChances, private val getExtraChanceCosts: GetExtraChanceCosts, private val getCredits: GetCredits, private val getCoins: GetCoins, private val consumeExtraChance: ConsumeExtraChance, private val extraChanceEvent: ExtraChanceEvents, private val consumeCredits: ConsumeCredits, private val extraChanceTracker: ExtraChanceTracker, private val creditsMiniShopSubject: Observable<CreditsEvent>, private val adRewardStatusTracker: AdRewardTracker, private val loadExtraChance: LoadExtraChance, private val clearExtraChance: ClearExtraChance, private val extraChanceInfo: ExtraChanceInfo, private val shouldShowVideoConfiguration: ShouldShowVideoConfiguration) {

    /**
     * Every subscription started here lands in this container. clear() disposes them but leaves
     * the container reusable, so a later onViewCreated can add to it again.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Stays null until the initial data loads, so anything routed through mode? before then, such
     * as mini-shop credits or a buy intent, is silently skipped.
     */
    private var mode: ExtraChanceMode? = null

    /**
     * The loading is asynchronous, so the shown-popup event and the classic second-chance bus
     * event fire before the mode exists.
     */
    fun onViewCreated(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        loadInitialState(extraChanceAttributesToTrack).addTo(subscriptions)
        extraChanceEvent.notify(ExtraChanceEvent.fromShowedPopup())
        notifyClassicSecondChanceShowed()
    }

    fun onDestroyView() {
        subscriptions.clear()
    }

    /**
     * A completed video counts as validated with VIDEO directly, with no consume step, unlike the
     * coins path.
     */
    fun onVideoRewardCompleted(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        onVideoRewardValidated(ExtraChanceValidation.VIDEO, extraChanceAttributesToTrack)
    }

    fun onCloseButtonPressed() {
        clearAndClose()
    }

    fun onCoinsButtonPressed(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        consumeExtraChanceAndTrack(ExtraChanceValidation.COINS, extraChanceAttributesToTrack)
    }

    fun onPaidButtonPressed(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        purchaseWithCredits(extraChanceAttributesToTrack).addTo(subscriptions)
    }

    fun onMinishopButtonPressed() {
        showCreditsMinishop()
    }

    fun onVideoButtonPressed() {
        onAdButtonPressed()
    }

    fun onVideoRewardFails() {
        finishAfterVideoFailure()
    }

    /**
     * Unlike the close button, this path closes without running clearExtraChance first.
     */
    fun onVideoRewardDismissed() {
        hideLoadingAndClose()
        notifyExtraChanceNotUsed()
    }

    private fun finishAfterVideoFailure() {
        // Even after a failed video the retry notice and load still run, and completion goes
        // straight to onPurchaseCompleted without tracking monetization.
        createRetryAction().andThen(loadExtraChance.invoke()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { mode?.onBuyIntent() }.subscribe({ onPurchaseCompleted() }, { handleBuyFailure(it) }).addTo(subscriptions)
    }

    private fun consumeExtraChanceAndTrack(validation: ExtraChanceValidation, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        // Consumption runs first, so the retry notice and the load happen only if it completes.
        // Because the error lambda passes no throwable, handleBuyFailure gets its default
        // Throwable and always shows the generic error, never the minishop.
        consumeExtraChance.invoke().andThen(createRetryAction()).andThen(loadExtraChance.invoke()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { mode?.onBuyIntent() }.subscribe({ trackValidation(validation, extraChanceAttributesToTrack) }, { handleBuyFailure() }).addTo(subscriptions)
    }

    // Classic gameplay is told to retry the current question.
    private fun createRetryAction(): Completable {
        // fromCallable defers the gameplay check to subscription time. In an andThen chain it
        // therefore runs on the io thread, and only after the preceding step has completed.
        return Completable.fromCallable {
            if (extraChanceInfo.placement.gameplay == "classic") {
                EventBusModule.getEventBus().notify(EventBusEvent("RETRY_QUESTION"))
            }
        }
    }

    /**
     * Runs for the close button, initial-load errors and cost errors, so each of those sends the
     * not-used event through closeView.
     */
    private fun clearAndClose() {
        // The not-used event and the close wait for clearExtraChance, and follow its failure too.
        clearExtraChance.invoke().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ closeView() }, { closeView() }).addTo(subscriptions)
    }

    private fun notifyExtraChanceNotUsed() {
        extraChanceEvent.notify(ExtraChanceEvent.fromNotUsed())
    }

    private fun subscribeToCredits(): Disposable {
        // Each credits value is passed to the mode. An error shows the error message but leaves
        // the popup open.
        return getCredits.invoke().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ notifyUserCredits(it) }, { showErrorMessage() })
    }

    private fun subscribeToMiniShopCredits(): Disposable {
        // Each mini-shop event's updatedAmount is converted to Long credits, e.g. 120 becomes
        // Credits(120), so top-ups made in the minishop reach the mode while the popup is open.
        return creditsMiniShopSubject.map { Credits(it.updatedAmount.toLong()) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { mode?.onUserCreditsReceived(it) }
    }

    private fun createMode(isPro: Boolean, extraChance: ExtraChance, coins: Coins): ExtraChanceMode {
        // Only the pro mode receives the coin balance. The lite mode gets the ad tracker,
        // placement info and video configuration instead.
        return if (isPro) {
            ProExtraChanceMode(view, extraChance, coins, extraChanceTracker)
        } else {
            LiteExtraChanceMode(view, extraChance, extraChanceTracker, adRewardStatusTracker, extraChanceInfo, shouldShowVideoConfiguration)
        }
    }

    private fun loadInitialState(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack): Disposable {
        // Each flatMap uses a result selector that pairs the upstream value with the inner result.
        // For example, true, then chances X, then coins C yields Pair(Pair(true, X), C). Any
        // failure shows the error and then clears and closes the popup.
        return versionService.isVersionPro().toObservable().flatMap({ getExtraChances.invoke().toObservable() }, { isProVersion, frees -> isProVersion to frees }).flatMap({ getCoinsObservable() }, { versionAndFrees, coinBalance -> versionAndFrees to coinBalance }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ onModeDataLoaded(it, extraChanceAttributesToTrack) }, { showErrorMessage(); clearAndClose() })
    }

    private fun getCoinsObservable(): Observable<Coins> {
        return getCoins.invoke().toObservable()
    }

    private fun onModeDataLoaded(it: Pair<Pair<Boolean, ExtraChance>, Coins>, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        // Unpacks the nested pair built in loadInitialState.
        val (versionAndFrees, coinBalance) = it
        val (isPro, extraChance) = versionAndFrees

        initMode(isPro, extraChance, coinBalance, extraChanceAttributesToTrack)
    }

    private fun subscribeToCosts(): Disposable {
        // Costs may arrive through onNext before completion. The credit streams start only in
        // onCostsCompleted, so the mode never receives user credits before the costs stream has
        // finished.
        return getExtraChanceCosts.invoke().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(::onCostsReceived, ::onCostsError, ::onCostsCompleted)
    }

    private fun onCostsReceived(costs: ExtraChanceCosts) {
        mode?.onExtraChanceCostsReceived(costs)
    }

    private fun onCostsError(error: Throwable) {
        // A NotEnoughCreditsException opens the minishop, but the popup is still cleared and
        // closed right after.
        handleCreditsError(error)
        clearAndClose()
    }

    private fun handleCreditsError(error: Throwable) {
        // Only NotEnoughCreditsException leads to the minishop. Every other error, including the
        // bare default Throwable, shows the generic error.
        if (error is NotEnoughCreditsException) {
            showCreditsMinishop()
        } else {
            showErrorMessage()
        }
    }

    private fun onCostsCompleted() {
        // Both subscriptions are added only here, so a costs error means credits are never
        // observed.
        subscribeToCredits().addTo(subscriptions)
        subscribeToMiniShopCredits().addTo(subscriptions)
    }

    private fun showErrorMessage() {
        view.showError()
    }

    private fun initMode(isPro: Boolean, extraChance: ExtraChance, coins: Coins, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        // The mode is assigned and initialised before costs are subscribed, so onCostsReceived
        // always finds it set.
        mode = createMode(isPro, extraChance, coins).apply {
            init(extraChanceAttributesToTrack)
        }
        subscribeToCosts().addTo(subscriptions)
    }

    private fun notifyUserCredits(credits: Credits) {
        mode?.onUserCreditsReceived(credits)
    }

    private fun showCreditsMinishop() {
        view.showCreditsMinishop(extraChanceInfo.placement.gameplay)
    }

    private fun onAdButtonPressed() {
        extraChanceEvent.notify(ExtraChanceEvent.fromAdButtonClicked())
        view.showVideo()
    }

    private fun purchaseWithCredits(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack): Disposable {
        // Takes the CREDITS price from the costs, e.g. 50, and consumes Credits(50). A
        // NotEnoughCreditsException from that step reaches handleBuyFailure with the real error
        // and so opens the minishop. The caller adds the returned disposable.
        return getExtraChanceCosts.invoke().map { it.costIn(Wallet.CurrencyType.CREDITS) }.flatMapCompletable { consumeCredits.invoke(Credits(it.toLong())) }.andThen(createRetryAction()).andThen(loadExtraChance.invoke()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { mode?.onBuyIntent() }.subscribe({ trackCredits(extraChanceAttributesToTrack) }, { handleBuyFailure(it) })
    }

    private fun onVideoRewardValidated(validation: ExtraChanceValidation, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        createRetryAction().andThen(loadExtraChance.invoke()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { mode?.onBuyIntent() }.subscribe({ trackValidation(validation, extraChanceAttributesToTrack) }, { handleBuyFailure(it) }).addTo(subscriptions)
    }

    private fun trackValidation(validation: ExtraChanceValidation, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        trackAndComplete(validation, extraChanceAttributesToTrack)
    }

    private fun trackCredits(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        trackAndComplete(ExtraChanceValidation.CREDITS, extraChanceAttributesToTrack)
    }

    private fun trackAndComplete(validation: ExtraChanceValidation, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        // Tracking goes through the mode before the success event and the close. With a null mode,
        // tracking is skipped but the popup still closes.
        trackMonetization(validation, extraChanceAttributesToTrack)
        onPurchaseCompleted()
    }

    private fun onPurchaseCompleted() {
        notifyPurchaseSuccess()
        hideLoadingAndClose()
    }

    private fun hideLoadingAndClose() {
        // Hides the loading indicator first, then closes.
        view.hideLoading()
        view.close()
    }

    /**
     * The default Throwable stands for callers that have no error to pass. The buttons are
     * re-enabled so the user can retry or pick another payment.
     */
    private fun handleBuyFailure(error: Throwable = Throwable()) {
        handleCreditsError(error)
        view.enableButtons()
        view.hideLoading()
    }

    private fun closeView() {
        // Sends the not-used event before closing. Every close caused by a clear, a cost error or
        // a load error therefore reports the extra chance as unused.
        notifyExtraChanceNotUsed()
        view.close()
    }

    private fun notifyPurchaseSuccess() {
        extraChanceEvent.notify(ExtraChanceEvent.fromPurchaseSuccess())
    }

    private fun trackMonetization(validation: ExtraChanceValidation, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        mode?.trackMonetization(validation, extraChanceAttributesToTrack)
    }

    private fun notifyClassicSecondChanceShowed() {
        // Posted on the shared event bus from onViewCreated, whatever the placement's gameplay.
        EventBusModule.getEventBus().notify(EventBusEvent("CLASSIC_SECOND_CHANCE_SHOWED"))
    }

}

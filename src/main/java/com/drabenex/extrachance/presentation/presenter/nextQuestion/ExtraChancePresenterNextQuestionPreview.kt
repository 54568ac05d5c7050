/*
 * Drives a popup that offers an extra chance, with a preview of the next question, after a
 * question goes wrong. It loads the pro/lite version, the free extra chances and the coin balance,
 * builds a matching mode object, then loads costs and only then starts watching credit balances.
 * Each purchase path (video reward, credits, coins) runs a cost step where one applies, then the
 * classic-gameplay retry event and a reload of the extra chance on the io scheduler, and handles
 * the result on the main thread. All subscriptions go into one CompositeDisposable that
 * onDestroyView disposes, and mode stays null until loading succeeds.
 */
package com.drabenex.extrachance.presentation.presenter.nextQuestion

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
import com.drabenex.extrachance.infrastructure.repository.ExtraChanceImageRepository
import com.drabenex.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.extrachance.presentation.presenter.mode.nextQuestion.DisplayNextQuestionPreview
import com.drabenex.extrachance.presentation.presenter.mode.nextQuestion.ExtraChanceModeNextQuestionPreview
import com.drabenex.extrachance.presentation.presenter.mode.nextQuestion.LiteExtraChanceModeNextQuestionPreview
import com.drabenex.extrachance.presentation.presenter.mode.nextQuestion.ProExtraChanceModeNextQuestionPreview
import com.drabenex.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.wallet.Wallet

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.Pair

import io.reactivex.rxjava3.functions.Consumer

class ExtraChancePresenterNextQuestionPreview(

    private val view: ExtraChanceViewNextQuestionPreview,
    private val versionService: VersionService,
    private val getExtraChances: GetExtraChances,
    private val getExtraChanceCosts: GetExtraChanceCosts,
    private val getCredits: GetCredits,
    private val getCoins: GetCoins,
    private val consumeExtraChance: ConsumeExtraChance,
    private val extraChanceEvents: ExtraChanceEvents,
    private val consumeCredits: ConsumeCredits,
    private val extraChanceTracker: ExtraChanceTracker,
    private val creditsMiniShopSubject: Observable<CreditsEvent>,
    private val adRewardStatusTracker: AdRewardTracker,
    private val loadExtraChance: LoadExtraChance,
    private val clearExtraChance: ClearExtraChance,
    private val extraChanceInfo: ExtraChanceInfo,
    private val extraChanceImageRepository: ExtraChanceImageRepository,
    private val shouldShowVideoConfiguration: ShouldShowVideoConfiguration
) {

    /**
     * Null until loadChanceAndShow emits, so every mode?. call made earlier, such as a buy intent
     * before loading ends, does nothing.
     */
    private var mode: ExtraChanceModeNextQuestionPreview? = null
    /**
     * Disposed in onDestroyView; once disposed, a CompositeDisposable disposes anything added
     * later right away, so late autoDispose calls cancel their work.
     */
    private val subscriptions = CompositeDisposable()

    fun onViewCreated(
        attributesToTrack: ExtraChanceAttributesToTrack
    ) {
        // The popup-shown event below is sent right after this subscription starts, without
        // waiting for the data to load.
        loadChanceAndShow(attributesToTrack)
            .autoDispose()
        extraChanceEvents.notify(ExtraChanceEvent.fromShowedPopup())
        if (isClassicGameplay()) {
            notifySecondChanceShowed()
        }
    }

    private fun notifySecondChanceShowed() {
        EventBusModule.getEventBus().notify(
            EventBusEvent("CLASSIC_SECOND_CHANCE_SHOWED")
        )
    }

    fun onVideoRewardCompleted(
        attributesToTrack: ExtraChanceAttributesToTrack
    ) {
        // The classic retry event fires only when this chain is subscribed, and the extra chance
        // is reloaded only after that event is sent.
        retryQuestionCompletable()
            .andThen(loadExtraChance())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe sits below subscribeOn, so onBuyIntent runs on the thread that
                // calls subscribe, before any io work starts.
                mode?.onBuyIntent()
            }
            .subscribe({
                // Only the completed-video path tracks monetization with the VIDEO source.
                trackMonetization(ExtraChanceValidation.VIDEO, attributesToTrack)
                notifyPurchaseSuccess()
                hideLoadingAndClose()
            }, { handleBuyError(it) })
            .autoDispose()
    }

    fun onVideoRewardDismissed() {
        hideLoadingAndClose()
        notifyNotUsed()
    }

    /**
     * A failed video reward still retries the question, reloads and reports purchase success, but
     * records no monetization.
     */
    fun onVideoRewardFails() {
        retryQuestionCompletable()
            .andThen(loadExtraChance())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mode?.onBuyIntent()
            }
            .subscribe({
                notifyPurchaseSuccess()
                hideLoadingAndClose()
            }, { handleBuyError(it) })
            .autoDispose()
    }

    fun onPaidButtonPressed(
        attributesToTrack: ExtraChanceAttributesToTrack
    ) {
        // The credit cost is read from the costs and turned into Credits before spending; a
        // failure here, such as NotEnoughCreditsException, skips the retry and reload and reaches
        // handleBuyError, which opens the minishop.
        getExtraChanceCosts()
            .map { it.costIn(Wallet.CurrencyType.CREDITS) }
            .flatMapCompletable { consumeCredits(Credits(it.toLong())) }
            .andThen(retryQuestionCompletable())
            .andThen(loadExtraChance())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mode?.onBuyIntent()
            }
            .subscribe(
                {
                    trackMonetization(ExtraChanceValidation.CREDITS, attributesToTrack)
                    notifyPurchaseSuccess()
                    hideLoadingAndClose()
                },
                {
                    handleBuyError(it)
                }
            ).autoDispose()
    }

    /**
     * Spends an extra chance through consumeExtraChance rather than credits; the validation
     * argument only sets the tracking source.
     */
    private fun buyExtraChanceAndEnableButtons(
        validation: ExtraChanceValidation,
        attributesToTrack: ExtraChanceAttributesToTrack
    ) {
        consumeExtraChance()
            .andThen(retryQuestionCompletable())
            .andThen(loadExtraChance())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mode?.onBuyIntent()
            }
            .subscribe(
                {
                    trackMonetization(validation, attributesToTrack)
                    notifyPurchaseSuccess()
                    hideLoadingAndClose()
                },
                {
                    // Called with no argument, so the default Throwable goes to handleError, which
                    // always shows the generic error on this path, never the minishop.
                    handleBuyError()
                }
            ).autoDispose()
    }

    fun onCoinsButtonPressed(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        buyExtraChanceAndEnableButtons(ExtraChanceValidation.COINS, extraChanceAttributesToTrack)
    }

    /**
     * Only notifies and shows the video; the result comes back through onVideoRewardCompleted,
     * onVideoRewardDismissed or onVideoRewardFails.
     */
    fun onVideoButtonPressed() {
        onAdButtonClicked()
    }

    fun onMinishopButtonPressed() {
        showMinishop()
    }

    fun onCloseButtonPressed() {
        // onErrorComplete lets the not-used event and close run even when clearing fails.
        clearExtraChance()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                notifyNotUsed()
                view.close()
            }.autoDispose()
    }

    fun onDestroyView() {
        subscriptions.dispose()
        // The mode is destroyed after the subscriptions are cut, so no pending callback reaches it
        // afterwards.
        mode?.destroy()
    }

    private fun loadChanceAndShow(attributesToTrack: ExtraChanceAttributesToTrack): Disposable {
        // flatMap's result selector pairs each isPro value with the extra chances loaded after it,
        // keeping both for initMode.
        val versionAndFrees: Observable<Pair<Boolean, ExtraChance>> = versionService.isVersionPro()
            .toObservable()
            .flatMap({ getExtraChances().toObservable() }, { isPro, frees -> isPro to frees })
        // Adds the coin balance in the same way, which gives ((isPro, extraChance), coins).
        return versionAndFrees.flatMap({ getCoinsObservable() }, { versionAndFrees, coinBalance -> versionAndFrees to coinBalance })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (versionAndFrees, coins) ->
                val (isPro, freeAmount) = versionAndFrees
                // The preview is built from the question carried by the loaded extra chance.
                initMode(isPro, freeAmount, coins, attributesToTrack, DisplayNextQuestionPreview(freeAmount.question, view, extraChanceImageRepository))
            }, {
                // Any failure in version, extra chance or coin loading shows an error and then
                // runs the normal close path, which also sends the not-used event.
                showError()
                onCloseButtonPressed()
            })
    }

    private fun initMode(
        isPro: Boolean,
        freeAmount: ExtraChance,
        coins: Coins,
        attributesToTrack: ExtraChanceAttributesToTrack,
        displayNextQuestionPreview: DisplayNextQuestionPreview
    ) {
        // Costs are requested only after mode exists, so onExtraChanceCostsReceived is never lost
        // to a null mode.
        mode = createMode(isPro, freeAmount, coins, displayNextQuestionPreview)
        mode?.init(attributesToTrack)
        loadCosts().autoDispose()
    }

    private fun getCoinsObservable(): Observable<Coins> = getCoins().toObservable()

    private fun loadCosts(): Disposable {
        return getExtraChanceCosts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { mode?.onExtraChanceCostsReceived(it) },
                {
                    handleCostsError(it)
                },
                {
                    // Credit observation starts only from the completion callback, so a cost error
                    // never starts it.
                    startObserving()
                }
            )
    }

    private fun handleCostsError(it: Throwable) {
        // A NotEnoughCreditsException opens the minishop before the popup closes; any other error
        // shows the generic error.
        handleError(it)
        clearExtraChance()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                notifyNotUsed()
                view.close()
            }.autoDispose()
    }

    private fun startObserving() {
        subscribeToCredits {
            mode?.onUserCreditsReceived(it)
        }.autoDispose()
        subscribeToMiniShopCredits().autoDispose()
    }

    private fun handleError(it: Throwable) {
        when (it) {
            is NotEnoughCreditsException -> {
                showMinishop()
            }
            else -> {
                showError()
            }
        }
    }

    /**
     * Exact, case-sensitive match on the placement's gameplay string; it controls both the shown
     * event and the retry event.
     */
    private fun isClassicGameplay() = extraChanceInfo.placement.gameplay == "classic"

    private fun subscribeToCredits(
        callback: (Credits) -> Unit
    ): Disposable {
        return getCredits()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { callback.invoke(it) }, Consumer { showError() })
    }

    /**
     * Buttons are enabled again and loading hidden so the user can retry or close after a failed
     * purchase.
     */
    private fun handleBuyError(throwable: Throwable = Throwable()) {
        handleError(throwable)
        view.enableButtons()
        view.hideLoading()
    }

    private fun showError() = view.showError()

    private fun showMinishop() = view.showCreditsMinishop(extraChanceInfo.placement.gameplay)

    private fun subscribeToMiniShopCredits(): Disposable {
        // Minishop purchases send an updated amount that is turned into Credits and passed to the
        // mode like a normal balance update; no error handler is given here.
        return creditsMiniShopSubject.map {
            Credits(it.updatedAmount.toLong())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mode?.onUserCreditsReceived(it)
            })
    }

    private fun createMode(
        isPro: Boolean,
        freeAmount: ExtraChance,
        coins: Coins,
        displayNextQuestionPreview: DisplayNextQuestionPreview
    ) =
        when {
            isPro -> ProExtraChanceModeNextQuestionPreview(
                view,
                freeAmount,
                coins,
                extraChanceTracker,
                displayNextQuestionPreview
            )
            else -> LiteExtraChanceModeNextQuestionPreview(
                view,
                freeAmount,
                extraChanceTracker,
                adRewardStatusTracker,
                displayNextQuestionPreview,
                extraChanceInfo,
                shouldShowVideoConfiguration
            )
        }

    private fun onAdButtonClicked() {
        extraChanceEvents.notify(ExtraChanceEvent.fromAdButtonClicked())
        view.showVideo()
    }

    private fun notifyNotUsed() {
        extraChanceEvents.notify(ExtraChanceEvent.fromNotUsed())
    }

    private fun notifyPurchaseSuccess() {
        extraChanceEvents.notify(ExtraChanceEvent.fromPurchaseSuccess())
    }

    // In the classic gameplay, asks the game to retry the current question
    private fun retryQuestionCompletable(): Completable {
        return Completable.fromCallable {
            if (isClassicGameplay()) {
                EventBusModule.getEventBus().notify(
                    EventBusEvent("RETRY_QUESTION")
                )
            }
        }
    }

    /**
     * Public so callers can track as well; does nothing while mode is null.
     */
    fun trackMonetization(
        validationSource: ExtraChanceValidation,
        attributesToTrack: ExtraChanceAttributesToTrack
    ) {
        mode?.trackMonetization(validationSource, attributesToTrack)
    }

    private fun hideLoadingAndClose() {
        // Loading is hidden before the view closes, on success and on video dismissal alike.
        view.hideLoading()
        view.close()
    }

    /**
     * Every subscription goes through here so onDestroyView can cancel it.
     */
    private fun Disposable.autoDispose() {
        subscriptions.add(this)
    }
}

/*
 * Runs a piggy-bank mini shop screen by loading the piggy bank, then its mini shop texts, then its
 * product, and handing all three to the view. The buy button then starts a billing purchase, which
 * either closes the screen or shows an error. Each Rx chain runs through onDefaultSchedulers, and
 * every subscription joins one CompositeDisposable that onViewDestroyed disposes. onViewCreated
 * must come first, because it sets the badge and tutorial flag that later tracking and navigation
 * read.
 */
package com.drabenex.piggybank.v1.presentation.minishop

import com.drabenex.piggybank.v1.core.action.GetMiniShopErrorLocalizations
import com.drabenex.piggybank.v1.core.action.GetMiniShopLocalizations
import com.drabenex.piggybank.v1.core.action.GetPiggyBank
import com.drabenex.piggybank.v1.core.action.GetProduct
import com.drabenex.piggybank.v1.core.action.Purchase
import com.drabenex.piggybank.v1.core.action.UpdateTutorialShown
import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo
import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct
import com.drabenex.piggybank.v1.core.domain.Reward
import com.drabenex.piggybank.v1.core.domain.minishop.PiggyBankMiniShopLocalizations
import com.drabenex.piggybank.v1.core.domain.tracker.BadgeType
import com.drabenex.piggybank.v1.core.domain.tracker.PiggyBankTracker
import com.drabenex.piggybank.v1.core.exception.PiggyBankCanceledPurchaseException
import com.drabenex.piggybank.v1.presentation.ViewEvent
import com.drabenex.piggybank.v1.presentation.ViewEventType
import com.drabenex.piggybank.v1.presentation.minishop.model.PurchaseProductInfo
import com.drabenex.piggybank.v1.presentation.minishop.view.MiniShopView
import com.drabenex.piggybank.v1.presentation.minishop.view.PiggyBankMiniShopInitializer
import com.drabenex.piggybank.v1.presentation.minishop.view.RewardInfo
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MiniShopPresenter(private val view: MiniShopView,
                        private val getPiggyBank: GetPiggyBank,
                        private val getMiniShopLocalizations: GetMiniShopLocalizations,
                        private val getErrorLocalizations: GetMiniShopErrorLocalizations,
                        private val piggyBankTracker: PiggyBankTracker,
                        private val getProduct: GetProduct,
                        private val billingPurchase: Purchase,
                        private val updateTutorialShown: UpdateTutorialShown,
                        private val viewEventObservable: Observable<ViewEvent>,
                        private val eventBus: EventBus) {

    /**
     * Once this is disposed in onViewDestroyed, RxJava disposes anything added to it later
     * straight away, so late callbacks cannot reach a destroyed view.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Stays null until showMiniShop succeeds, so buy presses before the load finishes, or after a
     * failed load, do nothing.
     */
    private var purchaseProductInfo: PurchaseProductInfo? = null
    private var shouldShowTutorial = false
    private var badge = BadgeType.NONE

    /**
     * Only stores the flags and starts loading; the badge is read later when the shop is shown and
     * tracked.
     */
    fun onViewCreated(badge: BadgeType = BadgeType.NONE, shouldShowTutorial: Boolean = false) {
        this.badge = badge
        this.shouldShowTutorial = shouldShowTutorial
        loadMiniShop()
    }

    fun onInfoButtonPressed() {
        // Each press adds a listener, so any later Hidden view event closes the mini shop through
        // onCloseButtonPressed.
        subscribeToCloseEvents()
        view.navigateToPiggyBankInfo()
        piggyBankTracker.trackShowInfo()
    }

    fun onCloseButtonPressed() {
        view.close()
    }

    fun onAcceptErrorButtonPressed() {
        view.close()
    }

    fun onBuyButtonPressed() {
        purchaseProductInfo?.let {
            purchaseProduct(it)
        }
    }

    fun onViewDestroyed() {
        // The tutorial-closed event is posted only when this screen was opened with the tutorial
        // flag set.
        if (shouldShowTutorial) eventBus.notify(EventBusEvent("piggy_bank_tutorial_closed"))
        subscriptions.dispose()
    }

    /**
     * The stages run one after another, and each carries the earlier results forward, first as a
     * Pair and then as a Triple. An error in any stage skips the completion callback, so
     * onLoadError hides the loading state itself.
     */
    private fun loadMiniShop(): Disposable {
        return getPiggyBank()
                .toObservable()
                .flatMap { loadLocalizations(it) }
                .flatMap { loadProduct(it) }
                .onDefaultSchedulers()
                .doOnSubscribe { view.showLoading() }
                .subscribe({ showMiniShop(it.first, it.second, it.third) }, { onLoadError() })
                { view.hideLoading() }
                .apply { subscriptions.add(this) }
    }

    private fun loadLocalizations(piggyBankInfo: PiggyBankInfo) =
            getMiniShopLocalizations(piggyBankInfo).toObservable()
                    .map { Pair(piggyBankInfo, it) }

    private fun loadProduct(pair: Pair<PiggyBankInfo, PiggyBankMiniShopLocalizations>) =
            getProduct(pair.first).toObservable().map { Triple(pair.first, pair.second, it) }

    private fun onLoadError() {
        showNotAvailableError()
        view.hideLoading()
        // The tutorial is recorded as shown even though the shop could not be displayed.
        markTutorialShown()
    }

    /**
     * The purchase button stays disabled while the purchase is in flight. It is enabled again only
     * on error, because success closes the screen.
     */
    private fun purchaseProduct(purchaseProductInfo: PurchaseProductInfo) =
            billingPurchase(purchaseProductInfo)
                    .onDefaultSchedulers()
                    .doOnSubscribe {
                        view.disablePurchaseButton()
                        view.showLoading()
                    }
                    .subscribe({ handlePurchaseSuccess(purchaseProductInfo) },
                            { handlePurchaseError(it, purchaseProductInfo) })
                    .apply { subscriptions.add(this) }

    private fun handlePurchaseError(it: Throwable, purchaseProductInfo: PurchaseProductInfo) {
        // A user-canceled purchase shows no error dialog, but it is still tracked as a purchase
        // that was not completed.
        if (!isCanceledPurchase(it)) showPurchaseError()

        trackPurchaseIntent(purchaseProductInfo, false)
        view.enablePurchaseButton()
        view.hideLoading()
    }

    private fun isCanceledPurchase(it: Throwable) = it is PiggyBankCanceledPurchaseException

    private fun handlePurchaseSuccess(purchaseProductInfo: PurchaseProductInfo) {
        view.close()
        view.hideLoading()

        trackPurchaseIntent(purchaseProductInfo, true)
    }

    private fun trackPurchaseIntent(purchaseProductInfo: PurchaseProductInfo, purchaseCompleted: Boolean) {
        // Rewards are reported as the names of their types, together with the progress and the
        // product id captured when the shop loaded.
        piggyBankTracker.trackPurchaseIntent(purchaseProductInfo.progress, purchaseProductInfo.productId, purchaseCompleted, purchaseProductInfo.rewards.map { it.type.name })
    }

    private fun markTutorialShown() {
        // Nothing is done with the result; the call only persists that the tutorial was shown.
        updateTutorialShown()
                .onDefaultSchedulers()
                .subscribe()
                .apply { subscriptions.add(this) }
    }

    private fun showMiniShop(info: PiggyBankInfo,
                             localizations: PiggyBankMiniShopLocalizations,
                             product: PiggyBankProduct) {
        // Keeps the current rewards, not the maximum rewards, along with the progress for later
        // purchase tracking.
        purchaseProductInfo = PurchaseProductInfo(product.id, info.currentRewards, info.progress)

        // The view gets both the current and the maximum reward lists, so it can show what is
        // earned now against what the full piggy bank gives.
        view.init(PiggyBankMiniShopInitializer(localizations.title,
                localizations.subTitle,
                localizations.rewardTitle,
                info.progress,
                info.currentRewards.toRewardInfos(),
                info.maxRewards.toRewardInfos(),
                info.isFull,
                product.price))

        piggyBankTracker.trackShowMiniShop(badge)
        // This runs only after the view has been initialized, so the tutorial opens over a
        // populated shop.
        navigateToTutorialIfNeeded()
    }

    private fun showNotAvailableError() {
        // Fetches the same error texts as showPurchaseError; the two differ only in which view
        // method receives them.
        getErrorLocalizations()
                .onDefaultSchedulers()
                .subscribe { view.showPiggyBankNotAvailableError(it) }
                .apply { subscriptions.add(this) }
    }

    private fun showPurchaseError() {
        getErrorLocalizations()
                .onDefaultSchedulers()
                .subscribe { view.showPiggyBankPurchaseError(it) }
                .apply { subscriptions.add(this) }
    }

    private fun subscribeToCloseEvents(): Disposable {
        return viewEventObservable
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.type == ViewEventType.Hidden }
                .subscribe { onCloseButtonPressed() }
                .apply {
                    subscriptions.add(this)
                }
    }

    private fun navigateToTutorialIfNeeded() {
        if (shouldShowTutorial) {
            view.navigateToPiggyBankInfo()
            markTutorialShown()
        }
    }

    /**
     * Copies only the type and amount of each reward into the view model.
     */
    private fun List<Reward>.toRewardInfos() =
            this.map { RewardInfo(it.type, it.amount) }
}

/*
 * Drives the piggy bank mini shop screen: on view creation it fetches the piggy bank, then its
 * localizations, then its store product, and hands the combined data to the view. A buy press runs
 * the billing purchase with the product info saved during that load, and reports the outcome to
 * the view and the tracker; on success it also posts to the event bus. Every Rx subscription goes
 * into one CompositeDisposable that onViewDestroyed disposes, so onViewCreated must run before the
 * button handlers do anything. The badge and tutorial flag passed at creation are kept for
 * tracking and for the tutorial.
 */
package com.drabenex.piggybank.presentation.minishop

import com.drabenex.piggybank.core.action.GetMiniShopErrorLocalizations
import com.drabenex.piggybank.core.action.GetMiniShopLocalizations
import com.drabenex.piggybank.core.action.GetPiggyBank
import com.drabenex.piggybank.core.action.GetProduct
import com.drabenex.piggybank.core.action.Purchase
import com.drabenex.piggybank.core.action.UpdateTutorialShown
import com.drabenex.piggybank.core.domain.PiggyBankInfo
import com.drabenex.piggybank.core.domain.PiggyBankProduct
import com.drabenex.piggybank.core.domain.Reward
import com.drabenex.piggybank.core.domain.minishop.PiggyBankMiniShopLocalizations
import com.drabenex.piggybank.core.domain.tracker.BadgeType
import com.drabenex.piggybank.core.domain.tracker.PiggyBankTracker
import com.drabenex.piggybank.core.exception.PiggyBankCanceledPurchaseException
import com.drabenex.piggybank.presentation.ViewEvent
import com.drabenex.piggybank.presentation.ViewEventType
import com.drabenex.piggybank.presentation.minishop.model.PurchaseProductInfo
import com.drabenex.piggybank.presentation.minishop.view.MiniShopView
import com.drabenex.piggybank.presentation.minishop.view.PiggyBankMiniShopInitializer
import com.drabenex.piggybank.presentation.minishop.view.RewardInfo
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MiniShopPresenter(
    private val view: MiniShopView,
    private val getPiggyBank: GetPiggyBank,
    private val getMiniShopLocalizations: GetMiniShopLocalizations,
    private val getErrorLocalizations: GetMiniShopErrorLocalizations,
    private val piggyBankTracker: PiggyBankTracker,
    private val getProduct: GetProduct,
    private val billingPurchase: Purchase,
    private val updateTutorialShown: UpdateTutorialShown,
    private val viewEventObservable: Observable<ViewEvent>,
    private val eventBus: EventBus
) {

    /**
     * Stays null until a load succeeds and showMiniShop fills it; onBuyButtonPressed skips
     * purchasing while it is null, so a buy press before loading ends or after a load error does
     * nothing.
     */
    private var purchaseProductInfo: PurchaseProductInfo? = null

    /**
     * Set in onViewCreated. It decides whether the info screen opens right after the shop is
     * shown, and whether onViewDestroyed sends the tutorial-closed event.
     */
    private var shouldShowTutorial: Boolean = false
    private val subscriptions = CompositeDisposable()
    /**
     * Passed to trackShowMiniShop each time the shop is shown.
     */
    private var badge: BadgeType = BadgeType.NONE

    private fun isCanceledPurchase(throwable: Throwable): Boolean {
        return throwable is PiggyBankCanceledPurchaseException
    }

    private fun getLocalizationsFor(piggyBank: PiggyBankInfo): Observable<PiggyBankMiniShopLocalizations> {
        return getMiniShopLocalizations(piggyBank).toObservable()
    }

    private fun getProduct(infoToLocalizations: Pair<PiggyBankInfo, PiggyBankMiniShopLocalizations>): Observable<PiggyBankProduct> {
        val piggyBankInfo = infoToLocalizations.first
        return getProduct(piggyBankInfo).toObservable()
    }

    /**
     * Runs the three calls in sequence, and each flatMap result selector carries the earlier
     * values forward, so the subscriber receives one Triple of piggy bank, localizations and
     * product. An error at any step goes to onLoadError instead.
     */
    private fun loadPiggyBank(): Disposable {
        return getPiggyBank()
            .toObservable()
            .flatMap(::getLocalizationsFor) { piggyBank, localizations -> piggyBank to localizations }
            .flatMap(::getProduct) { (piggyBank, localizations), product -> Triple(piggyBank, localizations, product) }
            .onDefaultSchedulers()
            .doOnSubscribe { view.showLoading() }
            .subscribe({ (piggyBank, localizations, product) ->
                showMiniShop(piggyBank, localizations, product)
            }, {
                // The completion callback does not run after an error, so onLoadError hides the
                // loading itself. It also marks the tutorial as shown even though the shop never
                // opened.
                onLoadError()
            }, {
                view.hideLoading()
            }).also { subscriptions.add(it) }
    }

    private fun onPurchaseError(throwable: Throwable, purchaseProductInfo: PurchaseProductInfo) {
        // A canceled purchase shows no error dialog, but it is still tracked as not purchased and
        // the button is enabled again.
        if (!isCanceledPurchase(throwable)) {
            showPurchaseError()
        }
        trackPurchase(purchaseProductInfo, isPurchased = false)
        view.enablePurchaseButton()
        view.hideLoading()
    }

    private fun onLoadError() {
        showNotAvailableError()
        view.hideLoading()
        markTutorialShown()
    }

    private fun showMiniShop(piggyBankInfo: PiggyBankInfo,
                             localizations: PiggyBankMiniShopLocalizations,
                             piggyBankProduct: PiggyBankProduct) {
        // Keeps only what purchase and trackPurchase need: the product id, plus the rewards and
        // progress as they were at load time.
        purchaseProductInfo = PurchaseProductInfo(
            productId = piggyBankProduct.id,
            rewards = piggyBankInfo.currentRewards,
            progress = piggyBankInfo.progress
        )

        view.init(
            PiggyBankMiniShopInitializer(
                title = localizations.title,
                subTitle = localizations.subTitle,
                rewardTitle = localizations.rewardTitle,
                progress = piggyBankInfo.progress,
                currentRewards = piggyBankInfo.currentRewards.toRewardInfos(),
                maxRewards = piggyBankInfo.maxRewards.toRewardInfos(),
                showFullImage = piggyBankInfo.isFull(),
                price = piggyBankProduct.price
            )
        )

        piggyBankTracker.trackShowMiniShop(badge)

        // Runs after view.init, so the tutorial check happens only once the shop content has been
        // set.
        showTutorialIfNeeded()
    }

    fun onAcceptErrorButtonPressed() {
        view.close()
    }

    fun onBuyButtonPressed() {
        purchaseProductInfo?.let {
            purchase(it)
        }
    }

    private fun onPurchaseSuccess(purchaseProductInfo: PurchaseProductInfo) {
        view.close()
        view.hideLoading()
        trackPurchase(purchaseProductInfo, isPurchased = true)
        // Sent after tracking, so listeners are told of the purchase only on the success path.
        eventBus.notify(
            EventBusEvent("piggy_bank_purchased")
        )
    }

    /**
     * The button is disabled and loading is shown on subscribe. Only the error path enables the
     * button again, because on success the view is closed instead.
     */
    private fun purchase(productInfo: PurchaseProductInfo): Disposable {
        return billingPurchase(productInfo)
            .onDefaultSchedulers()
            .doOnSubscribe {
                view.disablePurchaseButton()
                view.showLoading()
            }
            .subscribe({
                onPurchaseSuccess(productInfo)
            }, {
                onPurchaseError(it, productInfo)
            })
            .also {
                subscriptions.add(it)
            }
    }

    fun onCloseButtonPressed() {
        view.close()
    }

    fun onInfoButtonPressed() {
        // Subscribes before navigating so that a Hidden view event while the info screen is up
        // closes the mini shop. Each press adds one more subscription, and each one lasts until
        // onViewDestroyed.
        observeCloseEvents()
        view.navigateToPiggyBankInfo()
        piggyBankTracker.trackShowInfo()
    }

    fun onViewCreated(badge: BadgeType = BadgeType.NONE, shouldShowTutorial: Boolean = false) {
        this.badge = badge
        this.shouldShowTutorial = shouldShowTutorial
        loadPiggyBank()
    }

    fun onViewDestroyed() {
        // The event goes out whenever the tutorial was requested, whether or not loading
        // succeeded.
        if (shouldShowTutorial) {
            eventBus.notify(EventBusEvent("piggy_bank_tutorial_closed"))
        }

        // Cancels any pending load, purchase, error-localization fetch and close-event
        // observation.
        subscriptions.dispose()
    }

    private fun markTutorialShown() {
        // subscribe is called with no callbacks, so the completion value is not used.
        updateTutorialShown()
            .onDefaultSchedulers()
            .subscribe()
            .also { subscriptions.add(it) }
    }

    private fun showNotAvailableError() {
        // Loads the same error localizations as showPurchaseError; only the view method that shows
        // them differs.
        getErrorLocalizations()
            .onDefaultSchedulers()
            .subscribe {
                view.showPiggyBankNotAvailableError(it)
            }
            .also {
                subscriptions.add(it)
            }
    }

    private fun showPurchaseError() {
        getErrorLocalizations()
            .onDefaultSchedulers()
            .subscribe {
                view.showPiggyBankPurchaseError(it)
            }
            .also {
                subscriptions.add(it)
            }
    }

    private fun observeCloseEvents() {
        viewEventObservable
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.type == ViewEventType.Hidden }
            .subscribe {
                onCloseButtonPressed()
            }.also { subscriptions.add(it) }
    }

    private fun List<Reward>.toRewardInfos(): List<RewardInfo> {
        return map {
            RewardInfo(
                type = it.type,
                amount = it.amount
            )
        }
    }

    private fun trackPurchase(purchaseProductInfo: PurchaseProductInfo, isPurchased: Boolean) {
        // Rewards are reduced to their type enum names in list order; for example, two rewards
        // give a list of two names.
        piggyBankTracker.trackPurchaseIntent(
            purchaseProductInfo.progress,
            purchaseProductInfo.productId,
            isPurchased,
            purchaseProductInfo.rewards.map { reward -> reward.type.name }
        )
    }

    private fun showTutorialIfNeeded() {
        // markTutorialShown runs only here and in onLoadError, so the tutorial is marked whether
        // the shop loads or fails.
        if (shouldShowTutorial) {
            view.navigateToPiggyBankInfo()
            markTutorialShown()
        }
    }

}

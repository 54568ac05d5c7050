/*
 * Drives a piggy bank mini-shop screen: it loads the piggy bank, then its localized texts, then
 * its product, and passes the combined result to the view, or shows a localized error if any step
 * fails. Work runs on the io scheduler and results arrive on the Android main thread. Every
 * subscription goes into one CompositeDisposable, which onViewDestroyed disposes. The product id,
 * rewards and progress from the last load are cached, so the buy button does nothing until the
 * shop has been shown once.
 */
package com.drabenex.piggybank.v1.presentation.minishop

import com.drabenex.piggybank.v1.core.action.GetMiniShopErrorLocalizations
import com.drabenex.piggybank.v1.core.action.GetPiggyBank
import com.drabenex.piggybank.v1.core.action.GetPiggyBankMiniShopLocalizations
import com.drabenex.piggybank.v1.core.action.GetPiggyBankProduct
import com.drabenex.piggybank.v1.core.action.PurchasePiggyBankProduct
import com.drabenex.piggybank.v1.core.action.UpdatePiggyBankTutorialShown
import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo
import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct
import com.drabenex.piggybank.v1.core.domain.Reward
import com.drabenex.piggybank.v1.core.domain.minishop.PiggyBankMiniShopLocalizations
import com.drabenex.piggybank.v1.core.domain.tracker.BadgeType
import com.drabenex.piggybank.v1.core.domain.tracker.PiggyBankTracker
import com.drabenex.piggybank.v1.core.exception.PiggyBankCanceledPurchaseException
import com.drabenex.piggybank.v1.presentation.minishop.model.PurchaseProductInfo
import com.drabenex.piggybank.v1.presentation.minishop.view.MiniShopView
import com.drabenex.piggybank.v1.presentation.minishop.view.PiggyBankMiniShopInitializer
import com.drabenex.piggybank.v1.presentation.minishop.view.RewardInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PiggyBankMiniShopPresenter(
    private val view: MiniShopView,
    private val getPiggyBank: GetPiggyBank,
    private val getMiniShopLocalizations: GetPiggyBankMiniShopLocalizations,
    private val getErrorLocalizations: GetMiniShopErrorLocalizations,
    private val piggyBankTracker: PiggyBankTracker,
    private val getPiggyBankProduct: GetPiggyBankProduct,
    private val purchasePiggyBankProduct: PurchasePiggyBankProduct,
    private val updatePiggyBankTutorialShown: UpdatePiggyBankTutorialShown
) {

    /**
     * Once disposed in onViewDestroyed, anything added later is disposed at once, so the presenter
     * cannot be restarted.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null until showMiniShop runs; onBuyButtonPressed returns early while it is null.
     */
    private var purchaseProductInfo: PurchaseProductInfo? = null
    /**
     * Set by onViewCreated and reported with the show-mini-shop tracking event.
     */
    private var badge: BadgeType = BadgeType.NONE
    /**
     * When true, showMiniShop opens the info screen right after the shop is initialised.
     */
    private var navigateToInfo = false

    fun onViewCreated(badge: BadgeType = BadgeType.NONE, navigateToInfo: Boolean = false) {
        this.badge = badge
        this.navigateToInfo = navigateToInfo
        disposables.add(subscribeToPiggyBank())
    }

    /**
     * Each flatMap uses a result selector so earlier values are kept: info becomes (info,
     * localizations), then (info, localizations, product). Any error in the chain goes to
     * onLoadError, which skips the completion handler, so loading is hidden there instead.
     */
    private fun subscribeToPiggyBank(): Disposable =
        getPiggyBank()
            .toObservable()
            .flatMap(::getLocalizationsFor) { piggyBankInfo, localizations ->
                Pair(
                    piggyBankInfo,
                    localizations
                )
            }.flatMap(::getProduct) { pair, product ->
                Triple(
                    pair.first,
                    pair.second,
                    product
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading() }
            .subscribe({
                this.showMiniShop(it.first, it.second, it.third)
            }, {
                this.onLoadError()
            }, {
                // Runs only when the chain completes without error, after showMiniShop has run for
                // each emitted piggy bank.
                view.hideLoading()
            })

    private fun getLocalizationsFor(info: PiggyBankInfo): Observable<PiggyBankMiniShopLocalizations> =
        getMiniShopLocalizations(info).toObservable()

    /**
     * The localizations in the pair are ignored; only the piggy bank info selects the product.
     */
    private fun getProduct(pair: Pair<PiggyBankInfo, PiggyBankMiniShopLocalizations>): Observable<PiggyBankProduct> =
        getPiggyBankProduct(pair.first).toObservable()

    /**
     * A failed load also marks the tutorial as shown, the same as the auto-navigation path.
     */
    internal fun onLoadError() {
        disposables.add(showErrorLocalizations())
        view.hideLoading()
        updateTutorialShown()
    }

    private fun showErrorLocalizations(): Disposable =
        getErrorLocalizations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.showPiggyBankNotAvailableError(it)
            }

    internal fun showMiniShop(
        info: PiggyBankInfo,
        localizations: PiggyBankMiniShopLocalizations,
        product: PiggyBankProduct
    ) {
        // Cached before view.init so that a buy tap after the screen is ready has a product id,
        // rewards and progress to use.
        purchaseProductInfo = PurchaseProductInfo(product.id, info.currentRewards, info.progress)
        view.init(
            PiggyBankMiniShopInitializer(
                title = localizations.title,
                subTitle = localizations.subTitle,
                rewardTitle = localizations.rewardTitle,
                progress = info.progress,
                currentRewards = info.currentRewards.toRewardInfos(),
                maxRewards = info.maxRewards.toRewardInfos(),
                showFullImage = info.isFull,
                price = product.price
            )
        )
        piggyBankTracker.trackShowMiniShop(badge)
        // Tracking happens first, so the show event is recorded even when the screen moves
        // straight on to the info view.
        navigateToInfoIfRequested()
    }

    private fun navigateToInfoIfRequested() {
        if (navigateToInfo) {
            view.navigateToPiggyBankInfo()
            // Only this automatic navigation marks the tutorial as shown; onInfoButtonPressed does
            // not.
            updateTutorialShown()
        }
    }

    private fun updateTutorialShown() {
        disposables.add(
            updatePiggyBankTutorialShown()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }


    private fun List<Reward>.toRewardInfos() = map { RewardInfo(it.type, it.amount) }

    fun onViewDestroyed() {
        disposables.dispose()
    }

    fun onCloseButtonPressed() {
        view.close()
    }

    fun onInfoButtonPressed() {
        view.navigateToPiggyBankInfo()
        piggyBankTracker.trackShowInfo()
    }

    fun onBuyButtonPressed() {
        // Handlers below use this local copy, so they report the product that was bought even if a
        // later load replaces the field.
        val productInfo = purchaseProductInfo ?: return
        disposables.add(purchasePiggyBankProduct(productInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.disablePurchaseButton() }
            .subscribe({
                this.onPurchaseSuccess(productInfo)
            }, {
                this.handlePurchaseError(it, productInfo)
            })
        )
    }

    fun onAcceptErrorButtonPressed() {
        view.close()
    }

    private fun handlePurchaseError(it: Throwable, purchaseProductInfo: PurchaseProductInfo) {
        // A canceled purchase shows no error message but is still tracked as unsuccessful and
        // re-enables the button.
        if (!it.isCanceledPurchase()) {
            disposables.add(showPurchaseErrorLocalizations())
        }
        // Failures are tracked right away, without waiting for the error texts to load.
        trackPurchase(purchaseProductInfo, false)
        view.enablePurchaseButton()
    }

    private fun Throwable.isCanceledPurchase(): Boolean =
        this is PiggyBankCanceledPurchaseException

    private fun showPurchaseErrorLocalizations(): Disposable =
        getErrorLocalizations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.showPiggyBankPurchaseError(it)
            }

    private fun onPurchaseSuccess(purchaseProductInfo: PurchaseProductInfo) {
        // The screen closes before the successful purchase is tracked.
        view.close()
        trackPurchase(purchaseProductInfo, true)
    }

    private fun trackPurchase(purchaseProductInfo: PurchaseProductInfo, success: Boolean) {
        piggyBankTracker.trackPurchaseIntent(
            purchaseProductInfo.progress,
            purchaseProductInfo.productId,
            success,
            purchaseProductInfo.rewards.map { it.type.name }
        )
    }

}

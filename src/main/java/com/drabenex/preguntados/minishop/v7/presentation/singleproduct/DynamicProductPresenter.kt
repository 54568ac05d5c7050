/*
 * Runs the logic behind the single-product mini-shop view. onViewCreated keeps the view data,
 * builds PurchaseInfo from it and asks the view to show it. A purchase runs the Purchase action on
 * the io scheduler and delivers its result on the main thread. The purchase button is disabled
 * when the purchase starts and enabled again only if it fails. Show and close events go to the
 * Tracker, with toggles deciding whether the close event and more deals apply. onViewCreated must
 * run first, since minishop is lateinit and purchaseInfo stays null until then.
 */
package com.drabenex.preguntados.minishop.v7.presentation.singleproduct

import com.drabenex.preguntados.minishop.module.core.service.MiniShopTogglesService
import com.drabenex.preguntados.minishop.v7.core.action.Purchase
import com.drabenex.preguntados.minishop.v7.core.action.ShowMoreDeals
import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v7.presentation.model.SingleProductMinishopViewData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class DynamicProductPresenter(
    private val view: MiniShopView,
    private val purchase: Purchase,
    private val showMoreDeals: ShowMoreDeals,
    private val tracker: Tracker,
    private val toggles: MiniShopTogglesService
) {

    /**
     * Disposed in onViewDestroyed. A disposed CompositeDisposable immediately disposes anything
     * added to it later.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * onMinishopLoaded, closeMinishopPressed and showMoreDealsButtonPressed throw
     * UninitializedPropertyAccessException if they are called before onViewCreated sets this.
     */
    private lateinit var minishop: SingleProductMinishopViewData
    private var purchaseInfo: PurchaseInfo? = null

    fun isCanceledPurchase(it: Throwable): Boolean {
        return it is MiniShopCanceledPurchaseException
    }

    fun storePurchaseInfo(item: SingleProductMinishopViewData) {
        purchaseInfo = PurchaseInfo(
            item.productId,
            item.toPurchaseItems(),
            item.normalizedPrice,
            item.remainingTime,
            item.trigger,
            item.segment,
            item.referral,
            item.type
        )
    }

    fun closeMinishopPressed() {
        val viewData = minishop
        if (toggles.isCloseMinishopEventEnabled()) {
            tracker.trackCloseMinishop(viewData.segment, viewData.trigger)
        }
    }

    /**
     * The button is enabled again on every failure, but the error dialog is skipped when the user
     * canceled the purchase.
     */
    fun onPurchaseError(it: Throwable) {
        view.enablePurchaseButton()
        if (!isCanceledPurchase(it)) {
            view.showPurchaseError()
        }
    }

    fun onPurchaseSuccess() {
        view.showPurchaseSuccess()
    }

    fun enableMoreDeals() {
        if (toggles.isMinishopMoreDealsEnabled()) {
            view.enableMoreDealsButton()
        }
    }

    /**
     * A null result is still wrapped in a TrackAssetsEvent and sent to the tracker.
     */
    fun onMinishopLoaded(result: AssetResult? = null) {
        val trackAssetsEvent = TrackAssetsEvent(result)

        tracker.trackShowMiniShop(
            minishop.segment,
            minishop.trigger,
            minishop.referral,
            trackAssetsEvent
        )

        enableMoreDeals()
    }

    fun onViewCreated(viewData: SingleProductMinishopViewData) {
        // Both fields are set before showInfo because the view calls onMinishopLoaded
        // synchronously from showInfo, and that reads minishop.
        storePurchaseInfo(viewData)
        minishop = viewData
        view.showInfo(viewData)
    }

    fun onViewDestroyed() {
        subscriptions.dispose()
    }

    /**
     * doOnSubscribe disables the button at subscription time. After a success the button stays
     * disabled, and the success dialog's callback dismisses the fragment.
     */
    fun purchaseButtonPressed() {
        purchaseInfo?.let {
            val disposable = purchase(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.disablePurchaseButton() }
                .subscribe({ onPurchaseSuccess() }, { onPurchaseError(it) })

            disposable.addTo(subscriptions)
        }
    }

    /**
     * Copies amount, type, description and asset from each product item, keeping the list order.
     */
    fun SingleProductMinishopViewData.toPurchaseItems(): List<Item> =
        productItems.map { Item(it.amount, it.type, it.description, it.asset) }

    fun showMoreDealsButtonPressed() {
        showMoreDeals(minishop.segment, minishop.trigger)
    }
}

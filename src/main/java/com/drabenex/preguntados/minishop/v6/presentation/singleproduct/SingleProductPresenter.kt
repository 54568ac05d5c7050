/*
 * Drives the single-product minishop dialog. When the view is created, it turns the shown item
 * into purchase data, displays the item and tracks the impression. A purchase tap runs the
 * Purchase action on the IO scheduler and disables the button on subscribe. Success or error is
 * then reported on the main thread. Subscriptions are collected and disposed when the view is
 * destroyed.
 */
package com.drabenex.preguntados.minishop.v6.presentation.singleproduct

import com.drabenex.preguntados.minishop.v6.core.action.Purchase
import com.drabenex.preguntados.minishop.v6.core.domain.Item
import com.drabenex.preguntados.minishop.v6.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v6.presentation.model.SingleProductMinishopItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SingleProductPresenter(
    private val view: MiniShopView,
    private val purchase: Purchase,
    private val tracker: Tracker
) {

    /**
     * Stays null until onViewCreated, so a tap before that does nothing.
     */
    private var purchaseInfo: PurchaseInfo? = null
    /**
     * Once disposed in onViewDestroyed, it disposes anything added later, so the presenter cannot
     * be reused after the view is destroyed.
     */
    private val subscriptions = CompositeDisposable()

    fun onViewCreated(itemView: SingleProductMinishopItem) {
        updatePurchaseInfo(itemView)
        view.showInfo(itemView)
        tracker.trackShowMiniShop(itemView.segment, itemView.trigger)
    }

    fun onViewDestroyed() {
        subscriptions.dispose()
    }

    fun purchaseButtonPressed() {
        purchaseInfo?.let {
            val subscription = purchase(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.disablePurchaseButton() }
                .subscribe({ onPurchaseSuccess() }, { error -> onPurchaseError(error) })

            subscription.addTo(subscriptions)
        }
    }

    /**
     * Keeps only the amount and type of each product view, in the same order.
     */
    private fun toItems(productItems: List<ProductItemView>): List<Item> =
        productItems.map { Item(it.amount, it.type) }

    private fun updatePurchaseInfo(item: SingleProductMinishopItem) {
        purchaseInfo = PurchaseInfo(
            item.productId,
            toItems(item.productItems),
            item.normalizedPrice,
            item.remainingTime,
            item.trigger,
            item.segment)
    }

    private fun onPurchaseSuccess() {
        view.showPurchaseSuccess()
    }

    /**
     * Any failure re-enables the button, but a purchase the user cancelled shows no error alert.
     */
    private fun onPurchaseError(error: Throwable) {
        view.enablePurchaseButton()
        if (!isCanceledPurchase(error)) {
            view.showPurchaseError()
        }
    }

    private fun isCanceledPurchase(error: Throwable): Boolean =
        error is MiniShopCanceledPurchaseException
}

/*
 * Drives the single-product mini shop. When the view is created, it turns the item into a
 * PurchaseInfo, asks the view to display the item and tracks the display. A press runs the
 * Purchase action on that stored info, disables the button while the purchase runs and re-enables
 * it on failure, then reports the outcome to the view. Subscriptions are collected so
 * onViewDestroyed can cancel them.
 */
package com.drabenex.preguntados.minishop.v2.presentation.singleproduct

import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v2.core.action.Purchase
import com.drabenex.preguntados.minishop.v2.core.domain.Item
import com.drabenex.preguntados.minishop.v2.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v2.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v2.presentation.model.SingleProductMinishopItem
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class SingleProductMinishopPresenter(
    private val view: MiniShopView,
    private val purchase: Purchase,
    private val tracker: Tracker,
) {

    private val subscriptions = CompositeDisposable()
    /**
     * Null until onViewCreated, so a press before that does nothing.
     */
    private var purchaseInfo: PurchaseInfo? = null

    /**
     * Maps each product item to a domain Item, keeping only amount and type.
     */
    private fun SingleProductMinishopItem.toItems() = productItems.map {
        Item(it.amount, it.type)
    }

    private fun updatePurchaseInfo(itemView: SingleProductMinishopItem) {
        purchaseInfo = PurchaseInfo(
            itemView.productId,
            itemView.toItems(),
            itemView.normalizedPrice,
            itemView.remainingTime,
            itemView.trigger,
            itemView.segment
        )

    }

    fun onViewCreated(itemView: SingleProductMinishopItem) {
        updatePurchaseInfo(itemView)
        view.showInfo(itemView)
        tracker.trackShowMiniShop(itemView.segment, itemView.trigger)
    }

    fun onViewDestroyed() {
        subscriptions.clear()
    }

    fun purchaseButtonPressed() {
        // Each press starts a new subscription; disabling the button when the subscription starts
        // guards against further presses until failure re-enables it.
        purchaseInfo?.let {
            purchase(it).onDefaultSchedulers()
                .doOnSubscribe {
                    view.disablePurchaseButton()
                }.subscribe(
                    { onPurchaseSuccess() },
                    { onPurchaseFail(it) }
                ).addTo(subscriptions)
        }
    }

    private fun onPurchaseFail(throwable: Throwable) {
        view.enablePurchaseButton()
        // A canceled purchase re-enables the button without showing an error alert.
        if (!isCanceledPurchase(throwable))
            view.showPurchaseError()
    }

    private fun onPurchaseSuccess() {
        view.showPurchaseSuccess()
    }

    private fun isCanceledPurchase(it: Throwable) =
        it is MiniShopCanceledPurchaseException
}

/*
 * Turns the displayed item into a PurchaseInfo once, when the view is created, shows it and tracks
 * the display. A button press runs the purchase on the io scheduler and delivers the result on the
 * main thread. The button is disabled at subscription and re-enabled only on error, and a
 * user-canceled purchase re-enables it without an error alert. Subscriptions live in one
 * CompositeDisposable that onViewDestroyed clears.
 */
package com.drabenex.preguntados.minishop.presentation.singleproduct

import com.drabenex.preguntados.minishop.core.action.Purchase
import com.drabenex.preguntados.minishop.core.domain.Item
import com.drabenex.preguntados.minishop.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.presentation.model.SingleProductMinishopItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SingleProductMinishopPresenter(
    private val view: MiniShopView,
    private val purchase: Purchase,
    private val tracker: Tracker
) {

    /**
     * Stays null until onViewCreated; a press before that does nothing.
     */
    private var purchaseInfo: PurchaseInfo? = null
    private val subscriptions = CompositeDisposable()

    fun onViewCreated(itemView: SingleProductMinishopItem) {
        createPurchaseInfo(itemView)
        view.showInfo(itemView)
        tracker.trackShowMiniShop(itemView.segment, itemView.trigger)
    }

    fun onViewDestroyed() {
        subscriptions.clear()
    }

    fun purchaseButtonPressed() {
        purchaseInfo?.let {
            purchase(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.disablePurchaseButton() }
                .subscribe (
                    { onPurchaseSuccess() },
                    { onPurchaseError(it) }
                ).addTo(subscriptions)
        }
    }

    private fun createPurchaseInfo(itemView: SingleProductMinishopItem) {
        // The price passed is normalizedPrice, not the localized display string.
        purchaseInfo = PurchaseInfo(
            itemView.productId,
            toItems(itemView),
            itemView.normalizedPrice,
            itemView.remainingTime,
            itemView.trigger,
            itemView.segment
        )
    }

    private fun toItems(itemView: SingleProductMinishopItem) =
        itemView.productItems.map { Item(it.amount, it.type) }

    private fun onPurchaseSuccess() {
        // The button stays disabled after success; the success alert's OK then dismisses the view.
        view.showPurchaseSuccess()
    }

    private fun onPurchaseError(throwable: Throwable) {
        view.enablePurchaseButton()
        // A MiniShopCanceledPurchaseException only re-enables the button and shows no error alert.
        if (!throwable.isCanceledPurchase()) {
            view.showPurchaseError()
        }
    }

    private fun Throwable.isCanceledPurchase() = this is MiniShopCanceledPurchaseException
}

/*
 * Connects the single-product view to the purchase action and the tracker. onViewCreated keeps a
 * PurchaseInfo built from the shown item, displays the item and records the impression. A later
 * button press runs the purchase on the IO scheduler and delivers the result on the main thread.
 * The button is disabled while the purchase runs and enabled again on failure, and a canceled
 * purchase shows no error. onViewDestroyed disposes every pending purchase.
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

internal class SingleProductPresenter(
    private val view: MiniShopView,
    private val purchase: Purchase,
    private val tracker: Tracker
) {
    private val subscriptions = CompositeDisposable()
    /**
     * Null until onViewCreated runs, so a button press before then does nothing.
     */
    private var purchaseInfo: PurchaseInfo? = null

    private fun isCanceledPurchase(error: Throwable): Boolean = error is MiniShopCanceledPurchaseException

    private fun toPurchaseItems(item: SingleProductMinishopItem) =
        item.productItems.map { Item(it.amount, it.type) }

    private fun storePurchaseInfo(item: SingleProductMinishopItem) {
        purchaseInfo = PurchaseInfo(
            item.productId,
            toPurchaseItems(item),
            item.normalizedPrice,
            item.remainingTime,
            item.trigger,
            item.segment
        )
    }

    private fun handlePurchaseError(it: Throwable) {
        // Re-enabled for every error, including a user cancellation, so the user can try again.
        view.enablePurchaseButton()
        if (!isCanceledPurchase(it)) {
            view.showPurchaseError()
        }
    }

    private fun onPurchaseSuccess() {
        // The purchase button stays disabled after a success.
        view.showPurchaseSuccess()
    }

    fun onViewCreated(itemView: SingleProductMinishopItem) {
        storePurchaseInfo(itemView)
        view.showInfo(itemView)
        tracker.trackShowMiniShop(itemView.segment, itemView.trigger)
    }

    fun purchaseButtonPressed() {
        // Uses the stored PurchaseInfo rather than the current view state, so what is bought is
        // exactly what was shown when the view was created.
        purchaseInfo?.let { purchaseInfo ->
            purchase(purchaseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.disablePurchaseButton() }
                .subscribe({
                    onPurchaseSuccess()
                }, {
                    handlePurchaseError(it)
                })
                .addTo(subscriptions)
        }
    }

    /**
     * After dispose, a CompositeDisposable disposes anything added later at once, so a press after
     * this point never delivers a result.
     */
    fun onViewDestroyed() = subscriptions.dispose()
}

/*
 * Keeps the offer shown by the dialog, turns it into PurchaseInfo and runs the purchase on an IO
 * thread, delivering the result on the main thread. onViewCreated must come first: it sets the
 * minishop that onMinishopLoaded reads and the purchaseInfo that purchaseButtonPressed needs. The
 * purchase subscription is collected so that onViewDestroyed can cancel it.
 */
package com.drabenex.preguntados.minishop.v6.presentation.singleproduct

import com.drabenex.preguntados.minishop.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v6.core.action.Purchase
import com.drabenex.preguntados.minishop.v6.core.domain.Item
import com.drabenex.preguntados.minishop.v6.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v6.presentation.model.SingleProductMinishopItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class DynamicProductPresenter(
    private val view: MiniShopView,
    private val purchase: Purchase,
    private val tracker: Tracker
) {
    private lateinit var minishop: SingleProductMinishopItem
    private val subscriptions = CompositeDisposable()
    private var purchaseInfo: PurchaseInfo? = null

    fun onViewCreated(itemView: SingleProductMinishopItem) {
        updatePurchaseInfo(itemView)
        // minishop is set before showInfo because showInfo synchronously leads the view to call
        // onMinishopLoaded, which reads it.
        minishop = itemView
        view.showInfo(itemView)
    }

    fun onViewDestroyed() {
        // clear() disposes the pending purchase but leaves the container usable for later
        // subscriptions.
        subscriptions.clear()
    }

    fun onMinishopLoaded(assetResult: AssetResult? = null) {
        tracker.trackShowMiniShop(
            segment = minishop.segment,
            trigger = minishop.trigger,
            trackAssetsEvent = TrackAssetsEvent(assetResult)
        )
    }

    fun purchaseButtonPressed() {
        // Before onViewCreated, purchaseInfo is null and a press does nothing.
        purchaseInfo?.let {
            purchase(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.disablePurchaseButton() }
                .subscribe(
                    { notifyPurchaseSuccess() },
                    { handlePurchaseError(it) }
                ).addTo(subscriptions)
        }
    }

    private fun updatePurchaseInfo(viewItem: SingleProductMinishopItem) {
        purchaseInfo = PurchaseInfo(
            productId = viewItem.productId,
            items = buildItems(viewItem),
            price = viewItem.normalizedPrice,
            remainingTime = viewItem.remainingTime,
            trigger = viewItem.trigger,
            segment = viewItem.segment
        )
    }

    private fun buildItems(viewItem: SingleProductMinishopItem): List<Item> = viewItem.productItems.map {
        Item(it.amount, it.type)
    }

    private fun notifyPurchaseSuccess() {
        view.showPurchaseSuccess()
    }

    private fun handlePurchaseError(error: Throwable) {
        view.enablePurchaseButton()
        // A canceled purchase enables the button again but shows no error dialog.
        if (!isCanceledPurchase(error)) {
            view.showPurchaseError()
        }
    }

    private fun isCanceledPurchase(error: Throwable): Boolean {
        return error is MiniShopCanceledPurchaseException
    }
}

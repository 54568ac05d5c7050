/*
 * Runs a purchase for a pressed product and reports progress through LiveData. A button press
 * builds a PurchaseInfo from the item and the minishop data, then runs the purchase on the io
 * scheduler. Loading is shown when the subscription starts. Success posts HideLoading then
 * SuccessfulPurchase. A failure posts FailedPurchase, unless the user canceled, and then
 * HideLoading. Each subscription is kept in a composite that is disposed when the view model is
 * cleared.
 */
package com.drabenex.preguntados.minishop.v7.presentation.doubleproduct

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.minishop.v7.core.action.Purchase
import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v7.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v7.presentation.model.ProductItemView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class PurchaseViewModel(
    private val minishopVieData: DoubleProductMinishopViewData,
    private val purchase: Purchase
) : ViewModel() {

    sealed class ViewState {
        object ShowLoading : ViewState()
        object HideLoading : ViewState()
        object SuccessfulPurchase : ViewState()
        object FailedPurchase : ViewState()
    }

    /**
     * Observers receive the states in the order they are posted, except where LiveData collapses
     * back-to-back posts.
     */
    val viewState = MutableLiveData<ViewState>()

    /**
     * Every press subscribes anew, and any purchase already in flight keeps running.
     */
    fun onProductButtonPressed(item: MultiProductItem) {
        purchaseProduct(item, minishopVieData)
    }

    private val subscriptions = CompositeDisposable()

    private fun purchaseProduct(
        item: MultiProductItem,
        data: DoubleProductMinishopViewData
    ): Disposable {
        // subscribe with a no-argument success callback means purchase returns a completion-only
        // stream. doOnSubscribe fires on the calling thread before the io work starts. The result
        // callbacks run on the main thread.
        return purchase.invoke(buildPurchaseInfo(item, data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .subscribe(::onPurchaseFinished, ::handlePurchaseError)
            .addTo(subscriptions)
    }

    private fun handlePurchaseError(e: Throwable) {
        // A MiniShopCanceledPurchaseException posts nothing here, so a canceled purchase only ends
        // the loading state.
        when (e) {
            is MiniShopCanceledPurchaseException -> {
            }
            else -> {
                showFailedPurchase()
            }
        }
        hideLoading()
    }

    private fun buildPurchaseInfo(
        item: MultiProductItem,
        data: DoubleProductMinishopViewData
    ): PurchaseInfo {
        // remainingTime is always null here. The price comes from the item's normalizedPrice,
        // while trigger, segment, referral and type come from the minishop data, not the item.
        return PurchaseInfo(
            productId = item.id,
            items = item.items.toItems(),
            price = item.normalizedPrice,
            remainingTime = null,
            trigger = data.trigger,
            segment = data.segment,
            referral = data.referral,
            type = data.type
        )
    }

    private fun hideLoading() {
        // postValue hands the value to the main thread, so it is callable from any thread. Values
        // posted before the main thread runs are collapsed to the latest one.
        viewState.postValue(ViewState.HideLoading)
    }

    private fun showLoading() {
        viewState.postValue(ViewState.ShowLoading)
    }

    private fun onPurchaseFinished() {
        hideLoading()
        showSuccessfulPurchase()
    }

    private fun showSuccessfulPurchase() {
        viewState.postValue(ViewState.SuccessfulPurchase)
    }

    private fun showFailedPurchase() {
        viewState.postValue(ViewState.FailedPurchase)
    }

    private fun List<ProductItemView>.toItems(): List<Item> {
        // Copies each ProductItemView field for field into an Item, keeping order. An empty list
        // yields an empty list.
        return this.map {
            Item(
                amount = it.amount,
                type = it.type,
                description = it.description,
                asset = it.asset
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the composite stops pending purchase callbacks from posting into a cleared
        // view model.
        subscriptions.dispose()
    }
}

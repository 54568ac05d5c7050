/*
 * Drives a two-product minishop screen by deriving a display style from the minishop data, running
 * purchases and reporting when the shop is shown. The view info is posted from the constructor
 * data at creation, and updateViewInfo can replace it later. A product tap turns the product and
 * the shared minishop tracking fields into a PurchaseInfo. The purchase runs on the IO scheduler,
 * and its outcome becomes ViewState posts on the main thread. All purchase subscriptions sit in
 * one CompositeDisposable that is disposed when the view model is cleared.
 */
package com.drabenex.preguntados.minishop.v8.presentation.doubleproduct

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.minishop.v8.core.action.Purchase
import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.minishop.v8.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v8.presentation.doubleproduct.status.ViewState
import com.drabenex.preguntados.minishop.v8.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v8.presentation.model.ProductItemView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

internal class DoubleProductViewModel(
    private val minishop: DoubleProductMinishopViewData,
    private val purchase: Purchase,
    private val tracker: Tracker
) : ViewModel() {

    private val _products = MutableLiveData<List<MultiProductItem>>()
    private val _viewState = MutableLiveData<ViewState>()
    /**
     * Holds every purchase subscription so onCleared can cancel the ones still running.
     */
    private val subscriptions = CompositeDisposable()
    private val _viewInfo = MutableLiveData<DoubleProductViewInfo>()

    val products: LiveData<List<MultiProductItem>> = _products
    val viewState: LiveData<ViewState> = _viewState
    val viewInfo: LiveData<DoubleProductViewInfo> = _viewInfo

    /**
     * Uses postValue, so the first view info reaches observers later, on the main thread.
     */
    init {
        updateViewInfo(minishop)
    }

    /**
     * Each call starts its own purchase: ShowLoading is posted when it is subscribed, then the
     * completion or error handler settles the state.
     */
    private fun purchaseProduct(product: MultiProductItem, data: DoubleProductMinishopViewData): Disposable =
        purchase(product.toPurchaseInfo(data))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .subscribe(
                { onPurchaseCompleted() },
                { handlePurchaseError(it) }
            )
            .addTo(subscriptions)

    /**
     * Uses only the type of the first item of the first product, e.g. a first item typed
     * RIGHT_ANSWER gives RightAnswer. No products or an empty item list gives Credit.
     */
    private fun DoubleProductMinishopViewData.resolveViewState(): ViewState {
        val item = products
            .firstOrNull()
            ?.items
            ?.firstOrNull() ?: return ViewState.Credit
        return item.mapViewState()
    }

    /**
     * The product supplies id, items and price, while trigger, segment, referral and type always
     * come from the minishop data, and the fourth argument is always null.
     */
    private fun MultiProductItem.toPurchaseInfo(data: DoubleProductMinishopViewData) = PurchaseInfo(
        id,
        items.toItems(),
        normalizedPrice,
        null,
        data.trigger,
        data.segment,
        data.referral,
        data.type
    )

    private fun List<ProductItemView>.toItems(): List<Item> = map {
        Item(
            it.amount,
            it.type,
            it.description,
            it.asset,
            it.icon
        )
    }

    /**
     * A canceled purchase only hides the loader; any other error posts FailedPurchase first and
     * HideLoading after it.
     */
    private fun handlePurchaseError(e: Throwable) {
        if (e !is MiniShopCanceledPurchaseException) {
            showFailedPurchase()
        }
        hideLoading()
    }

    private fun hideLoading() = _viewState.postValue(ViewState.HideLoading)

    private fun onPurchaseCompleted() {
        hideLoading()
        showSuccessfulPurchase()
    }

    private fun showFailedPurchase() = _viewState.postValue(ViewState.FailedPurchase)

    private fun showSuccessfulPurchase() = _viewState.postValue(ViewState.SuccessfulPurchase)

    private fun showLoading() = _viewState.postValue(ViewState.ShowLoading)

    /**
     * Refreshes only viewInfo, while purchases and tracking keep using the minishop passed to the
     * constructor.
     */
    fun updateViewInfo(data: DoubleProductMinishopViewData) {
        val viewState = data.resolveViewState()
        _viewInfo.postValue(
            DoubleProductViewInfo(
                products = data.products,
                viewStyle = viewState
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    /**
     * Pairs the optional asset result with the minishop's load time and sends it with the
     * constructor's segment, trigger and referral.
     */
    fun onMinishopLoaded(result: AssetResult? = null) {
        val event = TrackAssetsEvent(result, minishop.getMinishopTime)
        tracker.trackShowMiniShop(
            minishop.segment,
            minishop.trigger,
            minishop.referral,
            event
        )
    }

    fun onProductButtonPressed(product: MultiProductItem) {
        purchaseProduct(product, minishop)
    }

    // Unknown item types fall back to the credit style
    private fun ProductItemView.mapViewState(): ViewState {
        return when (type) {
            "RIGHT_ANSWER" -> ViewState.RightAnswer
            "CREDIT" -> ViewState.Credit
            else -> ViewState.Credit
        }
    }

    class DoubleProductViewInfo(
        val products: List<MultiProductItem>,
        val viewStyle: ViewState
    )
}

/*
 * Holds the state of the multi-product minishop. On construction it publishes the product list,
 * the optional featured product and an initial layout state taken from the first item's type. A
 * button press turns the product, plus the minishop's trigger and segment, into a PurchaseInfo and
 * runs the purchase on the io scheduler. Loading, success and failure are reported through
 * viewState, and subscriptions are disposed when the view model is cleared.
 */
package com.drabenex.preguntados.minishop.v6.presentation.multiproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.minishop.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v6.core.action.Purchase
import com.drabenex.preguntados.minishop.v6.core.domain.Item
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType
import com.drabenex.preguntados.minishop.v6.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.status.ViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class MultiProductViewModel(
    private val minishop: MultiProductMinishopItem,
    private val purchase: Purchase,
    private val tracker: Tracker,
) : ViewModel() {

    private val _featured: MutableLiveData<MultiProductItem> = MutableLiveData()
    private val _products: MutableLiveData<List<MultiProductItem>> = MutableLiveData()
    /**
     * Written only with postValue, so values posted before the main thread delivers an earlier one
     * collapse, and observers see only the latest.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData()
    private val subscriptions = CompositeDisposable()

    val featured: LiveData<MultiProductItem> = _featured
    val products: LiveData<List<MultiProductItem>> = _products
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Runs before any observer exists; LiveData keeps the posted values and hands them to the
     * fragment when it starts observing.
     */
    init {
        loadMinishop(minishop)
    }

    private fun loadMinishop(minishop: MultiProductMinishopItem) {
        _products.postValue(minishop.products)
        minishop.featured?.let { _featured.postValue(it) }
        emitInitialViewState(minishop)
    }

    private fun emitInitialViewState(minishop: MultiProductMinishopItem) {
        // Uses the first item of the first product. For example, a first product starting with a
        // RIGHT_ANSWER item yields RightAnswer. If there are no products or that item list is
        // empty, nothing is posted.
        minishop.products.firstOrNull()?.items?.firstOrNull()?.let { postViewState(it) }
    }

    private fun postViewState(productItemView: ProductItemView) {
        _viewState.postValue(productItemView.toViewState())
    }

    fun onProductButtonPressed(item: MultiProductItem) {
        startPurchase(item, minishop)
    }

    private fun startPurchase(
        product: MultiProductItem,
        minishop: MultiProductMinishopItem,
    ): Disposable {
        // The subscription goes into subscriptions so that onCleared cancels a purchase still
        // running. Loading is requested at subscribe time, and both outcomes are handled on the
        // main thread.
        return purchase(product.toPurchaseInfo(minishop))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { postShowLoading() }
            .subscribe({ onPurchaseCompleted() }, { handlePurchaseError(it) })
            .addTo(subscriptions)
    }

    private fun handlePurchaseError(error: Throwable) {
        // A purchase the user canceled only clears loading, with no error alert.
        if (error !is MiniShopCanceledPurchaseException) {
            postFailedPurchase()
        }
        postHideLoading()
    }

    private fun onPurchaseCompleted() {
        // Both posts happen on the main thread back to back, so the success state replaces the
        // pending hide; the success alert hides loading itself.
        postHideLoading()
        postSuccessfulPurchase()
    }

    private fun postHideLoading() {
        _viewState.postValue(ViewState.HideLoading.INSTANCE)
    }

    private fun postShowLoading() {
        _viewState.postValue(ViewState.ShowLoading.INSTANCE)
    }

    private fun postFailedPurchase() {
        _viewState.postValue(ViewState.FailedPurchase.INSTANCE)
    }

    private fun postSuccessfulPurchase() {
        _viewState.postValue(ViewState.SuccessfulPurchase.INSTANCE)
    }

    private fun MultiProductItem.toPurchaseInfo(minishop: MultiProductMinishopItem) =
        PurchaseInfo(
            id,
            items.toPurchaseItems(),
            normalizedPrice,
            null,
            minishop.trigger,
            minishop.segment
        )

    private fun List<ProductItemView>.toPurchaseItems() =
        map { item -> Item(item.amount, item.type) }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    /**
     * Only sends a tracking event with segment, trigger and getMinishopTime; the fragment passes
     * no assetResult, so it stays null.
     */
    fun onMinishopLoaded(assetResult: AssetResult? = null) {
        with(minishop) {
            val trackAssetsEvent = TrackAssetsEvent(assetResult, getMinishopTime)
            tracker.trackShowMiniShop(segment, trigger, trackAssetsEvent)
        }
    }

    // Any type other than right answers shows the credits layout
    private fun ProductItemView.toViewState(): ViewState = when (type) {
            ItemType.RIGHT_ANSWER -> ViewState.RightAnswer.INSTANCE
            ItemType.CREDIT -> ViewState.Credit.INSTANCE
            else -> ViewState.Credit.INSTANCE
        }
}

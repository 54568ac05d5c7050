/*
 * Holds the minishop item for the multi-product screen, publishes its products, featured product
 * and view state as LiveData, and runs purchases through the Purchase action. onViewCreated must
 * be called first, because it stores the item and posts the initial data. onMinishopLoaded and
 * onProductButtonPressed both read that stored item. A purchase builds a PurchaseInfo, posts
 * ShowLoading when it is subscribed, and ends by posting a loading-hide state plus a success or
 * failure state. All purchase subscriptions are disposed in onCleared.
 */
package com.drabenex.preguntados.minishop.v2.presentation.multiproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v2.core.action.Purchase
import com.drabenex.preguntados.minishop.v2.core.domain.Item
import com.drabenex.preguntados.minishop.v2.core.domain.ItemType
import com.drabenex.preguntados.minishop.v2.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v2.core.domain.tracker.FeaturedTrackEvent
import com.drabenex.preguntados.minishop.v2.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class MultiProductViewModel(
    private val tracker: Tracker,
    private val purchase: Purchase
) : ViewModel() {

    /**
     * Every write uses postValue, so the Rx callbacks and callers do not need to be on the main
     * thread.
     */
    private val _products = MutableLiveData<List<MultiProductItem>>()
    private val _featured = MutableLiveData<MultiProductItem>()
    private val _viewState = MutableLiveData<ViewState>()
    private val subscriptions = CompositeDisposable()
    /**
     * Null until onViewCreated; while it is null, tracking is skipped and button presses go
     * straight to handleFailure.
     */
    private var minishop: MultiProductMinishopItem? = null

    val featured: LiveData<MultiProductItem> = _featured
    val products: LiveData<List<MultiProductItem>> = _products
    val viewState: LiveData<ViewState> = _viewState

    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }

    /**
     * assetResult defaults to null; the event is sent with the item's segment and trigger, plus a
     * FeaturedTrackEvent built from the asset result and getMinishopTime.
     */
    fun onMinishopLoaded(assetResult: AssetResult? = null) {
        minishop?.let {
            val track = FeaturedTrackEvent(assetResult, it.getMinishopTime)
            tracker.trackShowMiniShop(it.segment, it.trigger, track)
        }
    }

    /**
     * If no item is stored, no purchase starts, and the screen gets HideLoading and then
     * FailedPurchase.
     */
    fun onProductButtonPressed(product: MultiProductItem) {
        this.minishop?.let {
            if (startPurchase(product, it) == null) {
                handleFailure()
            }
        } ?: handleFailure()
    }

    fun onViewCreated(minishop: MultiProductMinishopItem) {
        this.minishop = minishop
        loadMinishop(minishop)
    }

    private fun loadMinishop(minishop: MultiProductMinishopItem) {
        _products.postValue(minishop.products)
        minishop.featured?.let { _featured.postValue(it) }
        selectFirstItem(minishop)
    }

    private fun selectFirstItem(minishop: MultiProductMinishopItem) {
        // For example, a first product with items [RIGHT_ANSWER, CREDIT] yields the RightAnswer
        // style; no products, or a first product with no items, posts no style state.
        val firstItem = minishop.products.firstOrNull()?.items?.firstOrNull()
        firstItem?.let { postInitialViewState(it) }
    }

    private fun postInitialViewState(productItemView: ProductItemView) {
        _viewState.postValue(mapToViewState(productItemView))
    }

    /**
     * Any type other than RIGHT_ANSWER, including CREDIT, maps to the Credit style.
     */
    private fun mapToViewState(item: ProductItemView): ViewState {
        return when (item.type) {
            ItemType.RIGHT_ANSWER -> ViewState.RightAnswer.INSTANCE
            ItemType.CREDIT -> ViewState.Credit.INSTANCE
            else -> ViewState.Credit.INSTANCE
        }
    }

    /**
     * doOnSubscribe posts ShowLoading before the purchase runs, and adding the disposable to
     * subscriptions lets onCleared cancel a purchase still in progress.
     */
    private fun startPurchase(product: MultiProductItem, minishop: MultiProductMinishopItem): Disposable? {
        return purchase(makePurchaseInfo(product, minishop))
            .onDefaultSchedulers()
            .doOnSubscribe { postShowLoading() }
            .subscribe(
                { handleSuccess() },
                { handleError(it) }
            ).addTo(subscriptions)
    }

    /**
     * The fourth PurchaseInfo argument is always null here; the other fields come from the
     * product, plus trigger and segment from the minishop.
     */
    private fun makePurchaseInfo(product: MultiProductItem, minishop: MultiProductMinishopItem): PurchaseInfo {
        return PurchaseInfo(
            product.id,
            toItems(product.items),
            product.normalizedPrice,
            null,
            minishop.trigger,
            minishop.segment
        )
    }

    private fun toItems(items: List<ProductItemView>): List<Item> {
        // Only amount and type are carried from each view item into the domain Item.
        return items.map { Item(it.amount, it.type) }
    }

    /**
     * HideLoading is posted before SuccessfulPurchase; the success alert's OK button also hides
     * loading.
     */
    private fun handleSuccess() {
        postHideLoading()
        postSuccessfulPurchase()
    }

    private fun handleFailure() {
        postHideLoading()
        postFailedPurchase()
    }

    /**
     * Unlike handleFailure, FailedPurchase is posted before HideLoading, and a cancellation posts
     * only HideLoading.
     */
    private fun handleError(throwable: Throwable) {
        // A purchase cancelled by the user is not reported as a failure
        if (throwable !is MiniShopCanceledPurchaseException) {
            postFailedPurchase()
        }
        postHideLoading()
    }

    private fun postSuccessfulPurchase() {
        _viewState.postValue(ViewState.SuccessfulPurchase.INSTANCE)
    }

    private fun postFailedPurchase() {
        _viewState.postValue(ViewState.FailedPurchase.INSTANCE)
    }

    private fun postHideLoading() {
        _viewState.postValue(ViewState.HideLoading.INSTANCE)
    }

    private fun postShowLoading() {
        _viewState.postValue(ViewState.ShowLoading.INSTANCE)
    }
}

/*
 * Holds the multi-product minishop state and runs purchases for it. On construction it posts the
 * product list, the featured product if there is one, and a layout state taken from the first item
 * of the first product. A button press turns the product into a PurchaseInfo and runs the Purchase
 * action on the io scheduler, then handles the result on the main thread as success or failure
 * states. Purchase subscriptions are collected and disposed in onCleared.
 */
package com.drabenex.preguntados.minishop.presentation.multiproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.minishop.core.action.Purchase
import com.drabenex.preguntados.minishop.core.domain.Item
import com.drabenex.preguntados.minishop.core.domain.ItemType
import com.drabenex.preguntados.minishop.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.core.domain.tracker.FeaturedTrackEvent
import com.drabenex.preguntados.minishop.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.presentation.multiproduct.status.ViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class MultiProductViewModel(
    private val tracker: Tracker,
    private val purchase: Purchase,
    private val minishop: MultiProductMinishopItem
) : ViewModel() {

    private val _products = MutableLiveData<List<MultiProductItem>>()
    private val _featured = MutableLiveData<MultiProductItem>()
    private val _viewState = MutableLiveData<ViewState>()
    /**
     * Collects each purchase subscription so that onCleared can dispose any that are still
     * running.
     */
    private val subscriptions = CompositeDisposable()

    val featured: LiveData<MultiProductItem> = _featured
    val products: LiveData<List<MultiProductItem>> = _products
    val viewState: LiveData<ViewState> = _viewState

    init {
        // Values are set with postValue, so they are delivered on the main thread later; observers
        // that attach afterwards still get the latest value.
        loadMinishop(minishop)
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    /**
     * The fragment calls this without an asset result, so the tracked event carries null there.
     */
    fun onMinishopLoaded(assetResult: AssetResult? = null) {
        tracker.trackShowMiniShop(
            minishop.segment,
            minishop.trigger,
            FeaturedTrackEvent(assetResult, minishop.getMinishopTime)
        )
    }

    fun onProductButtonPressed(item: MultiProductItem) {
        purchaseItem(item, minishop)
    }

    /**
     * ShowLoading is posted when the purchase is subscribed, before the purchase runs; completion
     * and error callbacks then run on the main thread.
     */
    private fun purchaseItem(
        product: MultiProductItem,
        minishop: MultiProductMinishopItem
    ) = purchase(makePurchaseInfo(product, minishop))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { postShowLoading() }
        .subscribe(::onPurchaseCompleted, ::handlePurchaseError)
        .addTo(subscriptions)

    /**
     * Fields are positional: product id, its items, normalized price, a null fourth value, then
     * the minishop's trigger and segment.
     */
    private fun makePurchaseInfo(product: MultiProductItem, minishop: MultiProductMinishopItem) =
        PurchaseInfo(
            product.id,
            product.items.toPurchaseItems(),
            product.normalizedPrice,
            null,
            minishop.trigger,
            minishop.segment
        )

    /**
     * Each view item is reduced to its amount and type for the purchase.
     */
    private fun List<ProductItemView>.toPurchaseItems(): List<Item> =
        map { product ->
            Item(
                product.amount,
                product.type
            )
        }

    private fun onPurchaseCompleted() {
        postHideLoading()
        postSuccessfulPurchase()
    }

    private fun handlePurchaseError(exception: Throwable) {
        // A canceled purchase posts no failure state; every error, canceled or not, then posts
        // HideLoading.
        if (exception !is MiniShopCanceledPurchaseException)
            postFailedPurchase()
        postHideLoading()
    }

    private fun loadMinishop(minishop: MultiProductMinishopItem) {
        _products.postValue(minishop.products)
        minishop.featured?.let {
            _featured.postValue(it)
        }
        showFirstItemState(minishop)
    }

    /**
     * If there are no products, or the first product has null or empty items, no layout state is
     * posted and the fragment keeps its default layout.
     */
    private fun showFirstItemState(minishop: MultiProductMinishopItem) {
        minishop.products.firstOrNull()?.let {
            it.items?.firstOrNull()?.let { productItemView ->
                postViewState(productItemView)
            }
        }
    }

    private fun ProductItemView.asViewState(): ViewState {
        // Only RIGHT_ANSWER selects the right-answer layout; CREDIT and any other type fall back
        // to Credit. For example, a first item of type RIGHT_ANSWER gives RightAnswer.
        return when (type) {
            ItemType.CREDIT -> ViewState.Credit
            ItemType.RIGHT_ANSWER -> ViewState.RightAnswer
            else -> ViewState.Credit
        }
    }

    private fun postViewState(item: ProductItemView) {
        _viewState.postValue(item.asViewState())
    }

    private fun postHideLoading() {
        _viewState.postValue(ViewState.HideLoading)
    }

    private fun postShowLoading() {
        _viewState.postValue(ViewState.ShowLoading)
    }

    private fun postSuccessfulPurchase() {
        _viewState.postValue(ViewState.SuccessfulPurchase)
    }

    private fun postFailedPurchase() {
        _viewState.postValue(ViewState.FailedPurchase)
    }

}

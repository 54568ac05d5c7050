/*
 * Holds the state of a multi-product minishop and runs its purchases. On construction it publishes
 * the product list, the optional featured product and a style state taken from the type of the
 * first item of the first product. A button press turns the chosen product and the minishop data
 * into a PurchaseInfo and runs the purchase off the main thread. Loading, success, failure and
 * hide-loading are reported through the single viewState stream that the fragment renders.
 * Purchase subscriptions are disposed when the view model is cleared.
 */
package com.drabenex.preguntados.minishop.v7.presentation.multiproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.minishop.v7.core.action.Purchase
import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.status.ViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class MultiProductViewModel(
    private val minishop: MultiProductMinishopViewData,
    private val purchase: Purchase,
    private val tracker: Tracker
) : ViewModel() {

    private val _products: MutableLiveData<List<MultiProductItem>> = MutableLiveData()
    /**
     * Collects purchase subscriptions; disposing it in onCleared cancels any purchase still
     * running.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    private val _featured: MutableLiveData<MultiProductItem> = MutableLiveData()
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData()

    val featured: LiveData<MultiProductItem> = _featured
    val products: LiveData<List<MultiProductItem>> = _products
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Runs once per view model instance, so the data is published a single time even if the
     * fragment's view is rebuilt.
     */
    init {
        loadMinishop(minishop)
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    /**
     * Sends segment, trigger and referral from the view data, plus an event pairing the optional
     * asset result with getMinishopTime.
     */
    fun onMinishopLoaded(minishopTrackerAssetResult: AssetResult? = null) {
        val trackEvent = TrackAssetsEvent(minishopTrackerAssetResult, minishop.getMinishopTime)
        tracker.trackShowMiniShop(
            minishop.segment,
            minishop.trigger,
            minishop.referral,
            trackEvent
        )
    }

    fun onProductButtonPressed(item: MultiProductItem) {
        purchaseProduct(item, minishop)
    }

    private fun loadMinishop(data: MultiProductMinishopViewData) {
        _products.postValue(data.products)
        val featuredProduct = data.featured

        if (featuredProduct != null) {
            _featured.postValue(featuredProduct)
        }

        postFirstItemState(data)
    }

    private fun postFirstItemState(data: MultiProductMinishopViewData) {
        // Example: products [A with items [NO_ADS, CREDIT], B] picks A's NO_ADS item and posts
        // ViewState.NoAds. An empty product list, or a first product with no items, posts no style
        // and leaves the layout's defaults.
        val firstItemState = data.products.firstOrNull()?.items?.firstOrNull()

        if (firstItemState != null) {
            postViewState(firstItemState)
        }
    }

    private fun postViewState(item: ProductItemView) {
        _viewState.postValue(item.toViewState())
    }

    /**
     * Any type string other than the three listed falls back to the credit style.
     */
    fun ProductItemView.toViewState(): ViewState = when (type) {
        "CREDIT" -> ViewState.Credit
        "NO_ADS" -> ViewState.NoAds
        "RIGHT_ANSWER" -> ViewState.RightAnswer
        else -> {
            ViewState.Credit
        }
    }

    fun purchaseProduct(
        item: MultiProductItem,
        data: MultiProductMinishopViewData
    ): Disposable {
        // subscribeOn moves the purchase to the io scheduler and observeOn brings its result back
        // to the main thread. doOnSubscribe fires as the subscription starts, so ShowLoading is
        // posted before the purchase runs.
        return purchase(createPurchaseInfo(item, data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { postShowLoading() }
            .subscribe(
                { onPurchaseTerminated() },
                { handlePurchaseError(it) }
            ).addTo(subscriptions)
    }

    private fun createPurchaseInfo(
        item: MultiProductItem,
        data: MultiProductMinishopViewData
    ): PurchaseInfo =
        PurchaseInfo(
            item.id,
            item.items.toPurchaseItems(),
            item.normalizedPrice,
            null,
            data.trigger,
            data.segment,
            data.referral,
            data.type
        )

    private fun handlePurchaseError(e: Throwable?) {
        // A canceled purchase only hides loading; any other error posts FailedPurchase first, then
        // HideLoading.
        if (e !is MiniShopCanceledPurchaseException) {
            postFailedPurchase()
        }

        postHideLoading()
    }

    private fun completePurchase() {
        postHideLoading()
        postSuccessfulPurchase()
    }

    private fun onPurchaseTerminated() {
        completePurchase()
    }

    private fun postShowLoading() {
        _viewState.postValue(ViewState.ShowLoading)
    }

    private fun postFailedPurchase() {
        _viewState.postValue(ViewState.FailedPurchase)
    }

    private fun postHideLoading() {
        _viewState.postValue(ViewState.HideLoading)
    }

    private fun postSuccessfulPurchase() {
        _viewState.postValue(ViewState.SuccessfulPurchase)
    }

    /**
     * Copies amount, type, description and asset of each view item into a domain Item, keeping the
     * order.
     */
    private fun List<ProductItemView>.toPurchaseItems(): List<Item> {
        return map {
            Item(
                amount = it.amount,
                type = it.type,
                description = it.description,
                asset = it.asset
            )
        }
    }

}

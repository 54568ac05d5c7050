/*
 * Holds the two-product shop data, derives its visual style, runs purchases and reports each
 * outcome as a ViewState value. The init block posts viewInfo, the products plus a style taken
 * from the first product's first item, so it is ready before the fragment observes. A purchase
 * posts ShowLoading when it is subscribed. On completion it posts HideLoading then
 * SuccessfulPurchase. On error it posts FailedPurchase, unless the purchase was canceled, and then
 * HideLoading. Purchase subscriptions live in a CompositeDisposable that is disposed in onCleared.
 * onMinishopLoaded sends the show-tracking event using the shop's segment, trigger, referral and
 * load time.
 */
package com.drabenex.preguntados.minishop.v7.presentation.doubleproduct

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.minishop.v7.core.action.Purchase
import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v7.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v7.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.status.ViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DoubleProductViewModel(
    private val minishop: DoubleProductMinishopViewData,
    private val purchase: Purchase,
    private val tracker: Tracker
) : ViewModel() {
    private val _products = MutableLiveData<List<MultiProductItem>>()
    private val _viewState = MutableLiveData<ViewState>()
    /**
     * Collects every purchase subscription so onCleared can cancel them together.
     */
    private val subscriptions = CompositeDisposable()
    private val _viewInfo = MutableLiveData<DoubleProductViewInfo>()
    val products: LiveData<List<MultiProductItem>> = _products
    val viewState: LiveData<ViewState> = _viewState
    val viewInfo: LiveData<DoubleProductViewInfo> = _viewInfo

    init {
        postViewInfo(minishop)
    }

    private fun postViewInfo(data: DoubleProductMinishopViewData) {
        val state = resolveInitialViewState(data)
        val model = DoubleProductViewInfo(
            products = data.products,
            viewStyle = state
        )
        _viewInfo.postValue(model)
    }

    /**
     * Example: if the first item of the first product has type "RIGHT_ANSWER", the style is
     * RightAnswer. An empty product list or a product with no items gives Credit.
     */
    private fun resolveInitialViewState(data: DoubleProductMinishopViewData): ViewState =
        data.products.firstOrNull()?.items?.firstOrNull()?.toViewState() ?: ViewState.Credit

    /**
     * Unrecognised types fall back to Credit, the same as "CREDIT".
     */
    private fun ProductItemView.toViewState() = when (type) {
        "RIGHT_ANSWER" -> ViewState.RightAnswer
        "CREDIT" -> ViewState.Credit
        else -> ViewState.Credit
    }

    private fun finishPurchase() = finishPurchaseFlow()

    private fun postHideLoading() = _viewState.postValue(ViewState.HideLoading)

    /**
     * Runs when the purchase completes; HideLoading is posted before SuccessfulPurchase.
     */
    private fun finishPurchaseFlow() {
        postHideLoading()
        postSuccessfulPurchase()
    }

    private fun postShowLoading() = _viewState.postValue(ViewState.ShowLoading)

    /**
     * result defaults to null, so the fragment's call sends an event with no asset result and only
     * the shop's load time.
     */
    fun onMinishopLoaded(result: AssetResult? = null) {
        val event = TrackAssetsEvent(
            result,
            minishop.getMinishopTime
        )
        tracker.trackShowMiniShop(
            minishop.segment,
            minishop.trigger,
            minishop.referral,
            event
        )
    }

    fun onProductButtonPressed(item: MultiProductItem) {
        purchaseItem(item, minishop)
    }

    // Purchases off the main thread, shows loading on subscribe and keeps the subscription until cleared
    fun purchaseItem(item: MultiProductItem, minishop: DoubleProductMinishopViewData) = (
        purchase(createPurchaseInfo(item, minishop))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { postShowLoading() }
            .subscribe(::finishPurchase, ::onPurchaseError)
    ).addTo(subscriptions)

    private fun onPurchaseError(e: Throwable) {
        // A canceled purchase shows no error dialog; it only hides the spinner. Other errors post
        // FailedPurchase before HideLoading.
        if (e !is MiniShopCanceledPurchaseException) postFailedPurchase()
        postHideLoading()
    }

    /**
     * Combines the tapped item's id, converted items and normalized price with the shop-level
     * trigger, segment, referral and type; the fourth argument is always null.
     */
    private fun createPurchaseInfo(
        item: MultiProductItem,
        data: DoubleProductMinishopViewData
    ) = PurchaseInfo(
        item.id,
        item.items.toItems(),
        item.normalizedPrice,
        null,
        data.trigger,
        data.segment,
        data.referral,
        data.type
    )

    private fun postFailedPurchase() = _viewState.postValue(ViewState.FailedPurchase)

    private fun postSuccessfulPurchase() = _viewState.postValue(ViewState.SuccessfulPurchase)

    /**
     * Converts each entry in order, copying amount, type, description and asset.
     */
    private fun List<ProductItemView>.toItems() =
        map { Item(it.amount, it.type, it.description, it.asset) }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any in-flight purchase, so no state is posted after the view model is
        // cleared.
        subscriptions.dispose()
    }

    /**
     * Plain class rather than a data class, so two instances compare by identity.
     */
    class DoubleProductViewInfo(
        val products: List<MultiProductItem>,
        val viewStyle: ViewState
    )
}

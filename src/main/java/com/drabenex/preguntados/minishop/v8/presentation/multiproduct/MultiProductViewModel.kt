/*
 * Holds the state of a multi-product mini-shop screen. At construction it publishes the given view
 * data into LiveData, reports show and close events to a tracker, and runs a purchase when a
 * product is tapped. A tap builds a PurchaseInfo from the item plus the screen's trigger, segment,
 * referral and type. The purchase runs on the io scheduler with results on the main thread.
 * Progress is reported as ViewState values: ShowLoading on subscribe, then HideLoading and
 * SuccessfulPurchase, or FailedPurchase and HideLoading. Every purchase chain goes into one
 * CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package com.drabenex.preguntados.minishop.v8.presentation.multiproduct

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.minishop.module.core.service.MiniShopTogglesService
import com.drabenex.preguntados.minishop.v8.core.action.Purchase
import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.minishop.v8.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v8.presentation.doubleproduct.status.ViewState
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.model.ProductItemView

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

internal class MultiProductViewModel(
    private val minishop: MultiProductMinishopViewData,
    private val purchase: Purchase,
    private val tracker: Tracker,
    private val toggles: MiniShopTogglesService
) : ViewModel() {

    /**
     * Written only by publishMinishopData and exposed read-only as products.
     */
    private val _products: MutableLiveData<List<MultiProductItem>> = MutableLiveData()
    /**
     * The lazy delegate creates the LiveData on first access, which already happens in init
     * through publishMinishopData; it is exposed only through getFeatured.
     */
    private val _featured: MutableLiveData<MultiProductItem> by lazy { MutableLiveData<MultiProductItem>() }
    private val _minishopViewData: MutableLiveData<MultiProductMinishopViewData> by lazy { MutableLiveData<MultiProductMinishopViewData>() }
    /**
     * Fed only through postValue, so values reach observers later on the main thread; back-to-back
     * posts made before that dispatch can be merged, leaving an observer with only the last one.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData()

    private val subscriptions = CompositeDisposable()
    val products: LiveData<List<MultiProductItem>> = _products
    val viewState: LiveData<ViewState> = _viewState

    init {
        // Publishing in init means observers get the constructor's data as soon as they subscribe.
        publishMinishopData(minishop)
    }

    /**
     * The close event is sent only when the toggle allows it, and it always uses the constructor
     * data, even if publishMinishopData was later called with other data.
     */
    fun closeMinishopPressed() {
        val viewData = minishop
        with(tracker) {
            if (toggles.isCloseMinishopEventEnabled()) {
                trackCloseMinishop(viewData.segment, viewData.trigger)
            }
        }
    }

    fun getFeatured(): LiveData<MultiProductItem> = featuredLiveData()

    fun getMinishopViewData(): LiveData<MultiProductMinishopViewData> = minishopViewDataLiveData()

    /**
     * Trigger, segment, referral and type always come from the constructor data, not from the
     * latest published data.
     */
    fun onProductButtonPressed(item: MultiProductItem) {
        purchaseProduct(item, minishop)
    }

    /**
     * The purchase chain is added to subscriptions; the returned Disposable is not
     * kept by the caller.
     */
    private fun purchaseProduct(item: MultiProductItem, viewData: MultiProductMinishopViewData): Disposable =
        (
            purchase(createPurchaseInfo(item, viewData))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ onPurchaseSuccess() }, ::onPurchaseError)
        ).addTo(subscriptions)


    /**
     * A MiniShopCanceledPurchaseException counts as the user backing out, so no failure state is
     * posted, only HideLoading.
     */
    private fun onPurchaseError(error: Throwable) {
        if (error !is MiniShopCanceledPurchaseException) {
            showFailedPurchase()
        }
        hideLoading()
    }

    private fun hideLoading() {
        _viewState.postValue(ViewState.HideLoading)
    }

    private fun onPurchaseSuccess() {
        hideLoading()
        showSuccessfulPurchase()
    }


    private fun showFailedPurchase() {
        _viewState.postValue(ViewState.FailedPurchase)
    }

    private fun showSuccessfulPurchase() {
        _viewState.postValue(ViewState.SuccessfulPurchase)
    }

    private fun showLoading() {
        _viewState.postValue(ViewState.ShowLoading)
    }

    /**
     * remainingTime is always null here, and items are converted one to one by toItems.
     */
    private fun createPurchaseInfo(item: MultiProductItem, viewData: MultiProductMinishopViewData) = PurchaseInfo(
        productId = item.id,
        items = item.items.toItems(),
        price = item.normalizedPrice,
        remainingTime = null,
        trigger = viewData.trigger,
        segment = viewData.segment,
        referral = viewData.referral,
        type = viewData.type
    )

    private fun featuredLiveData() = _featured
    private fun minishopViewDataLiveData() = _minishopViewData

    /**
     * Both branches below post viewData.featured, null included, so the featured LiveData always
     * mirrors the latest data passed in.
     */
    fun publishMinishopData(viewData: MultiProductMinishopViewData) {
        _products.postValue(viewData.products)
        minishopViewDataLiveData().postValue(viewData)

        if (viewData.featured == null) {
            featuredLiveData().postValue(null)
        } else {
            featuredLiveData().postValue(viewData.featured)
        }
    }

    /**
     * Disposing cancels purchase chains still running, so their callbacks post no state after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    /**
     * The referral is sent as the reason, and assetResult stays null unless the caller passes one.
     */
    fun onMinishopLoaded(assetResult: AssetResult? = null) {
        val viewData = minishop
        tracker.trackShowMiniShop(
            segment = viewData.segment,
            trigger = viewData.trigger,
            reason = viewData.referral,
            assetsEvent = TrackAssetsEvent(
                result = assetResult,
                getMinishopTime = viewData.getMinishopTime
            )
        )
    }

    /**
     * Copies amount, type, description, asset and icon from each view item, keeping order; an
     * empty list gives an empty list.
     */
    private fun List<ProductItemView>.toItems() = this.map { Item(it.amount, it.type, it.description, it.asset, it.icon) }
}

/*
 * Runs a purchase for a given PurchaseInfo and exposes its progress through two LiveData: a
 * ViewState and a flag for whether user interactions are allowed. On subscribe it turns
 * interactions off and posts ShowLoading. On success it posts HideLoading and SuccessfulPurchase.
 * On error it posts FailedPurchase unless the purchase was canceled, then HideLoading. Both
 * outcomes turn interactions back on. Work runs on the io scheduler with results on the main
 * thread, and pending chains are disposed when the ViewModel is cleared.
 */
package com.drabenex.preguntados.minishop.v8.presentation.purchase

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.minishop.v8.core.action.Purchase
import com.drabenex.preguntados.minishop.v8.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.MiniShopCanceledPurchaseException

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

internal class PurchaseViewModel(
    private val purchase: Purchase
) : ViewModel() {

    val viewState: MutableLiveData<ViewState> = MutableLiveData()
    /**
     * Starts true, so the screen is usable before any purchase begins.
     */
    val interactionsEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    private val subscriptions = CompositeDisposable()

    /**
     * The returned Disposable is not used here.
     */
    fun onProductButtonPressed(purchaseInfo: PurchaseInfo) {
        // This resolves to the private purchase function below, not to the Purchase field, because
        // a member function wins over invoking a property with the same name.
        purchase(purchaseInfo)
    }

    /**
     * The chain calls purchase.invoke explicitly to reach the Purchase field, since a plain call
     * with that name resolves to this function.
     */
    private fun purchase(purchaseInfo: PurchaseInfo): Disposable =
        (
            purchase.invoke(purchaseInfo)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Interactions are turned off as the chain is subscribed, before any result
                    // arrives.
                    disableInteractions()
                    showLoading()
                }
                .subscribe({ onPurchaseSuccess() }, ::onPurchaseError)
        ).addTo(subscriptions)


    private fun onPurchaseError(error: Throwable) {
        if (error !is MiniShopCanceledPurchaseException) {
            showFailedPurchase()
        }
        hideLoading()
        // Interactions come back on after every error, a canceled purchase included.
        enableInteractions()
    }

    private fun hideLoading() {
        viewState.postValue(ViewState.HideLoading)
    }

    private fun onPurchaseSuccess() {
        hideLoading()
        showSuccessfulPurchase()
        enableInteractions()
    }


    private fun showFailedPurchase() {
        viewState.postValue(ViewState.FailedPurchase)
    }

    private fun showSuccessfulPurchase() {
        viewState.postValue(ViewState.SuccessfulPurchase)
    }

    private fun showLoading() {
        viewState.postValue(ViewState.ShowLoading)
    }

    private fun disableInteractions() {
        interactionsEnabled.postValue(false)
    }

    /**
     * Public, so the view can also turn interactions back on itself.
     */
    fun enableInteractions() {
        interactionsEnabled.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    /**
     * Data objects give each state a readable toString.
     */
    sealed class ViewState {
        data object HideLoading : ViewState()
        data object ShowLoading : ViewState()
        data object FailedPurchase : ViewState()
        data object SuccessfulPurchase : ViewState()
    }
}

/*
 * Shop dialog that makes sure products are registered with the shop manager each time it is shown.
 * When none are registered, it fetches them on an IO thread behind a loading alert, then passes
 * them to onProductsLoaded for subclasses. While started, the dialog is the shop manager's billing
 * listener and turns billing callbacks into alert dialogs. onStop unregisters it, cancels any
 * pending fetch and hides the loading alert.
 */
package com.drabenex.preguntados.ui.dialog

import android.app.Dialog
import android.content.Context
import com.drabenex.gamescommon.IBillingListener
import com.drabenex.gamescommon.helper.ProductBillingResult
import com.drabenex.gamescommon.shop.ShopManager
import com.drabenex.gamescommon.shop.dto.ProductListDTO
import com.drabenex.preguntados.R
import com.drabenex.preguntados.factory.ShopManagerInstanceProvider
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog
import com.drabenex.preguntados.shop.domain.client.ProductClient
import com.drabenex.preguntados.shop.infrastructure.client.ProductsClientInstanceProvider
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Base dialog that loads the shop products and reports billing results to the user.
 */

open class BaseShopDialog(context: Context) : ImmersiveDialog(context, R.style.Theme_DrabenexToolsBaseDialog), IBillingListener {

    /**
     * Non-null only while a loading alert is on screen; hideLoading dismisses it and sets it back
     * to null.
     */
    internal var loadingAlert: Dialog? = null
    protected val shopManager: ShopManager = ShopManagerInstanceProvider.provide()
    /**
     * Pending product fetch. It is disposed in onStop so its callbacks never reach a stopped
     * dialog.
     */
    private var productsSubscribe: Disposable? = null
    /**
     * Created on the first alert and reused for every later one. Each show method sets the title,
     * message and button again.
     */
    private val alertDialogBuilder: AlertDialogBuilder by lazy { AlertDialogBuilder(context) }

    private fun loadProducts() {
        // Products already registered by an earlier fetch are used directly, with no loading
        // alert.
        if (shopManager.registeredProducts != null) {
            shopManager.checkBillingSupported()
            onProductsLoaded(shopManager.registeredProducts)
        } else {
            loadProductsTask()
        }
    }

    private fun loadProductsTask() {
        val productClient: ProductClient = ProductsClientInstanceProvider.provide()
        showLoading()
        // subscribeOn also covers the map step, so registerProducts runs on the IO thread. Later
        // shows then take the cached branch. Both outcomes hide the loading alert on the main
        // thread before handling the result.
        productsSubscribe = productClient.getProducts()
                .map { products -> shopManager.registerProducts(products); products }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ products -> hideLoading(); onProductsLoaded(products) },
                        { hideLoading(); showShopError() })
    }

    private fun showLoading() {
        loadingAlert = LoadingExtensionsKt.createLoadingAlert(context)
        loadingAlert?.show()
    }

    private fun hideLoading() {
        loadingAlert?.dismiss()
        loadingAlert = null
    }

    override fun onApiVerificationException(exception: Exception?) {
        showVerificationErrorDialog()
    }

    override fun onBillingUnsupported() {
        showUnsupportedDialog()
    }

    override fun onPurchaseError(result: ProductBillingResult?) {
        // A null result is ignored.
        result ?: return
        // Only response codes 3 and 6 show an alert; any other code shows nothing.
        when (result.response) {
            3 -> showUnsupportedDialog()
            6 -> showShopError()
        }

    }

    override fun onPurchaseSucceeded(product: String?) {
        // The success alert is shown before this dialog is dismissed, and subclasses are notified
        // last.
        showPurchaseSucceedDialog()
        dismiss()
        onPurchaseCompleted(product)
    }

    override fun onStart() {
        shopManager.registerListener(this)
        shopManager.checkBillingSupported()
        super.onStart()
    }

    override fun onStop() {
        shopManager.unRegisterListener(this)
        // Disposing before hideLoading stops a late result from calling onProductsLoaded or
        // showing the error alert after the dialog has stopped.
        productsSubscribe?.dispose()
        hideLoading()
        super.onStop()
    }

    override fun show() {
        // Products are loaded only after the dialog itself is showing.
        super.show()
        loadProducts()
    }


    open fun onPurchaseCompleted(product: String?) {}

    protected open fun onProductsLoaded(productList: ProductListDTO?) {}

    private fun showUnsupportedDialog() {
        alertDialogBuilder.withTitle(getString(R.string.shop))
                .withMessage(getString(R.string.error_account_purchase))
                .withPositiveButton(getString(R.string.accept))
                .create().show()
    }

    private fun showShopError() {
        alertDialogBuilder.withTitle(getString(R.string.purchase_error_title))
                .withMessage(getString(R.string.purchase_error))
                .withPositiveButton(getString(R.string.ok))
                .create().show()
    }

    private fun showPurchaseSucceedDialog() {
        alertDialogBuilder.withTitle(getString(R.string.purchase_success_title))
                .withMessage(getString(R.string.purchase_success))
                .withPositiveButton(getString(R.string.ok))
                .create().show()
    }

    private fun showVerificationErrorDialog() {
        alertDialogBuilder.withTitle(getString(R.string.purchase_verification_error_title))
                .withMessage(getString(R.string.purchase_verification_error))
                .withPositiveButton(getString(R.string.ok))
                .create().show()
    }

    protected fun getString(resource: Int): String = context.getString(resource)
}

/*
 * Handles custom events fired from Braze HTML in-app messages. When the event URL's query carries
 * a productId, it looks the product up, buys it and dismisses the message. The lookup runs on the
 * IO scheduler and results come back on the main thread. There a toast reports success or, for any
 * failure other than the user cancelling, an error that is also logged. Products and BuyProduct
 * are supplied as factories and invoked afresh on each purchase.
 */
package com.drabenex.preguntados.appboy.inappmessage

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener
import com.drabenex.preguntados.R
import com.drabenex.preguntados.appboy.BrazeTracker
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException
import com.drabenex.preguntados.shop.domain.action.BuyProduct
import com.drabenex.preguntados.shop.domain.repository.Products
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class InAppMessageShopTransaction(
    private val context: Context,
    private val brazeTracker: BrazeTracker,
    private val products: () -> Products,
    private val buyProduct: () -> BuyProduct,
    private val exceptionLogger: ExceptionLogger
) : IHtmlInAppMessageActionListener {

    override fun onCloseClicked(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle) {}

    /**
     * Always returns false, whether or not a purchase was started. The message is dismissed right
     * after the purchase is subscribed, before it finishes.
     */
    override fun onCustomEventFired(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean {
        val uri = Uri.parse(url)
        val containsKey = ParametersParser.parseParameters(uri).containsKey(PRODUCT_ID_KEY)
        if (containsKey) {
            purchaseProduct(uri)
            brazeTracker.dismissInAppMessage()
        }
        return false
    }

    override fun onNewsfeedClicked(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean = false

    override fun onOtherUrlAction(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean = false

    /**
     * Does nothing if the URL has no productId. The returned Disposable is not kept, so the
     * purchase keeps running after the message is dismissed. "braze" is passed to execute for both
     * of its string arguments.
     */
    fun purchaseProduct(uri: Uri) {
        ParametersParser.parseParameters(uri)
            .getString(PRODUCT_ID_KEY)
            ?.let { productId ->
                // The built Products is RxJava 2, the purchase RxJava 3: the lookup is carried over as a Publisher.
                Observable.fromPublisher(products().find(productId).toFlowable(BackpressureStrategy.BUFFER))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable { product -> buyProduct().execute(product, "braze", "braze") }
                    .subscribe(this::onPurchaseCompleted, this::handlePurchaseError)
            }

    }

    /**
     * A UserCanceledPurchaseException is dropped without a log or toast. Every other error is
     * logged and reported with a long error toast.
     */
    fun handlePurchaseError(e: Throwable) {
        if (e !is UserCanceledPurchaseException) {
            exceptionLogger.log(e)
            Toast.makeText(context, context.getString(R.string.error_purchase), Toast.LENGTH_LONG).show()
        }
    }

    private fun onPurchaseCompleted() {
        showPurchaseSuccess()
    }

    fun showPurchaseSuccess() {
        Toast.makeText(context, context.getString(R.string.purchase_success), Toast.LENGTH_LONG).show()
    }

    private companion object ShopTransactionCompanion {
        private const val PRODUCT_ID_KEY = "productId"
    }
}

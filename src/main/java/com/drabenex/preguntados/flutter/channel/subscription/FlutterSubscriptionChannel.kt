/*
 * Bridges Flutter's subscription method channel to the native Shop: a "subscribe" call starts a
 * purchase and a "getProductPrice" call looks up a subscription price. Each request runs on an IO
 * thread and answers the Dart caller on the main thread. setupMethods must run first: it ties
 * disposal of pending requests to the activity's destruction, optionally preloads products, and
 * only then installs the handler. Every request goes into one CompositeDisposable that the
 * lifecycle observer also uses. The companion's reply helpers turn each outcome into a result map
 * or into error code "5000" for prices and "5001" for purchases.
 */
package com.drabenex.preguntados.flutter.channel.subscription

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.shop.Shop
import com.drabenex.shop.core.domain.SubscriptionPrice
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class FlutterSubscriptionChannel {

    /**
     * Holds every purchase and price request. Disposing it on destroy cancels those still running,
     * and a disposed CompositeDisposable also disposes anything added later, so requests made
     * after that never reply.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun registerLifecycleObserver(activity: FragmentActivity) {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            // Runs when the activity is destroyed, so pending Shop callbacks stop before they can
            // answer a channel whose activity has ended.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                compositeDisposable.dispose()
            }
        }

        activity.lifecycle.addObserver(lifecycleObserver)
    }

    private fun preloadProducts() {
        with(TogglesModule.togglesService) {
            // Preloading happens only when this remote toggle reports enabled. The request is
            // fire-and-forget, and any failure is only printed.
            if (find("is_products_preload_in_channel_enabled", false).isEnabled()) {
                Shop.registerAllProductsIfNeeded()
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { it.printStackTrace() })
            }
        }
    }

    private fun subscribe(call: MethodCall, result: MethodChannel.Result) {
        // Arguments must be a map. Otherwise args is null and nothing below runs.
        val args = call.arguments as? Map<*, *>

        args?.get(PRODUCT_ID)?.let { productId ->
            val referral = args[REFERRAL] as? String ?: "unknown"
            // A referral or type that is missing or not a string falls back to "unknown", so
            // Shop.purchase always receives strings.
            val type = args[TYPE] as? String ?: "unknown"

            // productId must be a String, since any other type throws ClassCastException here. The
            // work runs on the IO scheduler, and the reply is posted on the main thread, where
            // Flutter expects MethodChannel results.
            Shop.purchase(productId as String, referral, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    { onPurchaseError(result, it) },
                    {
                        // The purchase completes without a value, so the reply is built from the
                        // requested productId.
                        onPurchaseSuccess(result, productId)
                    }
                ).addTo(compositeDisposable)
        }
    }

    private fun fetchProductPrice(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as? Map<String, Any>

        args?.get(PRODUCT_ID)?.let { productId ->
            Shop.getSubscriptionPrice(productId as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    { onPriceError(result, it) },
                    {
                        // it is the SubscriptionPrice that the Shop emitted for the requested
                        // product.
                        onPriceSuccess(result, it)
                    }
                ).addTo(compositeDisposable)
        }
    }

    /**
     * Each call adds another lifecycle observer and replaces the handler registered under this
     * channel name.
     */
    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        registerLifecycleObserver(activity)
        preloadProducts()
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, SUBSCRIPTION_CHANNEL
        ).setMethodCallHandler { call, result ->
            when (call.method) {
                // Only these two method names are routed.
                SUBSCRIBE_METHOD -> subscribe(call, result)
                FETCH_PRICE_METHOD -> fetchProductPrice(call, result)
            }
        }
    }

    private companion object {
        @Deprecated("Use the BillingServiceChannel instead")
        const val SUBSCRIPTION_CHANNEL = "com.drabenex.preguntados.flutter_module/subscription"
        private const val SUBSCRIBE_METHOD = "subscribe"
        private const val FETCH_PRICE_METHOD = "getProductPrice"

        //args
        private const val PRODUCT_ID = "productId"
        private const val REFERRAL = "referral"
        private const val TYPE = "type"

        //price errors
        private const val PRICE_ERROR_CODE = "5000"

        //purchase errors
        private const val PURCHASE_ERROR_CODE = "5001"

        //flutter channel keys
        private const val PRODUCT_ID_KEY = "product_id"
        private const val STATUS_KEY = "status"
        private const val IS_ACTIVE_KEY = "is_active"
        private const val EXPIRES_AT_KEY = "expires_at"
        private const val WILL_RENEW_KEY = "will_renew"

        private const val NONE = "unknown"

        //fixed purchase response values
        private const val STATUS = "active"
        private const val IS_ACTIVE = "true"
        /**
         * Sent unchanged with every successful purchase, like the other values in this group,
         * rather than read from the purchase.
         */
        private const val EXPIRES_AT = "12323423"
        private const val WILL_RENEW = "true"

        /**
         * Keys of the price reply map. HAS_SERVER_LIST_PRICE carries the price's configured flag.
         */
        private const val HAS_FREE_TRIAL = "has_free_trial"
        private const val HAS_SERVER_LIST_PRICE = "server"
        private const val CURRENCY_CODE = "currencyCode"
        private const val LOCALIZED = "localized"

        private fun onPriceError(result: MethodChannel.Result, throwable: Throwable) {
            throwable.printStackTrace()
            // Sends code 5000 with the message and the cause text, using "unknown" for either one
            // when it is null, so Dart always gets non-null strings.
            result.error(PRICE_ERROR_CODE, throwable.message ?: NONE, throwable.cause?.toString() ?: NONE)
        }

        private fun onPriceSuccess(result: MethodChannel.Result, price: SubscriptionPrice) {
            result.success(
                mapOf(
                    HAS_FREE_TRIAL to price.hasFreeTrial,
                    HAS_SERVER_LIST_PRICE to price.configured.toString(),
                    CURRENCY_CODE to price.currencyCode,
                    LOCALIZED to price.localized
                )
            )
        }

        private fun onPurchaseError(result: MethodChannel.Result, throwable: Throwable) {
            print(throwable)
            // Same shape as onPriceError but with code 5001. Here the throwable is only printed to
            // standard output, not as a stack trace.
            result.error(PURCHASE_ERROR_CODE, throwable.message ?: NONE, throwable.cause?.toString() ?: NONE)
        }

        private fun onPurchaseSuccess(result: MethodChannel.Result, productId: Any) {
            // Echoes the requested productId next to the fixed values above.
            result.success(
                mapOf(
                    PRODUCT_ID_KEY to productId,
                    STATUS_KEY to STATUS,
                    IS_ACTIVE_KEY to IS_ACTIVE,
                    EXPIRES_AT_KEY to EXPIRES_AT,
                    WILL_RENEW_KEY to WILL_RENEW
                )
            )
        }
    }
}

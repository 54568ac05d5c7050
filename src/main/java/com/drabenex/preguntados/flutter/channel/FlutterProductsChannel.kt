/*
 * Serves store prices to the Flutter module: a check of whether prices are available, and a lookup
 * of one product's price. The lookup runs the Shop request on the RxJava io scheduler and switches
 * to the Android main thread. It then answers with either a map of three price values or an error.
 * Each subscription is added to one CompositeDisposable held for the life of this object.
 */
package com.drabenex.preguntados.flutter.channel

import com.drabenex.shop.Shop
import com.drabenex.shop.core.domain.Price
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class FlutterProductsChannel {

    private val compositeDisposable = CompositeDisposable()

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, PRODUCT_PRICE_CHANNEL
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "hasProductsPricesAvailable" -> {
                sendProductsPricesAvailable(result)
            }
            "getProductPrice" -> {
                getProductPrice(call, result)
            }
        }
    }

    private fun getProductPrice(call: MethodCall, result: MethodChannel.Result) {
        // The arguments must be a map holding a productId; the cast to String throws if the id has
        // another type.
        val data = call.arguments as? Map<*, *>
        data?.get("productId")?.let { productId ->
            Shop.getPrice(productId as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                       onPriceError(result, it)
                    },
                    onSuccess = {
                        onPriceSuccess(result, it)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    private fun onPriceSuccess(result: MethodChannel.Result, it: Price) {
        // configured and store are sent as their toString forms, and localized as it is.
        val data = mapOf<String, Any>(
            "server" to it.configured.toString(),
            "store" to it.store.toString(),
            "localized" to it.localized
        )
        result.success(data)
    }

    private fun onPriceError(
        result: MethodChannel.Result,
        it: Throwable
    ) {
        it.printStackTrace()
        // Errors use the fixed code 5000, and a missing message or cause is sent as the text
        // unknown.
        result.error("5000", it.message ?: "unknown", it.cause?.toString() ?: "unknown")
    }

    private fun sendProductsPricesAvailable(result: MethodChannel.Result) {
        result.success(Shop.hasProductsPricesAvailable())
    }

    companion object {
        private const val PRODUCT_PRICE_CHANNEL = "com.drabenex.preguntados.flutter_module/product_price"
    }
}

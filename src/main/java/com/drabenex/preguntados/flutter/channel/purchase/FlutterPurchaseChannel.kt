/*
 * Bridges Flutter purchase requests to the native Shop. setupMethods first ties disposal to the
 * activity lifecycle, optionally preloads products, then registers a MethodChannel handler. A
 * "purchase" call's map arguments are read with defaults, and Shop.purchase runs on the io
 * scheduler and reports on the main thread. The handler answers Dart with success(null) or an
 * error. After a success, unless the caller disabled it, a confirmation dialog appears, customized
 * via PurchaseConfirmationInfoMapper when a custom_confirmation_for value yields info, otherwise
 * the default one.
 */
package com.drabenex.preguntados.flutter.channel.purchase

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.shop.Shop
import com.drabenex.shop.showPurchaseSuccessDialog
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class FlutterPurchaseChannel(private val confirmationInfoMapper: PurchaseConfirmationInfoMapper) {
    /**
     * Holds purchase subscriptions so they are all disposed together when the bound activity is
     * destroyed.
     */
    private val compositeDisposable = CompositeDisposable()

    fun bindLifecycle(activity: FragmentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                compositeDisposable.dispose()
            }
        })
    }

    /**
     * The toggle is looked up with false passed as the fallback; this preload subscription is not
     * added to compositeDisposable, and its errors are only printed.
     */
    fun preloadProductsIfEnabled() {
        val toggle = TogglesModule.togglesService.find("is_products_preload_in_channel_enabled", false)
        if (toggle.isEnabled) {
            Shop.registerAllProductsIfNeeded().subscribeOn(Schedulers.io()).subscribeBy(onError = { print(it) })
        }
    }

    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        // Bound before the handler exists, so every purchase started through this channel is
        // covered by the onDestroy dispose.
        bindLifecycle(activity)

        preloadProductsIfEnabled()

        val channel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            PRODUCT_PURCHASE_CHANNEL
        )

        // Only the "purchase" method name is acted on; any other name returns without using
        // result.
        channel.setMethodCallHandler { call, result ->
            if (call.method.contentEquals("purchase")) {
                handlePurchase(call, result, activity)
            }
        }
    }

    fun handlePurchase(
        call: MethodCall,
        result: MethodChannel.Result,
        activity: FragmentActivity
    ) {
        // Arguments that are not a map, or a map without productId, make the call do nothing.
        val arguments = call.arguments as? Map<*, *>
        arguments?.let {
            val productId = arguments["productId"]

            if (productId != null) {
                // Absent or non-string referral and type both become "unknown".
                val referral = arguments["referral"] as? String ?: "unknown"
                val type = arguments["type"] as? String ?: "unknown"
                val customConfirmationFor = arguments["custom_confirmation_for"] as? String
                // The flag must arrive as a string: "true" or "TRUE" gives true, while a boolean
                // true, absence or any other text gives false.
                val disableConfirmation = (arguments["disable_confirmation_popup"] as? String)?.toBoolean() ?: false
                // subscribeOn keeps the purchase off the main thread; observeOn brings the result
                // reply and the dialog back to it.
                val purchaseSingle = Shop.purchase(productId as String, referral, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                // The subscription is added to compositeDisposable, so dispose() at onDestroy covers it.
                purchaseSingle.subscribeBy(
                    { onPurchaseError(result, it) },
                    { onPurchaseSuccess(result, disableConfirmation, this, activity, referral, customConfirmationFor) }
                ).addTo(compositeDisposable)
            }
        }
    }

    private fun onPurchaseError(result: MethodChannel.Result, it: Throwable) {
        print(it)
        // A missing message or cause is reported as "unknown".
        result.error("5001", it.message ?: "unknown", it.cause?.toString() ?: "unknown")
    }

    private fun onPurchaseSuccess(
        result: MethodChannel.Result,
        disableConfirmation: Boolean,
        channel: FlutterPurchaseChannel,
        activity: FragmentActivity,
        referral: String,
        customConfirmationFor: String?
    ) {
        // The reply goes out before any dialog is shown, so the Dart side does not wait on the
        // dialog.
        result.success(null)
        if (!disableConfirmation) channel.showConfirmationDialog(activity, referral, customConfirmationFor)
    }

    fun showConfirmationDialog(
        activity: FragmentActivity,
        referral: String,
        customConfirmationFor: String?
    ) {
        // The default dialog is used both when customConfirmationFor is null and when no mapper
        // returns info for it.
        customConfirmationFor?.let {
            val purchaseInfoData = PurchaseInfoData(referral, customConfirmationFor)
            val info = confirmationInfoMapper.getInfo(activity, purchaseInfoData)
            info?.let {
                showPurchaseSuccessDialog(activity, it.titleId, it.messageId, it.ctaId, it.ctaAction)
            } ?: kotlin.run {
                showPurchaseSuccessDialog(activity)
            }
        } ?: kotlin.run {
            showPurchaseSuccessDialog(activity)
        }
    }

    private companion object {
        const val PRODUCT_PURCHASE_CHANNEL = "com.drabenex.preguntados.flutter_module/purchase"
    }
}

/*
 * Runs a deeplink-driven store purchase. It takes parameters from a serialized extra or, failing
 * that, from the intent's URI query, then starts the purchase through ShopPurchaseViewModel.
 * Success or cancellation closes the screen, and any other failure shows an error dialog whose
 * button closes it. The store service is registered in onCreate before purchasing and unregistered
 * in onDestroy.
 */
package com.drabenex.preguntados.shop.deeplink.presentation

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder

class ShopPurchaseActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PARAMETERS = "EXTRA_PARAMS"
    }

    private val viewModel by viewModels<ShopPurchaseViewModel> {
        ShopPurchaseViewModelFactory(
            applicationContext
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parameters = readExtraParameters(intent.extras)
            ?: parseQueryParameters(intent.data)

        // PurchaseResult is sealed with three objects, so Failed is the only result that reaches
        // the else branch.
        this.onChange(viewModel.purchase) { result ->
            when (result) {
                is Succeed, is Canceled -> finish()
                else -> createErrorDialog().show()
            }
        }

        viewModel.register(this)
        // Missing values fall back to an empty product id, an empty map, referral unknown and type
        // shop. The whole map is also passed along, so the view model gets product_id both as the
        // first argument and inside parameters.
        viewModel.purchaseProduct(
            extractProductId(parameters) ?: "",
            parameters ?: emptyMap(),
            extractReferral(parameters) ?: "unknown",
            extractType(parameters) ?: "shop"
        )
    }

    /**
     * Returns null when the extra is absent or is not a HashMap, which lets onCreate fall back to
     * the URI query.
     */
    private fun readExtraParameters(extras: Bundle?): HashMap<String, String>? =
        extras?.getSerializable(EXTRA_PARAMETERS) as? HashMap<String, String>

    override fun onDestroy() {
        super.onDestroy()
        viewModel.unregister(this)
    }

    private fun createErrorDialog(): Dialog =
        AlertDialogBuilder(this)
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.error))
            .withMessage(getString(com.drabenex.preguntados.R.string.error_purchase))
            .withPositiveButton { finish() }
            .create()
            .apply {
                // With cancelling disabled, the positive button is the only way out of the dialog.
                setCancelable(false)
            }

    /**
     * For a URI ending in ?product_id=p&type=shop this yields {product_id=p, type=shop}. A
     * repeated name keeps its first value, since getQueryParameter returns the first occurrence.
     */
    private fun parseQueryParameters(data: Uri?) =
        data?.queryParameterNames
            ?.map { it to data.getQueryParameter(it)!! }
            ?.toMap()

    private fun extractProductId(parameters: Map<String, String>?) =
        parameters?.get("product_id")

    private fun extractReferral(parameters: Map<String, String>?) =
        parameters?.get("referral")

    private fun extractType(parameters: Map<String, String>?) =
        parameters?.get("type")
}

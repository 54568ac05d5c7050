/*
 * Formats a subscription product's configured price as the currency prefix followed by two
 * decimals in the default locale.
 */
@file:JvmName("GetSubscriptionPriceKt")

package com.drabenex.shop.core.action

import com.drabenex.shop.core.domain.Product
import java.util.Locale

fun Product.formatSubscriptionPrice(currencyPrefix: String) =
    currencyPrefix + PRICE_FORMAT.format(Locale.getDefault(), price)

private const val PRICE_FORMAT = "%.2f"

/*
 * Formats a product's configured price as the currency prefix followed by two decimals in the
 * default locale.
 */
@file:JvmName("GetPriceKt")

package com.drabenex.shop.core.action

import com.drabenex.shop.core.domain.Product
import java.util.Locale

fun Product.formatPrice(currencyPrefix: String) = currencyPrefix + PRICE_FORMAT.format(Locale.getDefault(), price)

const val DEFAULT_CURRENCY_CODE = "USD "
private const val PRICE_FORMAT = "%.2f"

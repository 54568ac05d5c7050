/*
 * Product identifier with a Float price and an optional, nullable type string.
 */
package com.drabenex.shop.core.domain

data class Product(val id: String, val price: Float, val type: String?)

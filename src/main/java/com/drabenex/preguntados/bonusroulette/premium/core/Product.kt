/*
 * A store product identified by SKU, carrying its price; it is serializable.
 */
package com.drabenex.preguntados.bonusroulette.premium.core

import java.io.Serializable

data class Product(val sku: String, val price: Price) : Serializable

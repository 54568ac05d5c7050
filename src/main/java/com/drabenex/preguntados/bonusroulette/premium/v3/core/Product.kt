/*
 * A store product identified by its sku, together with its price.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core

import java.io.Serializable

data class Product(val sku: String, val price: Price) : Serializable

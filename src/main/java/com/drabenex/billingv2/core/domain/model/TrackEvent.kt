/*
 * Records a product id, quantity and Float price as one immutable value.
 */
package com.drabenex.billingv2.core.domain.model

data class TrackEvent(val productId: String, val quantity: Int, val price: Float)

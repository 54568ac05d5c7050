/*
 * Bundles product id, integer quantity and Float price into one value-equal record.
 */
package com.drabenex.billing.core.domain.model

data class TrackEvent(val productId: String, val quantity: Int, val price: Float)

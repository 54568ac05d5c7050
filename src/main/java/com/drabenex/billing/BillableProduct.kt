/*
 * Pairs a product id with its product type for registration.
 */
package com.drabenex.billing

import com.drabenex.billing.core.domain.model.ProductType

data class BillableProduct(val id: String, val type: ProductType)

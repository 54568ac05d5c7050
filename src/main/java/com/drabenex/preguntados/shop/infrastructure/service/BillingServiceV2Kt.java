/*
 * Converts a shop ProductDTO into a BillingProduct, carrying over its product id and price
 * unchanged.
 */
package com.drabenex.preguntados.shop.infrastructure.service;

import com.drabenex.billingv2.core.domain.model.BillingProduct;
import com.drabenex.gamescommon.shop.dto.ProductDTO;

public final class BillingServiceV2Kt {
	
	public static final BillingProduct toBillingProduct(ProductDTO product) {
		String productId = product.getProductId();
		return new BillingProduct(productId, product.getPrice());
	}
}

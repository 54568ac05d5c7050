/*
 * Exception raised for a shop product, carrying the product text as its message.
 */
package com.drabenex.shop.core.exception

class UnknownShopProductException(product: String) : Throwable(product)

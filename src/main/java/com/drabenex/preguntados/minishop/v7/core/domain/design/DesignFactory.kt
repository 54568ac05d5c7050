/*
 * Builds a Design whose header name depends on the design type, and for LTO on the first product's
 * asset or discount; every other field is a fixed string.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.design

import com.drabenex.preguntados.minishop.v7.core.domain.Product

class DesignFactory {
    fun resolveHeader(designType: DesignType, products: List<Product>) =
        when(designType) {
            DesignType.LTO -> buildLtoHeader(products)
            DesignType.SPECIAL_OFFER -> "header_special_offer"
            DesignType.MEGAPACK_PET -> "header_megapack_pet"
        }

    fun buildLtoHeader(products: List<Product>): String {
        // Only the first product is read, and an empty list throws NoSuchElementException.
        val product = products.first()
        if (hasAsset(product)) {
            return product.asset!!
        }
        /* if doesnt have asset, look for discount*/
        val discountPercentage = product.discountPercentage
        // A zero discount falls through to the default; a discount of 25 gives header_25.
        if (discountPercentage != null && discountPercentage.value != 0) {
            return "header_${discountPercentage.value}"
        }
        /* if doesnt have both asset and discount, use default asset*/
        return "header"
    }

    /**
     * An empty string counts the same as null.
     */
    fun hasAsset(product: Product) =
        product.asset != null && product.asset != ""

    fun create(designType: DesignType, products: List<Product>): Design {
        val header = resolveHeader(designType, products)
        return Design("gradients", header, "background", "title", "cucarda", designType)
    }

}

/*
 * Fetches a product's store price through the shop service and reduces it to a single display
 * string with its currency.
 */
package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.Single;

public final class PriceLocator {
    private final ShopService shopService;

    public PriceLocator(ShopService shopService) {
        this.shopService = shopService;
    }

    public final Single<String> localize(Product product) {
        ShopService shopService = this.shopService;
        ProductDTO productDto = product.getProductDto();
        // Every product is priced with the same fixed currency argument. The mapper keeps only the
        // price-with-currency text from the returned ProductPrice.
        return shopService.getStorePrice(productDto, "USD ").map(ProductPriceMapper.INSTANCE);
    }
}

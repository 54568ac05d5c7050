/*
 * Adapts the billing library's static Billing calls to the ShopService contract. Activity
 * registration and unregistration start at once by subscribing, product registration and purchases
 * return the library's Completables, and both price lookups fall back to the product's own price,
 * formatted by BillingShopServiceKt.formatPrice, so a failed lookup never reaches callers of the
 * price Singles.
 */
package com.drabenex.preguntados.shop;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.billingv2.Billing;
import com.drabenex.billingv2.core.domain.model.BillingProduct;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.domain.model.ProductPrice;
import com.drabenex.preguntados.shop.infrastructure.service.BillingServiceV2Kt;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingShopService implements ShopService {

    public BillingShopService() {
    }

    @Override
    public void register(FragmentActivity activity) {
        // The register runs only when subscribed.
        Billing.registerActivity(activity).subscribe();
    }

    @Override
    public void unregister(FragmentActivity activity) {
        Billing.unregisterActivity(activity).subscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Looks up by product id; on any error PriceFallback returns the prefix plus the product price
     * to two decimals, e.g. "$" and 4.5 give "$4.50" where the locale uses a dot.
     */
    @Override
    public Single<String> getLocalizedPrice(ProductDTO product, String currencyPrefix) {
        Single<String> localizedPrice =
                Billing
                        .getLocalizedPrice(product.getProductId())
                        .onErrorReturn(new com.drabenex.preguntados.shop.PriceFallback(product, currencyPrefix));
        return localizedPrice;
    }

    /**
     * Converts each DTO in list order with toBillingProduct, then registers the whole list in one
     * Billing.register call.
     */
    @Override
    public Completable products(List<? extends ProductDTO> products) {
        // A List is a Collection, so its size presizes the buffer exactly; 10 is used only for
        // other iterables.
        ArrayList<BillingProduct> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
        Iterator<? extends ProductDTO> iterator = products.iterator();

        while (iterator.hasNext()) {
            ProductDTO product = iterator.next();
            BillingProduct item = BillingServiceV2Kt.toBillingProduct(product);
            destination.add(item);
        }

        return Billing.register(destination);
    }

    /**
     * The fallback keeps the numeric price, uses the formatted text as localized price, and takes
     * the trimmed prefix as currency code, e.g. "$ " gives "$".
     */
    @Override
    public Single<ProductPrice> getStorePrice(ProductDTO product, String currencyPrefix) {
        // Like getLocalizedPrice: a failed lookup gives the product's own price with the prefix.
        return Billing.getStorePrice(product.getProductId())
                .map(price -> new ProductPrice(price.getPrice(), price.getLocalizedPrice(), price.getCurrencyCode()))
                .onErrorReturn(error -> new ProductPrice(product.getPrice(),
                        BillingShopServiceKt.formatPrice(product, currencyPrefix), currencyPrefix.trim()));
    }

    @Override
    public Completable purchase(String productId) {
        return Billing.purchase(productId);
    }
}

/*
 * Turns a store ShopProduct and its ProductInfo description into a domain Product. The
 * is_minishop_v5_enabled toggle decides whether a ProductV4 or a ProductV5 is built. Both paths
 * convert the items the same way and take the price fields from the ShopProduct, while id, items,
 * discount, tag and asset come from ProductInfo. They differ only in the discount: v4 gets the raw
 * value, and v5 gets a Discount object or null.
 */
package com.drabenex.preguntados.minishop.core.service;

import com.drabenex.preguntados.minishop.core.domain.Discount;
import com.drabenex.preguntados.minishop.core.domain.Item;
import com.drabenex.preguntados.minishop.core.domain.ItemType;
import com.drabenex.preguntados.minishop.core.domain.Price;
import com.drabenex.preguntados.minishop.core.domain.Product;
import com.drabenex.preguntados.minishop.core.domain.ProductV4;
import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductException;
import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductPriceException;
import com.drabenex.preguntados.minishop.core.domain.info.DiscountInfo;
import com.drabenex.preguntados.minishop.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.core.domain.info.ProductItemInfo;
import com.drabenex.preguntados.minishop.module.MinishopToggleService;
import com.drabenex.preguntados.minishop.v5.core.domain.ProductV5;
import com.drabenex.preguntados.minishop.v5.core.domain.info.DiscountType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductResolver {

    private final MinishopToggleService toggleService;

    public ProductResolver(MinishopToggleService toggleService) {
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        this.toggleService = toggleService;
    }

    /**
     * The toggle is read again on every resolve, so one resolver can switch versions between
     * calls.
     */
    private final Product chooseProductVersion(ShopProduct product, ProductInfo info) throws InvalidProductException, InvalidProductPriceException {
        if (toggleService.isMinishopV5Enabled()) {
            return toProductV5(info, product);
        }
        return toProductV4(info, product);
    }

    /**
     * resolve is the only public entry point, and both arguments must be non-null.
     */
    public final Product resolve(ShopProduct product, ProductInfo info) throws InvalidProductException, InvalidProductPriceException {
        Intrinsics.checkParameterIsNotNull(product, "product");
        Intrinsics.checkParameterIsNotNull(info, "info");
        return chooseProductVersion(product, info);
    }

    private final ProductV4 toProductV4(ProductInfo productInfo, ShopProduct product) throws InvalidProductException, InvalidProductPriceException {
        String id = productInfo.getId();
        Iterable<ProductItemInfo> itemInfos = productInfo.getItems();
        // The list is sized to the item count when the items form a Collection, and otherwise
        // starts at capacity 10.
        List<Item> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemInfos, 10));
        for (ProductItemInfo it : itemInfos) {
            items.add(toItem(it));
        }
        // Here the discount is passed as its bare value without a type, so ProductV4 never sees a
        // zero-discount marker.
        ProductV4 productV4 = new ProductV4(id, items, productInfo.getDiscount().getValue(), new Price(product.getLocalizedPrice(), product.getLocalizedPriceWithCurrency(), product.getNormalizedPrice()), productInfo.getTag(), productInfo.getAsset());
        return productV4;
    }

    private final ProductV5 toProductV5(ProductInfo productInfo, ShopProduct product) throws InvalidProductPriceException {
        String id = productInfo.getId();
        Iterable<ProductItemInfo> itemInfos = productInfo.getItems();
        List<Item> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemInfos, 10));
        for (ProductItemInfo it : itemInfos) {
            items.add(toItem(it));
        }
        // Unlike v4, the v5 product gets its discount through toDiscount, which can yield null.
        ProductV5 productV5 = new ProductV5(id, items, toDiscount(productInfo.getDiscount()), new Price(product.getLocalizedPrice(), product.getLocalizedPriceWithCurrency(), product.getNormalizedPrice()), productInfo.getTag(), productInfo.getAsset());
        return productV5;
    }

    // A zero discount is represented as no discount at all.
    private final Discount toDiscount(DiscountInfo discountInfo) {
        // The Discount is built before the type check, and the value is narrowed to int by a cast.
        Discount discount = new Discount(discountInfo.getType(), (int) discountInfo.getValue());
        // The type string is compared with the enum constant's name. A type of ZERO_DISCOUNT gives
        // null whatever its value, while any other type, null included, keeps the Discount.
        if (Intrinsics.areEqual((Object) discountInfo.getType(), (Object) DiscountType.ZERO_DISCOUNT.name())) {
            discount = null;
        }
        return discount;
    }

    private final Item toItem(ProductItemInfo productItemInfo) {
        // Enum.valueOf throws IllegalArgumentException for an unknown type name, and
        // NullPointerException for null. Either one aborts the whole resolve.
        return new Item(productItemInfo.getAmount(), ItemType.valueOf(productItemInfo.getType()));
    }
}

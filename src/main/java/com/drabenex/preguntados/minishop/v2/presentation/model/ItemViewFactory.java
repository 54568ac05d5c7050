/*
 * Turns a core Minishop into the presentation items the minishop screens display. multiProductItem
 * maps the optional featured product and every listed product into MultiProductItem rows.
 * singleProductItem builds a flat item from the first product, plus the minishop's remaining time
 * and segment name. Both pass the trigger through unchanged, and each product's items become
 * ProductItemView entries of amount and type.
 */
package com.drabenex.preguntados.minishop.v2.presentation.model;

import com.drabenex.preguntados.minishop.v2.core.domain.Item;
import com.drabenex.preguntados.minishop.v2.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v2.core.domain.MinishopKt;
import com.drabenex.preguntados.minishop.v2.core.domain.Product;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ItemViewFactory {
    public static final ItemViewFactory INSTANCE = new ItemViewFactory();

    private ItemViewFactory() {
    }

    public final MultiProductMinishopItem multiProductItem(Minishop minishop, String trigger) {
        Intrinsics.checkParameterIsNotNull(minishop, "minishop");
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        Product featured = minishop.getFeatured();
        // A minishop without a featured product yields a null featured entry rather than an error.
        MultiProductItem multiProductItem = featured != null ? INSTANCE.toMultiProductItem(featured) : null;
        return new MultiProductMinishopItem(multiProductItem, INSTANCE.toMultiProductItems(minishop.getProducts()), trigger);
    }

    public final SingleProductMinishopItem singleProductItem(Minishop minishop, String trigger) {
        Intrinsics.checkParameterIsNotNull(minishop, "miniShop");
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        // first throws NoSuchElementException when getAllProducts is empty, so callers must pass a
        // minishop with at least one product.
        Product product = (Product) CollectionsKt.first(minishop.getAllProducts());
        return new SingleProductMinishopItem(product.getId(), toProductItemViews(product.getItems()), product.getDiscountPercentage(), product.getOriginalPrice(), product.getLocalizedPrice(), product.getDiscountedPrice(), minishop.getRemainingTime(), minishop.getSegment().getName(), trigger);
    }

    private final MultiProductItem toMultiProductItem(Product product) {
        // Uses getDiscount, unlike the single-product item, which takes getDiscountPercentage and
        // getOriginalPrice.
        return new MultiProductItem(product.getId(), INSTANCE.toProductItemViews(product.getItems()), product.getDiscount(), product.getDiscountedPrice(), product.getLocalizedPrice(), MinishopKt.isRecommended(product));
    }

    private final List<ProductItemView> toProductItemViews(List<Item> list) {
        // The capacity is the list size, so 3 items allocate 3 slots; the default of 10 applies
        // only to iterables that are not collections.
        ArrayList<ProductItemView> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Item item : list) {
            arrayList.add(new ProductItemView(item.getAmount(), item.getType()));
        }
        return arrayList;
    }

    private final List<MultiProductItem> toMultiProductItems(List<Product> list) {
        ArrayList<MultiProductItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Product product : list) {
            arrayList.add(INSTANCE.toMultiProductItem(product));
        }
        return arrayList;
    }
}

/*
 * Builds a Minishop for a trigger by chaining asynchronous steps: the minishop description is
 * retrieved, the shop catalog is fetched and filtered down to the products that description lists,
 * an empty product list is turned into an error, and the description plus products are assembled
 * into the final Minishop. Each step receives the Pair produced by the previous one, and any
 * exception thrown inside a step becomes an error of the returned Maybe. Catalog entries supply
 * prices while the description supplies items, discount, tag and asset, so each Product merges one
 * of each sharing the same id.
 */
package com.drabenex.preguntados.minishop.v6.core.action;

import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.v6.core.domain.Discount;
import com.drabenex.preguntados.minishop.v6.core.domain.Item;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;
import com.drabenex.preguntados.minishop.v6.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v6.core.domain.Price;
import com.drabenex.preguntados.minishop.v6.core.domain.Product;
import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidMiniShopException;
import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidProductPriceException;
import com.drabenex.preguntados.minishop.v6.core.domain.info.DiscountInfo;
import com.drabenex.preguntados.minishop.v6.core.domain.info.DiscountType;
import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.v6.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.v6.core.domain.info.ProductItemInfo;
import com.drabenex.preguntados.minishop.v6.core.service.RetrieveMiniShop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Maybe;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GetMinishop {

    private final ShopService service;

    private final RetrieveMiniShop retrieveMiniShop;

    public GetMinishop(ShopService service, RetrieveMiniShop retrieveMiniShop) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(retrieveMiniShop, "retrieveMiniShop");
        this.service = service;
        this.retrieveMiniShop = retrieveMiniShop;
    }

    public final Maybe<Minishop> invoke(String trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        // Each flatMap runs only after the previous step emits; if retrieval completes empty no
        // later step runs, and if no catalog product matches the result fails with
        // InvalidMiniShopException instead of completing empty.
        Maybe<Minishop> minishop = retrieveMiniShop.invoke(trigger).flatMap(this::convertToProducts).flatMap(this::evaluateProducts).flatMap(this::generateMinishop);
        Intrinsics.checkExpressionValueIsNotNull(minishop, "retrieveMiniShop(trigger…atMap(::generateMinishop)");
        return minishop;
    }

    private final Maybe<Pair<MinishopInfo, List<Product>>> convertToProducts(MinishopInfo minishop) {
        return fetchProducts(minishop).map(new ProductsPairer<>(minishop));
    }

    private final Maybe<Pair<MinishopInfo, List<Product>>> evaluateProducts(Pair<MinishopInfo, ? extends List<Product>> minishopData) {
        List<Product> list = minishopData.getSecond();
        Maybe<Pair<MinishopInfo, List<Product>>> maybe;
        // An empty list means none of the listed products was found in the catalog, so the
        // minishop is rejected rather than built without products.
        if (list.isEmpty()) {
            maybe = Maybe.error(new InvalidMiniShopException());
        } else {
            maybe = Maybe.fromCallable(new EvaluatedMinishopCallable(minishopData));
        }

        return maybe;
    }

    private final Maybe<Minishop> generateMinishop(Pair<MinishopInfo, ? extends List<Product>> minishopData) {
        return Maybe.fromCallable(new MinishopBuilder(minishopData));
    }

    /**
     * Matching runs inside map, so an exception thrown while matching or converting, such as an
     * unknown item type, becomes an error of the Maybe; the empty-list default would reach
     * evaluateProducts, which rejects it.
     */
    private final Maybe<List<Product>> fetchProducts(MinishopInfo minishop) {
        return service.getProducts().map(shopProducts -> matchShopProducts(shopProducts, minishop)).toMaybe().defaultIfEmpty(CollectionsKt.emptyList());
    }

    /**
     * Works in two passes: the first keeps catalog products whose id equals some ProductInfo id,
     * preserving catalog order and any duplicates, and the second converts each kept product using
     * the first ProductInfo with that id. Example: catalog [a, b, c] with minishop products [c, a]
     * yields Products for a then c, ordered like the catalog, and b is dropped.
     */
    private final List<Product> matchShopProducts(List<ShopProduct> shopProducts, MinishopInfo minishop) throws InvalidProductPriceException {
        // keep only the shop products listed in the minishop
        ArrayList<ShopProduct> matched = new ArrayList<>();
        Iterator<ShopProduct> iterator = shopProducts.iterator();

        while (iterator.hasNext()) {
            ShopProduct shopProduct = iterator.next();
            ProductInfo found = null;

            for (ProductInfo productInfo : minishop.getProducts()) {
                if (Intrinsics.areEqual(productInfo.getId(), shopProduct.getId())) {
                    found = productInfo;
                    break;
                }
            }

            if (found != null) {
                matched.add(shopProduct);
            }
        }

        ArrayList<Product> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matched, 10));

        matching:
        for (ShopProduct data : matched) {
            for (ProductInfo product : minishop.getProducts()) {
                if (Intrinsics.areEqual(product.getId(), data.getId())) {
                    products.add(this.toProduct(data, product));
                    continue matching;
                }
            }
            // Reached only if no ProductInfo has this id, which the first pass rules out as long
            // as minishop.getProducts() returns the same entries both times.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        return products;
    }

    /**
     * Takes id, items, discount, tag and asset from the minishop entry and the three price forms
     * from the catalog entry; items keep the order they are listed in.
     */
    private final Product toProduct(ShopProduct shopProduct, ProductInfo product) throws InvalidProductPriceException {
        String id = product.getId();
        Iterable<ProductItemInfo> items = product.getItems();
        ArrayList<Item> itemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<ProductItemInfo> iterator = items.iterator();

        while (iterator.hasNext()) {
            ProductItemInfo item = iterator.next();
            itemList.add(this.toItem(item));
        }

        return new Product(id, itemList, this.toDiscount(product.getDiscount()), new Price(shopProduct.getLocalizedPrice(), shopProduct.getLocalizedPriceWithCurrency(), shopProduct.getNormalizedPrice()), product.getTag(), product.getAsset());
    }

    /**
     * ItemType.valueOf throws IllegalArgumentException when the type string names no ItemType
     * constant, which fails the whole Maybe.
     */
    private final Item toItem(ProductItemInfo item) {
        return new Item(item.getAmount(), ItemType.valueOf(item.getType()));
    }

    /**
     * The value is narrowed to int by a cast, and a discount whose type string equals the
     * ZERO_DISCOUNT name becomes null, so that product carries no discount.
     */
    private final Discount toDiscount(DiscountInfo discount) {
        Discount converted = new Discount(discount.getType(), (int) discount.getValue());
        return Intrinsics.areEqual(discount.getType(), DiscountType.ZERO_DISCOUNT.name()) ? null : converted;
    }
}

/*
 * Builds a Minishop for a trigger as a chain of Maybe steps. retrieveMiniShop supplies the
 * minishop info. convertToProducts fetches the shop's products, keeps those the info lists, turns
 * each into a Product and pairs the list with the info. evaluateProducts turns an empty product
 * list into an InvalidMiniShopException error, and generateMinishop builds the Minishop from the
 * pair. If no info is emitted, the result completes empty, and an exception thrown inside any step
 * ends the chain as an error.
 */
package com.drabenex.preguntados.minishop.v2.core.action;

import com.drabenex.preguntados.minishop.v2.core.domain.Item;
import com.drabenex.preguntados.minishop.v2.core.domain.ItemType;
import com.drabenex.preguntados.minishop.v2.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v2.core.domain.Price;
import com.drabenex.preguntados.minishop.v2.core.domain.Product;
import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidMiniShopException;
import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidProductException;
import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidProductPriceException;
import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.v2.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.v2.core.domain.info.ProductItemInfo;
import com.drabenex.preguntados.minishop.v2.core.service.RetrieveMiniShop;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class GetMinishop {
    private final RetrieveMiniShop retrieveMiniShop;
    private final ShopService service;

    public GetMinishop(ShopService service, RetrieveMiniShop retrieveMiniShop) {
        this.service = service;
        this.retrieveMiniShop = retrieveMiniShop;
    }

    /**
     * Each flatMap runs only after the previous step emits, so the shop is queried only when info
     * exists for the trigger.
     */
    public final Maybe<Minishop> invoke(String trigger) {
        Maybe<MinishopInfo> minishopInfo = this.retrieveMiniShop.invoke(trigger);
        Maybe<Pair<MinishopInfo, List<Product>>> convertedData = minishopInfo.flatMap(this::convertToProducts);
        Maybe<Pair<MinishopInfo, List<Product>>> evaluatedData = convertedData.flatMap(this::evaluateProducts);
        return evaluatedData.flatMap(this::generateMinishop);
    }

    private final Maybe<List<Product>> fetchProducts(final MinishopInfo minishopInfo) {
        Maybe<List<Product>> products = this.service.getProducts().map(new Function<List<ShopProduct>, List<Product>>() {
            @Override
            public List<Product> apply(List<ShopProduct> shopProducts) throws InvalidProductException, InvalidProductPriceException {
                return mapShopProducts(shopProducts, minishopInfo);
            }
        }).toMaybe().defaultIfEmpty(CollectionsKt.emptyList());
        return products;
    }

    /**
     * Result order follows the shop's list, not the info's. For example, shop products A, B and C
     * with info for C and A give Products for A, then C. Shop products the info does not mention
     * are dropped, and when two infos share an id the first one wins.
     */
    private final List<Product> mapShopProducts(List<ShopProduct> list, MinishopInfo minishopInfo) throws InvalidProductException, InvalidProductPriceException {
        // keep only the shop products described by the minishop info
        ArrayList<ShopProduct> arrayList = new ArrayList<>();
        for (ShopProduct shopProduct : list) {
            boolean found = false;
            for (ProductInfo productInfo : minishopInfo.getProducts()) {
                if (Intrinsics.areEqual(productInfo.getId(), shopProduct.getId())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                arrayList.add(shopProduct);
            }
        }
        ArrayList<Product> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        nextProduct:
        for (ShopProduct shopProduct : arrayList) {
            for (ProductInfo productInfo : minishopInfo.getProducts()) {
                if (Intrinsics.areEqual(productInfo.getId(), shopProduct.getId())) {
                    arrayList2.add(toProduct(shopProduct, productInfo));
                    continue nextProduct;
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        return arrayList2;
    }

    private final Maybe<Pair<MinishopInfo, List<Product>>> convertToProducts(MinishopInfo minishopInfo) {
        Maybe<List<Product>> fetchProducts = fetchProducts(minishopInfo);
        return fetchProducts.map(new MinishopPairMapper<>(minishopInfo));
    }

    private final Maybe<Pair<MinishopInfo, List<Product>>> evaluateProducts(Pair<MinishopInfo, ? extends List<Product>> pair) {
        Maybe<Pair<MinishopInfo, List<Product>>> maybe;
        // An empty list means no shop product matched the info, and this is treated as an invalid
        // minishop rather than an empty one.
        if (pair.getSecond().isEmpty()) {
            maybe = Maybe.error(new InvalidMiniShopException());
        } else {
            maybe = Maybe.fromCallable(new MinishopDataCallable(pair));
        }
        return maybe;
    }

    private final Maybe<Minishop> generateMinishop(Pair<MinishopInfo, ? extends List<Product>> pair) {
        // Running the builder through fromCallable turns an InvalidMiniShopException or
        // InvalidSegmentException into an error on the returned Maybe.
        return Maybe.fromCallable(new MinishopBuilder(pair));
    }

    private final Product toProduct(ShopProduct shopProduct, ProductInfo productInfo) throws InvalidProductException, InvalidProductPriceException {
        String id = productInfo.getId();
        Iterable<ProductItemInfo> items = productInfo.getItems();
        ArrayList<Item> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ProductItemInfo item : items) {
            arrayList.add(toItem(item));
        }
        // The price values come from the shop product, while the discount, tag and asset come from
        // the info.
        return new Product(id, arrayList, productInfo.getDiscount(), new Price(shopProduct.getLocalizedPrice(), shopProduct.getLocalizedPriceWithCurrency(), shopProduct.getNormalizedPrice()), productInfo.getTag(), productInfo.getAsset());
    }

    private final Item toItem(ProductItemInfo productItemInfo) {
        // Enum.valueOf throws IllegalArgumentException for a type name that matches no ItemType
        // constant, which fails the whole chain.
        return new Item(productItemInfo.getAmount(), ItemType.valueOf(productItemInfo.getType()));
    }
}

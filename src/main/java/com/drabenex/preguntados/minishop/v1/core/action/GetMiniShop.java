/*
 * Builds a v1 MiniShop for a trigger by joining the repository's mini shop description with the
 * products the shop service reports. invoke fetches the description, asks the service for its
 * product list and keeps it only if it covers every described product id, substituting an empty
 * list otherwise. Pairs with an empty list are dropped and the rest become domain objects. The
 * result completes empty when the repository has nothing for the trigger, when the service emits
 * nothing, or when any described product is missing from the service's list.
 */
package com.drabenex.preguntados.minishop.v1.core.action;

import com.drabenex.preguntados.minishop.v1.core.domain.MiniShop;
import com.drabenex.preguntados.minishop.v1.core.domain.Product;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItemType;
import com.drabenex.preguntados.minishop.v1.core.domain.Segment;
import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidMiniShopException;
import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidProductException;
import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidProductPriceException;
import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidSegmentException;
import com.drabenex.preguntados.minishop.v1.core.repository.MiniShopRepository;
import com.drabenex.preguntados.minishop.v1.core.service.ShopService;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfo;
import com.drabenex.preguntados.minishop.v1.infrastructure.ProductInfo;
import com.drabenex.preguntados.minishop.v1.infrastructure.ProductItemInfo;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class GetMiniShop {

    private final ShopService service;
    private final MiniShopRepository repository;

    public GetMiniShop(ShopService service, MiniShopRepository repository) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.service = service;
        this.repository = repository;
    }

    public final Maybe<MiniShop> invoke(String trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        // flatMap runs only if the repository emits; the mapper carries the description alongside
        // the fetched list so the later steps see both.
        Maybe<MiniShop> miniShop = repository.get(trigger).flatMap(new Function<MiniShopInfo, Maybe<Pair<MiniShopInfo, List<ShopProduct>>>>() {
            @Override
            public final Maybe<Pair<MiniShopInfo, List<ShopProduct>>> apply(MiniShopInfo miniShopProducts) {
                Intrinsics.checkParameterIsNotNull(miniShopProducts, "miniShopProducts");
                return fetchShopProducts(miniShopProducts).map(new MiniShopWithProductsMapper(miniShopProducts));
            }
        }).filter(NonEmptyProductsPredicate.INSTANCE).map(new Function<Pair<MiniShopInfo, ? extends List<ShopProduct>>, MiniShop>() {
            // Runs only for pairs whose list is non-empty, which means the list passed the
            // containsAll check; checked exceptions thrown while converting reach the subscriber
            // as an error.
            @Override
            public final MiniShop apply(Pair<MiniShopInfo, ? extends List<ShopProduct>> pair) throws InvalidProductException, InvalidProductPriceException, InvalidSegmentException, InvalidMiniShopException {
                Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
                MiniShopInfo info = pair.component1();
                List<ShopProduct> shopProducts = (List<ShopProduct>) pair.component2();
                Intrinsics.checkExpressionValueIsNotNull(info, "info");
                Intrinsics.checkExpressionValueIsNotNull(shopProducts, "shopProducts");
                return toMiniShop(info, shopProducts);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object)miniShop, "repository.get(trigger)\n\u2026hop(info, shopProducts) }");
        return miniShop;
    }

    /**
     * Emits the service's list when it contains every id the description names and an empty list
     * otherwise, including when the service emits nothing, so it never completes empty and the
     * non-empty filter makes the decision.
     */
    private final Maybe<List<ShopProduct>> fetchShopProducts(final MiniShopInfo miniShopInfo) {
        Maybe<List<ShopProduct>> products = service.getProducts().filter(new Predicate<List<ShopProduct>>() {
            @Override
            public final boolean test(List<ShopProduct> shopProducts) {
                Intrinsics.checkParameterIsNotNull(shopProducts, "shopProducts");
                return containsAllProducts(shopProducts, miniShopInfo);
            }
        }).defaultIfEmpty(CollectionsKt.emptyList());
        Intrinsics.checkExpressionValueIsNotNull((Object)products, "service.getProducts()\n  \u2026faultIfEmpty(emptyList())");
        return products;
    }

    /**
     * Converts each described product in order, pairing it with the first shop product of equal
     * id; for described products A, B and shop products B, A, C the result lists A then B, each
     * priced from its own shop entry.
     */
    private final MiniShop toMiniShop(MiniShopInfo miniShopInfo, List<ShopProduct> shopProducts) throws InvalidProductException, InvalidProductPriceException, InvalidSegmentException, InvalidMiniShopException {
        Iterable productInfos = (Iterable)miniShopInfo.getProducts();
        // collectionSizeOrDefault presizes the list to the source's size when it is a Collection
        // and to 10 otherwise.
        Collection products = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(productInfos, 10)));
        final Iterator productInfoIterator = productInfos.iterator();
        while(productInfoIterator.hasNext()) {
            Object item = productInfoIterator.next();
            ProductInfo productInfo = (ProductInfo)item;
            Iterator shopProductIterator = shopProducts.iterator();
            Object matchingShopProduct;
            // the first shop product with the same id as the product info
            do {
                // Reached only if no shop product matches; the earlier containsAll check on the
                // same ids keeps invoke from getting here.
                if (!shopProductIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                matchingShopProduct = shopProductIterator.next();
            } while (!Intrinsics.areEqual((Object)((ShopProduct)matchingShopProduct).getId(), (Object)productInfo.getId()));
            item = matchingShopProduct;
            products.add(toProduct(productInfo, (ShopProduct)item));
        }

        // The segment string is wrapped in a Segment, and the remaining time is passed through
        // unchanged.
        return new MiniShop((List)products, new Segment(miniShopInfo.getSegment()), miniShopInfo.getRemainingTime());
    }

    /**
     * Keeps the description's id, items and discount but takes the normalized, localized and
     * currency-formatted prices from the shop product.
     */
    private final Product toProduct(ProductInfo productInfo, ShopProduct shopProduct) throws InvalidProductException, InvalidProductPriceException {
        String id = productInfo.getId();
        Iterable itemInfos = (Iterable)productInfo.getItems();
        Collection items = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(itemInfos, 10)));
        final Iterator itemInfoIterator = itemInfos.iterator();

        while(itemInfoIterator.hasNext()) {
            Object item = itemInfoIterator.next();
            ProductItemInfo nextItemInfo = (ProductItemInfo)item;
            items.add(toProductItem(nextItemInfo));
        }

        return new Product(id, (List)items, productInfo.getDiscount(), shopProduct.getNormalizedPrice(), shopProduct.getLocalizedPrice(), shopProduct.getLocalizedPriceWithCurrency());
    }

    private final ProductItem toProductItem(final ProductItemInfo itemInfo) {
        return new ProductItem(itemInfo.getAmount(), ProductItemType.valueOf(itemInfo.getType()));
    }

    /**
     * Collects both id lists and tests list containment, so order and duplicates are ignored: shop
     * ids [A, B, C] cover described ids [B, A, B], [A] does not cover [A, B], and a description
     * with no products is always covered.
     */
    private final boolean containsAllProducts(List<ShopProduct> shopProducts, MiniShopInfo miniShopInfo) {
        Iterable products = (Iterable)shopProducts;
        Collection productIds = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10)));
        final Iterator productIterator = products.iterator();

        while(productIterator.hasNext()) {
            Object item = productIterator.next();
            ShopProduct it = (ShopProduct)item;
            productIds.add(it.getId());
        }

        List shopProductIds = (List)productIds;
        Iterable productInfos = (Iterable)miniShopInfo.getProducts();
        Collection productInfoIds = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(productInfos, 10)));
        final Iterator productInfoIterator = productInfos.iterator();
        while(productInfoIterator.hasNext()) {
            Object item = productInfoIterator.next();
            ProductInfo it = (ProductInfo)item;
            productInfoIds.add(it.getId());
        }

        List miniShopProductIds = (List)productInfoIds;
        return shopProductIds.containsAll((Collection)miniShopProductIds);
    }
}

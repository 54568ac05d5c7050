/*
 * Fetches the mini shop offer for the current user and a given trigger through the client, and
 * converts the response objects into domain info objects. get reads the user id, asks the client
 * for a Maybe of the response, and maps it with toMiniShopInfo. That method converts each product
 * with toProductInfo, which converts each item with toProductItemInfo. The conversion runs only
 * when the returned Maybe emits, and an empty result is turned into an error.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.repository;

import com.drabenex.preguntados.minishop.v1.core.domain.MiniShopUserProvider;
import com.drabenex.preguntados.minishop.v1.core.repository.MiniShopRepository;
import com.drabenex.preguntados.minishop.v1.infrastructure.ItemResponse;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfo;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfoResponse;
import com.drabenex.preguntados.minishop.v1.infrastructure.ProductInfo;
import com.drabenex.preguntados.minishop.v1.infrastructure.ProductItemInfo;
import com.drabenex.preguntados.minishop.v1.infrastructure.ProductResponse;
import com.drabenex.preguntados.minishop.v1.infrastructure.exceptions.MiniShopNotAvailableException;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class RetrofitMiniShopRepository implements MiniShopRepository {

    private final MiniShopClient client;
    private final MiniShopUserProvider userProvider;

    public RetrofitMiniShopRepository(MiniShopClient client, MiniShopUserProvider userProvider) {
        this.client = client;
        this.userProvider = userProvider;
    }

    @Override
    public Maybe<MiniShopInfo> get(String trigger) {
        // The user id is read and the client is called as soon as get runs, not on subscription.
        // An empty response Maybe becomes a MiniShopNotAvailableException error, while errors from
        // the client pass through unchanged.
        Maybe<MiniShopInfo> miniShopInfo = toMiniShopInfo(this.client.getInfo(this.userProvider.getId(), trigger)).switchIfEmpty(Maybe.error(new MiniShopNotAvailableException()));
        return miniShopInfo;
    }

    private final Maybe<MiniShopInfo> toMiniShopInfo(Maybe<MiniShopInfoResponse> responses) {
        Maybe<MiniShopInfo> mapped = responses.map(new Function<MiniShopInfoResponse, MiniShopInfo>() {
            @Override
            public MiniShopInfo apply(MiniShopInfoResponse response) {
                Iterable<ProductResponse> products = response.getProducts();
                // The list is presized to the product count when products is a Collection and to
                // 10 otherwise. This only sets capacity: the list's length and order follow the
                // iteration.
                ArrayList<ProductInfo> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
                for (ProductResponse productResponse : products) {
                    list.add(toProductInfo(productResponse));
                }
                String segment = response.getSegment();
                Long remainingTime = response.getRemainingTime();
                // Segment and remaining time are copied straight from the response, and products
                // keep their response order.
                return new MiniShopInfo(list, segment, remainingTime);
            }
        });
        return mapped;
    }

    /**
     * Keeps the product id and discount, and converts each item in its original order.
     */
    private final ProductInfo toProductInfo(ProductResponse productResponse) {
        String id = productResponse.getId();
        Iterable<ItemResponse> items = productResponse.getItems();
        ArrayList<ProductItemInfo> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ItemResponse itemResponse : items) {
            arrayList.add(toProductItemInfo(itemResponse));
        }
        return new ProductInfo(id, arrayList, productResponse.getDiscount());
    }

    private final ProductItemInfo toProductItemInfo(ItemResponse itemResponse) {
        return new ProductItemInfo(itemResponse.getAmount(), itemResponse.getType());
    }
}

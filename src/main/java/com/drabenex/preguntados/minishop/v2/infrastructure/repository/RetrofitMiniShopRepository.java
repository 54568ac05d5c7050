/*
 * Fetches minishop contents for a trigger from the remote client and converts them into domain
 * objects. get queries the client with the current user's id and waits at most one second. It then
 * maps the response tree (shop, products, items) into a MinishopInfo. Error handling comes last in
 * the chain, so failures from the call and from mapping both pass through evaluateError. A timeout
 * reaches the caller as is, and anything else, such as an unknown shop type, becomes
 * MiniShopNotAvailableException.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.repository;

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopType;
import com.drabenex.preguntados.minishop.v2.core.domain.MinishopUserProvider;
import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.v2.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.v2.core.domain.info.ProductItemInfo;
import com.drabenex.preguntados.minishop.v2.core.repository.MiniShopRepository;
import com.drabenex.preguntados.minishop.v2.infrastructure.ItemResponse;
import com.drabenex.preguntados.minishop.v2.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.v2.infrastructure.MinishopInfoResponse;
import com.drabenex.preguntados.minishop.v2.infrastructure.ProductResponse;
import com.drabenex.preguntados.minishop.v2.infrastructure.exceptions.MiniShopNotAvailableException;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RetrofitMiniShopRepository implements MiniShopRepository {

   private static final long TimeoutThresholdInSeconds = 1;
   public static final RetrofitMiniShopRepository.Companion Companion = new RetrofitMiniShopRepository.Companion();
   private final MiniShopClient client;
   private final MinishopUserProvider userProvider;

   public RetrofitMiniShopRepository(MiniShopClient client, MinishopUserProvider userProvider) {
      this.client = client;
      this.userProvider = userProvider;
   }

   // Timeouts are passed through; any other failure is reported as an unavailable minishop.
   private final Maybe<MinishopInfo> evaluateError(Throwable error) {
      // RxJava's timeout operator signals java.util.concurrent.TimeoutException, so the one-second
      // limit in get surfaces as that exception and not as unavailable.
      Exception exception = error instanceof TimeoutException?(Exception)error:(Exception)(new MiniShopNotAvailableException());
      return Maybe.error(exception);
   }

   @Override
   public Maybe<MinishopInfo> get(String trigger) {
      // The timeout runs on the io scheduler and bounds only the client call. If the client
      // completes empty, the result is empty rather than an error, since map and onErrorResumeNext
      // pass completion through.
      Maybe<MinishopInfo> result = this.mapInfoResponse(this.client.getInfo(this.userProvider.getId(), trigger).timeout(1L, TimeUnit.SECONDS, Schedulers.io())).onErrorResumeNext(new Function<Throwable, MaybeSource<? extends MinishopInfo>>() {
         @Override
         public final Maybe<MinishopInfo> apply(Throwable error) {
            return RetrofitMiniShopRepository.this.evaluateError(error);
         }
      });
      return result;
   }

   private final Maybe<MinishopInfo> mapInfoResponse(Maybe<MinishopInfoResponse> source) {
      Maybe<MinishopInfo> mapped = source.map(new Function<MinishopInfoResponse, MinishopInfo>() {
         @Override
         public final MinishopInfo apply(MinishopInfoResponse response) {
            // valueOf needs the string to match a MinishopType constant name exactly; any other
            // value throws, and get then reports the minishop as unavailable.
            MinishopType type = RetrofitMiniShopRepository.this.toMinishopType(response.getType());
            Iterable products = response.getProducts();
            // collectionSizeOrDefault presizes the list with the collection's size, or with 10
            // when products is not a Collection.
            ArrayList<ProductInfo> productInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));

            // Products keep the order the response gives them, and their items likewise keep their
            // order in toProductInfo.
            for (ProductResponse product : (Iterable<ProductResponse>) products) {
               ProductInfo productInfo = RetrofitMiniShopRepository.this.toProductInfo(product);
               productInfos.add(productInfo);
            }

            // Segment and remaining time are copied unchanged from the response.
            return new MinishopInfo(type, productInfos, response.getSegment(), response.getRemainingTime());
         }
      });
      return mapped;
   }

   private final MinishopType toMinishopType(String type) {
      return MinishopType.valueOf(type);
   }

   private final ProductInfo toProductInfo(ProductResponse response) {
      String id = response.getId();
      Iterable items = response.getItems();
      ArrayList<ProductItemInfo> itemInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

      for (ItemResponse item : (Iterable<ItemResponse>) items) {
         ProductItemInfo itemInfo = this.toProductItemInfo(item);
         itemInfos.add(itemInfo);
      }

      // Arguments follow the ProductInfo order id, items, discount, asset, tag, the same order
      // MiniShopFallbacks uses.
      return new ProductInfo(id, itemInfos, response.getDiscount(), response.getAsset(), response.getTag());
   }

   private final ProductItemInfo toProductItemInfo(ItemResponse response) {
      return new ProductItemInfo(response.getAmount(), response.getType());
   }

   public static final class Companion {

      private Companion() {
      }
   }
}

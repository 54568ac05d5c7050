/*
 * Turns a trigger into a Minishop through a chain of Maybe steps. First the retrieved MinishopInfo
 * is paired with products built from the shop service's product list. Then the pair is rejected
 * when no products are left. Finally the pair that remains becomes a Minishop. Products keep only
 * shop products whose id appears in the info, joining each with its ProductInfo for items,
 * discount, tag and asset, while price data comes from the ShopProduct. Each step runs only if the
 * one before emitted a value, so an empty retrieval gives an empty Maybe and any error ends the
 * chain.
 */
package com.drabenex.preguntados.minishop.core.action;

import com.drabenex.preguntados.minishop.core.domain.Discount;
import com.drabenex.preguntados.minishop.core.domain.Item;
import com.drabenex.preguntados.minishop.core.domain.ItemType;
import com.drabenex.preguntados.minishop.core.domain.Minishop;
import com.drabenex.preguntados.minishop.core.domain.Price;
import com.drabenex.preguntados.minishop.core.domain.Product;
import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidMiniShopException;
import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductPriceException;
import com.drabenex.preguntados.minishop.core.domain.info.DiscountInfo;
import com.drabenex.preguntados.minishop.core.domain.info.DiscountType;
import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.core.domain.info.ProductItemInfo;
import com.drabenex.preguntados.minishop.core.service.RetrieveMiniShop;
import com.drabenex.preguntados.minishop.infrastructure.service.FunctionAdapter;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class GetMinishop
{
  /**
   * Supplies the shop products whose ids and localized prices feed each built Product.
   */
  private final ShopService service;
  private final RetrieveMiniShop retrieveMiniShop;

  public GetMinishop(ShopService shopService, RetrieveMiniShop retrieveMiniShop)
  {
    Intrinsics.checkExpressionValueIsNotNull(shopService, "service");
    Intrinsics.checkParameterIsNotNull(retrieveMiniShop, "retrieveMiniShop");
    this.service = shopService;
    this.retrieveMiniShop = retrieveMiniShop;
  }

  /**
   * Result is empty when retrieveMiniShop emits nothing, fails with InvalidMiniShopException when
   * no product matches, and otherwise emits one Minishop; the later steps run only once the
   * returned Maybe is subscribed.
   */
  public final Maybe<Minishop> invoke(String trigger)
  {
    Intrinsics.checkExpressionValueIsNotNull(trigger, "trigger");

    Maybe retrieveObs = this.retrieveMiniShop.invoke(trigger);
    // Each local function object holds this instance as its receiver and routes invoke to the
    // matching private method; the Object overload casts the argument so the object can be passed
    // on as a plain one-argument function.
    class ConvertToProductsFunction extends FunctionReference implements Function1 {
      ConvertToProductsFunction(GetMinishop minishop){
        super(1, minishop);
      }

      public final Maybe<Pair<MinishopInfo, List<Product>>> invoke(MinishopInfo p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return ((GetMinishop)this.receiver).convertToProducts2(p1);
      }

      @Override
      public Object invoke(Object o) {
        return invoke((MinishopInfo) o);
      }

      public final String getName() {
        return "convertToProducts";
      }

      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GetMinishop.class);
      }

      public final String getSignature() {
        return "convertToProducts(Lcom/drabenex/preguntados/minishop/core/domain/info/MinishopInfo;)Lio/reactivex/Maybe;";
      }
    }
    ConvertToProductsFunction convertToProductsFunction = new ConvertToProductsFunction(this);

    // Step one replaces each retrieved info with a Maybe of that info paired with its products.
    Maybe conversionObs = retrieveObs.flatMap(new FunctionAdapter(convertToProductsFunction));

    class EvaluateProductsFunction extends FunctionReference implements Function1 {
      EvaluateProductsFunction(GetMinishop minishop) {
        super(1, minishop);
      }

      public final Maybe invoke(Pair p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return ((GetMinishop)this.receiver).evaluateProducts2(p1);
      }

      public final String getName() {
        return "evaluateProducts";
      }

      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GetMinishop.class);
      }

      public final String getSignature() {
        return "evaluateProducts(Lkotlin/Pair;)Lio/reactivex/Maybe;";
      }

      @Override
      public Object invoke(Object o) {
        return invoke((Pair) o);
      }
    }
    EvaluateProductsFunction evaluateProductsFunction = new EvaluateProductsFunction(this);

    // Step two turns a pair with an empty product list into an error.
    Maybe evaluationObs = conversionObs.flatMap(new FunctionAdapter(evaluateProductsFunction));

    class GenerateMinishopFunction extends FunctionReference implements Function1 {
      GenerateMinishopFunction(GetMinishop minishop) {
        super(1, minishop);
      }

      public final Maybe invoke(Pair p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return ((GetMinishop)this.receiver).generateMinishop2(p1);
      }

      public final String getName() {
        return "generateMinishop";
      }

      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GetMinishop.class);
      }

      public final String getSignature() {
        return "generateMinishop(Lkotlin/Pair;)Lio/reactivex/Maybe;";
      }

      @Override
      public Object invoke(Object o) {
        return invoke((Pair) o);
      }
    }
    GenerateMinishopFunction generateMinishopFunction = new GenerateMinishopFunction(this);

    // Step three builds the Minishop from a pair that passed the check.
    Maybe returnObs = evaluationObs.flatMap(new FunctionAdapter(generateMinishopFunction));
    Intrinsics.checkExpressionValueIsNotNull(returnObs, "retrieveMiniShop(trigger\u2026atMap(::generateMinishop)");
    return returnObs;
  }

  private final Maybe<Pair<MinishopInfo, List<Product>>> convertToProducts2(MinishopInfo minishopInfo)
  {
    // The mapper captures the info so it travels alongside the product list into the later steps.
    return fetchProducts(minishopInfo).map(new MinishopProductsMapper<Object,Pair<? extends MinishopInfo, ? extends List<Product>>>(minishopInfo));
  }

  private final Maybe<Pair<MinishopInfo, List<Product>>> evaluateProducts2(Pair<MinishopInfo, ? extends java.util.List<Product>> pair)
  {
    // Example: a pair with zero products becomes an InvalidMiniShopException error, while a pair
    // with two products is emitted unchanged, lazily, on subscription.
    return (pair.getSecond().isEmpty() ? Maybe.error(new InvalidMiniShopException()) : Maybe.fromCallable(new EvaluatedMinishopCallable(pair)));
  }

  private final Maybe<Minishop> generateMinishop2(Pair<MinishopInfo, ? extends java.util.List<Product>> pair)
  {
    // MinishopBuilder runs on subscription, so any exception from building the Minishop becomes
    // this Maybe's error instead of being thrown here.
    return Maybe.fromCallable(new MinishopBuilder(pair));
  }

  private final Maybe<java.util.List<Product>> fetchProducts(MinishopInfo minishopInfo)
  {
    // Each product list from the service is filtered and converted against the given info; if the
    // stream ends without a value, an empty list is emitted instead, which evaluateProducts2 then
    // turns into an error.
    return service.getProducts().map(new Function() {
      public final java.util.List apply(java.util.List shopProducts) throws InvalidProductPriceException {
        Intrinsics.checkParameterIsNotNull(shopProducts, "shopProducts");
        return GetMinishop.this.buildProducts(shopProducts, minishopInfo);
      }

      @Override
      public Object apply(Object o) throws InvalidProductPriceException {
        return apply((java.util.List) o);
      }
    }).toMaybe().defaultIfEmpty(CollectionsKt.emptyList());
  }

  // Keeps the shop products listed in the minishop info and builds each one with its matching info.
  private final List<Product> buildProducts(List<ShopProduct> list, MinishopInfo minishopInfo) throws InvalidProductPriceException {
    // First pass keeps, in the service's order, each shop product whose id equals some ProductInfo
    // id, and a repeated shop id is kept once per occurrence. Example: shop products A, B, C with
    // info products C, A give A, C.
    Collection<ShopProduct> shopProductsList = new ArrayList<ShopProduct>();
    Iterator<ShopProduct> shopProductsIt = list.iterator();

    while(shopProductsIt.hasNext()) {
      ShopProduct shopProduct = shopProductsIt.next();
      Iterator<ProductInfo> productInfoIt = minishopInfo.getProducts().iterator();

      boolean cond = false;
      while(productInfoIt.hasNext()) {
        ProductInfo productInfo = productInfoIt.next();
        if(Intrinsics.areEqual(productInfo.getId(), shopProduct.getId())) {
          cond = true;
          break;
        }
      }

      if(cond) {
        shopProductsList.add(shopProduct);
      }
    }

    // Second pass joins each kept product with the first ProductInfo of the same id; the first
    // pass already found a match for every kept product, so this search ends at a matching info.
    Collection<Product> productList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shopProductsList, 10));

    for(ShopProduct shopProduct : shopProductsList) {
      Iterator<ProductInfo> productInfoIt = minishopInfo.getProducts().iterator();

      while(true) {
        if(!productInfoIt.hasNext()) {
          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        ProductInfo productInfo = productInfoIt.next();
        if(Intrinsics.areEqual(productInfo.getId(), shopProduct.getId())) {
          productList.add(this.createProduct(shopProduct, productInfo));
          break;
        }
      }
    }
    return (List<Product>)productList;
  }

  /**
   * Id, items, discount, tag and asset come from the info, while the three price fields come from
   * the ShopProduct; items keep the info's order.
   */
  private final Product createProduct(ShopProduct shopProduct, ProductInfo productInfo) throws InvalidProductPriceException {
    String productID = productInfo.getId();
    java.util.List itemsList = productInfo.getItems();
    Collection<Item> itemCollection = new ArrayList<Item>(CollectionsKt.collectionSizeOrDefault(itemsList, 10));
    Iterator itemInfoIt = itemsList.iterator();

    while(itemInfoIt.hasNext()) {
      ProductItemInfo itemInfo = (ProductItemInfo)itemInfoIt.next();
      itemCollection.add(this.createItem(itemInfo));
    }

    java.util.List items = (java.util.List)itemCollection;
    Discount discount = this.createDiscount(productInfo.getDiscount());
    Price price = new Price(shopProduct.getLocalizedPrice(), shopProduct.getLocalizedPriceWithCurrency(), shopProduct.getNormalizedPrice());
    String tag = productInfo.getTag();
    String asset = productInfo.getAsset();
    return new Product(productID, items, discount, price, tag, asset);
  }

  /**
   * Builds the Discount with its value cast to int, but returns null when the type equals the
   * ZERO_DISCOUNT constant's name, so such products carry no Discount.
   */
  private final Discount createDiscount(DiscountInfo discountInfo) {
    Discount discount = new Discount(discountInfo.getType(), (int)discountInfo.getValue());
    return (Intrinsics.areEqual(discountInfo.getType(), DiscountType.ZERO_DISCOUNT.name()) ? null : discount);
  }

  /**
   * ItemType.valueOf needs the type string to match a constant name exactly, case included, or it
   * throws IllegalArgumentException, which fails the whole chain.
   */
  private final Item createItem(ProductItemInfo productItemInfo) {
    return new Item(productItemInfo.getAmount(), ItemType.valueOf(productItemInfo.getType()));
  }
}

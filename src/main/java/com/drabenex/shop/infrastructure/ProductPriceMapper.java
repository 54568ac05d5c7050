/*
 * Stateless function object, shared through INSTANCE, that turns a billing ProductPrice into a
 * shop Price by calling BillingV2ServiceKt.toPrice.
 */
package com.drabenex.shop.infrastructure;

import com.drabenex.billingv2.core.domain.model.ProductPrice;
import com.drabenex.shop.core.domain.Price;

import k.a.l0.n_2;

import m.f0.d.m_2;

final class ProductPriceMapper<T, R> implements n_2 {
   public static final ProductPriceMapper INSTANCE = new ProductPriceMapper();

   public final Price apply(ProductPrice it) {
      m_2.c(it, "it");
      return BillingV2ServiceKt.toPrice(it);
   }

   @Override
   public Object apply(Object o) {
      // Casts before delegating, so any other argument type throws ClassCastException.
      return apply((ProductPrice) o);
   }
}

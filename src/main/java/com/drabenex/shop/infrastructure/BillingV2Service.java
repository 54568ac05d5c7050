/*
 * Implements the shop's BillingService by forwarding each call to the static Billing facade.
 * Registration reduces the product list to its ids through BillingV2ServiceKt.getProductIds.
 * getStorePrice hands ProductPriceMapper.INSTANCE, which turns a billing ProductPrice into the
 * shop's Price, to the returned value's C method. The other calls pass their argument straight
 * through, and every method first hands its argument and parameter name to m_2.c.
 */
package com.drabenex.shop.infrastructure;

import android.app.Activity;

import com.drabenex.billingv2.Billing;
import com.drabenex.shop.core.domain.Price;
import com.drabenex.shop.core.domain.Product;
import com.drabenex.shop.core.service.BillingService;

import java.util.List;

import k.a.b;
import k.a.c0;

import m.f0.d.m_2;

public final class BillingV2Service implements BillingService {

   @Override
   public b register(List<Product> products) {
      m_2.c(products, "products");
      return Billing.register(BillingV2ServiceKt.getProductIds(products));
   }

   @Override
   public c0<String> getLocalizedPrice(String productId) {
      m_2.c(productId, "productId");
      return Billing.getLocalizedPrice(productId);
   }

   @Override
   public c0<Price> getStorePrice(String productId) {
      m_2.c(productId, "productId");
      c0 storePrice = Billing.getStorePrice(productId);
      return storePrice.C(ProductPriceMapper.INSTANCE);
   }

   @Override
   public b purchase(String productId) {
      m_2.c(productId, "productId");
      return Billing.purchase(productId);
   }

   @Override
   public b registerActivity(Activity activity) {
      m_2.c(activity, "activity");
      return Billing.registerActivity(activity);
   }

   @Override
   public b unregisterActivity(Activity activity) {
      m_2.c(activity, "activity");
      return Billing.unregisterActivity(activity);
   }
}

/*
 * Static helpers that translate between the shop's domain types and the billing library's.
 */
package com.drabenex.shop.infrastructure;

import com.drabenex.billingv2.core.domain.model.ProductPrice;
import com.drabenex.shop.core.domain.Price;
import com.drabenex.shop.core.domain.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m.a0.i_2;

public final class BillingV2ServiceKt {
   /**
    * Copies each product's id into a new list in iteration order, one entry per product, so
    * duplicate ids are kept and an empty list yields an empty list.
    */
   static final List<String> getProductIds(List<Product> products) {
      ArrayList<String> ids = new ArrayList<>(i_2.l(products, 10));
      Iterator<Product> iterator = products.iterator();

      while(iterator.hasNext()) {
         ids.add(iterator.next().getId());
      }

      return ids;
   }

   static final Price toPrice(ProductPrice price) {
      return new Price(price.getPrice(), price.getLocalizedPrice(), price.getCurrencyCode());
   }
}

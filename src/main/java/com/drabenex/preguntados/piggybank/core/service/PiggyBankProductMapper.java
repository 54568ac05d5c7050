/*
 * Turns each String an RxJava stream emits into a PiggyBankProduct that pairs it with the id of
 * the Product given at construction.
 */
package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct;
import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class PiggyBankProductMapper<T, R> implements Function {
   final Product product;

   public final PiggyBankProduct apply(String it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      String productId = this.product.getProductId();
      // Fails fast with an exception naming product.productId if the id is null, so no
      // PiggyBankProduct is built without one.
      Intrinsics.checkExpressionValueIsNotNull(productId, "product.productId");
      return new PiggyBankProduct(productId, it);
   }

   @Override
   public Object apply(Object value) {
      // Non-String input fails this cast with ClassCastException.
      return this.apply((String)value);
   }

   PiggyBankProductMapper(Product product) {
      this.product = product;
   }
}

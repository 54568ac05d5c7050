/*
 * Mapping function that pairs one fixed MinishopInfo with each product list it receives.
 */
package com.drabenex.preguntados.minishop.core.action;

import com.drabenex.preguntados.minishop.core.domain.Product;
import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

final class MinishopProductsMapper<T, R> implements Function
{
  final MinishopInfo minishopInfo;

  MinishopProductsMapper(MinishopInfo minishopInfo) {
    this.minishopInfo = minishopInfo;
  }

  /**
   * Every pair reuses the info given at construction; the Object overload casts its input to List
   * so RxJava can call it without type information.
   */
  public final Pair<MinishopInfo, java.util.List<Product>> apply(java.util.List<Product> products) {
    Intrinsics.checkParameterIsNotNull(products, "products");
    return TuplesKt.to(this.minishopInfo, products);
  }

  @Override
  public Object apply(Object o) {
    return apply((List) o);
  }
}

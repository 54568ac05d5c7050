/*
 * RxJava mapping step that turns a list of v1 shop products into v2 products. It delegates to
 * MinishopModule's conversion, and ShopServiceV2Adapter applies it to product lists.
 */
package com.drabenex.preguntados.minishop.module;

import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class ProductListToV2Mapper<T, R> implements Function {

    public static final ProductListToV2Mapper INSTANCE = new ProductListToV2Mapper();

    public final List<com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct> apply(@NotNull List<ShopProduct> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return MinishopModule.access$toV2(MinishopModule.INSTANCE, it);
    }

    /**
     * The untyped entry point casts to List; a non-list item fails with ClassCastException.
     */
    @Override
    public Object apply(Object item) {
        return apply((List) item);
    }
}

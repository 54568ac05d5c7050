/*
 * Turns a supplier of v1 shop services into a supplier of v2 shop services. Each invoke returns a
 * fresh v2 service whose calls fetch the v1 service from the wrapped supplier at call time.
 * Product lists are mapped to v2 products through ProductListToV2Mapper, while purchases are
 * passed straight to v1.
 */
package com.drabenex.preguntados.minishop.module;

import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class ShopServiceV2Adapter extends Lambda implements Function0 {

    /**
     * Supplier called on every product or purchase request rather than once.
     */
    final Function0 serviceV1;

    ShopServiceV2Adapter(Function0 serviceV1) {
        super(0);
        this.serviceV1 = serviceV1;
    }

    @NotNull
    public final ShopService invoke() {
        return (ShopService)(new ShopService() {
            @NotNull
            public Single<List<ShopProduct>> getProducts() {
                // Emits the v1 product list after converting each item to its v2 form.
                Single products = ((com.drabenex.preguntados.minishop.v1.core.service.ShopService)serviceV1.invoke()).getProducts()
                        .map(ProductListToV2Mapper.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(products, "serviceV1().getProducts().map { it.toV2() }");
                return products;
            }

            @NotNull
            public Completable purchase(@NotNull String productId) {
                Intrinsics.checkParameterIsNotNull(productId, "productId");
                // The product id goes to v1 unchanged, and the v1 Completable is returned as is.
                Completable completable = ((com.drabenex.preguntados.minishop.v1.core.service.ShopService)serviceV1.invoke()).purchase(productId);
                return completable;
            }
        });
    }
}

/*
 * Wraps BillingService.register as a Kotlin Function1 so that fetchProducts can pass it to
 * flatMapCompletable. The billing service given to the constructor is the receiver that every call
 * is forwarded to. The name, owner and signature methods only describe the target to Kotlin
 * reflection and take no part in the call.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.domain.service.BillingService;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

final class BillingRegisterFunction extends FunctionReference implements Function1 {
    /**
     * Rejects a null list before forwarding it; the billing branch waits on the returned
     * Completable.
     */
    public final Completable invoke(List<? extends ProductDTO> products) {
        Intrinsics.checkParameterIsNotNull(products, "p1");
        return ((BillingService)this.receiver).register(products);
    }

    @Override
    public Object invoke(Object products) {
        return invoke((List<? extends ProductDTO>) products);
    }

    BillingRegisterFunction(BillingService $receiver) {
        super(1, $receiver);
    }


    @Override
    public final String getName() {
        return "register";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BillingService.class);
    }

    @Override
    public final String getSignature() {
        return "register(Ljava/util/List;)Lio/reactivex/Completable;";
    }
}

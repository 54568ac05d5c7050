package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;

import com.drabenex.preguntados.model.inventory.core.domain.InventoryResourceFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applied to the fetched price: spends that many coins through the inventory service and also
 * checks and spends the local balance.
 */
final class ConsumeCoinsForPrice<T, R> implements Function {
    final ConsumeFreeSecondChance chance;

    public final Completable consumeForPrice(Long price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        // The price is narrowed to int; above Integer.MAX_VALUE it wraps, e.g. 2147483648 becomes
        // -2147483648.
        // The inventory service is RxJava 3: its Completable joins this RxJava 2 chain through the
        // Reactive Streams Publisher both versions share.
        return Completable.fromPublisher(this.chance.inventoryService.consume(InventoryResourceFactory.INSTANCE.forCoins((int)price.longValue())).toFlowable()).andThen((CompletableSource)this.chance.consumeLocalCoins());
    }

    public Object apply(Object price) {
        return this.consumeForPrice((Long)price);
    }

    ConsumeCoinsForPrice(ConsumeFreeSecondChance chance) {
        super();
        this.chance = chance;
    }
}

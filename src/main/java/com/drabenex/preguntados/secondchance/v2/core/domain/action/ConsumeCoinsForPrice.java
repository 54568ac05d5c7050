package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.b_2;
import c.b.d.g_2;
import c.b.f_2;

import com.drabenex.preguntados.model.inventory.core.domain.InventoryResourceFactory;

import d.d.b.m;

/**
 * Applied to the fetched price: spends that many coins through the inventory service and also
 * checks and spends the local balance.
 */
final class ConsumeCoinsForPrice<T, R> implements g_2 {
    final ConsumeFreeSecondChance chance;

    public final b_2 consumeForPrice(Long price) {
        m.b(price, "price");
        // The price is narrowed to int; above Integer.MAX_VALUE it wraps, e.g. 2147483648 becomes
        // -2147483648.
        return this.chance.inventoryService.consume(InventoryResourceFactory.INSTANCE.forCoins((int)price.longValue())).b((f_2)this.chance.consumeLocalCoins());
    }

    public Object apply(Object price) {
        return this.consumeForPrice((Long)price);
    }

    ConsumeCoinsForPrice(ConsumeFreeSecondChance chance) {
        super();
        this.chance = chance;
    }
}

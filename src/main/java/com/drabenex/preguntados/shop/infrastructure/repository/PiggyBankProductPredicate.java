package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import d.c.a.m.g_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects piggy bank products for findAllPiggyBanks. One shared stateless instance serves every
 * call.
 */
final class PiggyBankProductPredicate implements g_2<Product> {
    public static final PiggyBankProductPredicate INSTANCE = new PiggyBankProductPredicate();

    @Override
    public final boolean a(Product it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isAPiggyBankProduct();
    }

    PiggyBankProductPredicate() {
    }
}

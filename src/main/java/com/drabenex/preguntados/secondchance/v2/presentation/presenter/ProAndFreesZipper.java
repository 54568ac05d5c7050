package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import d.d.b.m;
import d.l;
import d.q;

/**
 * Joins the Pro flag with the loaded free second chances. This becomes the first half of what
 * onApplicationVersionAndBalancesArrived unpacks.
 */
final class ProAndFreesZipper<T1, T2, R> implements c.b.d.c_2 {

    public static final ProAndFreesZipper instance = new ProAndFreesZipper<>();

    @Override
    public Object apply(Object obj, Object obj2) {
        return pairProAndFrees((Boolean) obj, (FreeSecondChance) obj2);
    }

    public final l<Boolean, FreeSecondChance> pairProAndFrees(Boolean bool, FreeSecondChance freeSecondChance) {
        m.b(bool, "isProVersion");
        m.b(freeSecondChance, "frees");
        return q.a(bool, freeSecondChance);
    }

    private ProAndFreesZipper() {
    }
}

package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import d.c.a.m.e_2;

/**
 * Returns each Integer unchanged, and a null value passes through as null.
 */
final class IdentityMapper<T, R> implements e_2<T, R> {

    public static final IdentityMapper INSTANCE = new IdentityMapper();

    public final Integer identity(Integer num) {
        return num;
    }

    @Override
    public Object apply(Object obj) {
        return identity((Integer) obj);
    }
}

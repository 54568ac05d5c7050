package com.drabenex.preguntados.pet.core.action.economy;

import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.error.BuyPetException;

import j.a.c0;
import j.a.g0;
import j.a.l0.n_2;

import l.f0.d.m_2;

/**
 * Every throwable, whatever its type, becomes a new BuyPetException; the original cause is not
 * kept.
 */
final class BuyPetErrorMapper<T, R> implements n_2<Throwable, g0<? extends Status>> {
    public static final BuyPetErrorMapper INSTANCE = new BuyPetErrorMapper();

    BuyPetErrorMapper() {

    }

    @Override
    public final c0<Status> apply( Throwable it) {
        m_2.b(it, "it");
        return c0.a(new BuyPetException());
    }
}

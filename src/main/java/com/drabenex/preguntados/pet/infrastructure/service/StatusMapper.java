package com.drabenex.preguntados.pet.infrastructure.service;

import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory;

import j.a.l0.n_2;

import l.f0.d.m_2;

/**
 * Shared stateless mapper that turns each StatusData response into a domain Status through
 * StatusFactory.
 */
final class StatusMapper<T, R> implements n_2 {
    public static final StatusMapper INSTANCE = new StatusMapper();

    public final Status apply(StatusData it) {
        m_2.b(it, "it");
        return StatusFactory.INSTANCE.createFrom(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((StatusData) o);
    }
}

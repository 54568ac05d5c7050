package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import h.c.a.i_2;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;

/**
 * Accepts any cached value, so the request time is persisted after every remote fetch.
 */
final class AlwaysCacheCondition extends n_2 implements l_2<i_2<Mission> , Boolean> {
    public static final AlwaysCacheCondition INSTANCE = new AlwaysCacheCondition();

    AlwaysCacheCondition() {
        super(1);
    }

    public final boolean isCacheable(i_2<Mission> it) {
        m_2.c(it, "it");
        return true;
    }

    @Override
    public Boolean invoke(i_2<Mission> optional) {
        // isCacheable is still called so its argument check runs. The answer is always true.
        isCacheable(optional);
        return Boolean.TRUE;
    }
}

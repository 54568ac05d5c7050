package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import h.c.a.i_2;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;

/**
 * Answers true only when it.i() is false for the previously cached value. Only then is the request
 * time persisted.
 */
final class EmptyMissionCacheCondition extends n_2 implements l_2<i_2<Mission> , Boolean> {
    public static final EmptyMissionCacheCondition INSTANCE = new EmptyMissionCacheCondition();

    EmptyMissionCacheCondition() {
        super(1);
    }

    public final boolean isMissing(i_2<Mission> it) {
        m_2.c(it, "it");
        return !it.i();
    }

    @Override
    public Boolean invoke(i_2<Mission> optional) {
        return Boolean.valueOf(isMissing(optional));
    }
}

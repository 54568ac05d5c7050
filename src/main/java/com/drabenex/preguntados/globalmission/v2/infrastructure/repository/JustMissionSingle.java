package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;

import d.c.a.m.e_2;

import f.b.k;

/**
 * Wraps an already cached mission in the return type of find(), so a cache hit makes no API call.
 */
final class JustMissionSingle implements e_2<Mission, k<Mission>> {
    public static final JustMissionSingle INSTANCE = new JustMissionSingle();

    JustMissionSingle() {
    }

    public final k<Mission> apply(Mission mission) {
        return k.e(mission);
    }
}

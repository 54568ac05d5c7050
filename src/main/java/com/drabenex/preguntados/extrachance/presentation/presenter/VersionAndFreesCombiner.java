package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import k.a.l0.c;

import m.o_2;
import m.u;

/**
 * First combining step of loadExtraChanceData; it keeps the pro flag, which the next step still
 * needs.
 */
final class VersionAndFreesCombiner implements c<Boolean, ExtraChance, o_2<Boolean, ExtraChance>> {
    public static final VersionAndFreesCombiner INSTANCE = new VersionAndFreesCombiner();

    VersionAndFreesCombiner() {
    }

    @Override
    public final o_2<Boolean, ExtraChance> apply(Boolean isProVersion, ExtraChance frees) {
        return u.a(isProVersion, frees);
    }
}

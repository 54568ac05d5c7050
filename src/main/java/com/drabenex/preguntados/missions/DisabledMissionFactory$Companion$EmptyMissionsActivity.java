package com.drabenex.preguntados.missions;

import android.content.Context;
import android.content.Intent;

import h.c.a.i_2;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;

/**
 * Gives the empty result for any context, so no missions screen is ever offered.
 */
final class DisabledMissionFactory$Companion$EmptyMissionsActivity extends n_2<i_2<Intent>> implements l_2<Context, i_2<Intent>> {
    public static final DisabledMissionFactory$Companion$EmptyMissionsActivity INSTANCE = new DisabledMissionFactory$Companion$EmptyMissionsActivity();

    DisabledMissionFactory$Companion$EmptyMissionsActivity() {
        super(1);
    }

    @Override
    public final i_2<Intent> invoke(Context context) {
        m_2.c(context, "it");
        // The context is ignored apart from the null check above.
        i_2<Intent> empty = i_2.a();
        m_2.b(empty, "Optional.empty()");
        return empty;
    }
}

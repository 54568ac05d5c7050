package com.drabenex.preguntados.missions;

import com.drabenex.useranalytics.UserInfoKey;

import m.f0.c.a;
import m.f0.d.n_2;

/**
 * Supplies a new zero-length key array on each call, so callers can iterate without a null check.
 */
final class DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys extends n_2<UserInfoKey[]> implements a<UserInfoKey[]> {
    public static final DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys INSTANCE = new DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys();

    DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys() {
        super(0);
    }

    @Override
    public final UserInfoKey[] invoke() {
        return new UserInfoKey[0];
    }
}

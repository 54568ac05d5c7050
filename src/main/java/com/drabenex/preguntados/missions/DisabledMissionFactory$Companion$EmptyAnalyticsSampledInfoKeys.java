/*
 * Stateless singleton function that returns a new empty UserInfoKey array on each call.
 * DisabledMissionFactory uses it, so its analyticsSampledInfoKeys() yields no keys.
 */
package com.drabenex.preguntados.missions;

import com.drabenex.useranalytics.UserInfoKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys extends Lambda<UserInfoKey[]> implements Function0<UserInfoKey[]> {
    public static final DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys INSTANCE = new DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys();

    DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys() {
        super(0);
    }

    @Override
    public final UserInfoKey[] invoke() {
        return new UserInfoKey[0];
    }
}

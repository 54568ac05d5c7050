/*
 * Singleton no-argument Kotlin function object that asks MissionsTracker's companion for the
 * sampled analytics keys each time it is invoked; MissionFactoryV4 exposes these through
 * analyticsSampledInfoKeys.
 */
package com.drabenex.preguntados.missions.v4.presentation;

import com.drabenex.preguntados.missions.v4.infraestructure.analytics.MissionsTracker;
import com.drabenex.useranalytics.UserInfoKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class SampledInfoKeysProvider extends Lambda<UserInfoKey[]> implements Function0<UserInfoKey[]> {

    public static final SampledInfoKeysProvider INSTANCE = new SampledInfoKeysProvider();

    SampledInfoKeysProvider() {
        super(0);
    }

    @Override
    public final UserInfoKey[] invoke() {
        return MissionsTracker.Companion.sampledInfoKeys();
    }
}

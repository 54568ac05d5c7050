/*
 * Chooses the mission implementation from a feature toggle. createFactory() looks up the
 * is_missions_v4_enabled toggle through TogglesModule and returns the v4 factory when it is
 * enabled, or DisabledMissionFactory otherwise. Nothing is cached, so each call re-reads the
 * toggle and builds a new factory.
 */
package com.drabenex.preguntados.missions;

import com.drabenex.preguntados.missions.v4.infraestructure.analytics.MissionsTracker;
import com.drabenex.preguntados.missions.v4.presentation.MissionFactoryV4;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.useranalytics.UserInfoKey;

public final class Missions {
    public static final Missions INSTANCE = new Missions();
    public static final String MISSIONS_TOGGLE_NAME = "is_missions_v4_enabled";

    private Missions() {
    }

    private final Toggle missionsToggle() {
        return TogglesModule.Companion.getTogglesService().find(MISSIONS_TOGGLE_NAME, false);
    }

    /**
     * The keys come straight from MissionsTracker whatever the toggle says; this differs from
     * DisabledMissionFactory, which returns an empty array.
     */
    public static final UserInfoKey[] analyticsSampledInfoKeys() {
        return MissionsTracker.Companion.sampledInfoKeys();
    }

    private final boolean isV4Enabled() {
        return missionsToggle().isEnabled();
    }

    public static final MissionFactory createFactory() {
        return INSTANCE.isV4Enabled() ? MissionFactoryV4.Companion.createProvider() : DisabledMissionFactory.Companion.createProvider();
    }

    public static final void flushRequestTtl() {
        // Builds a fresh factory just to flush; with the toggle off this is a no-op.
        createFactory().flushRequestTtl();
    }
}

package com.drabenex.preguntados.missions;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.ui.settings.SessionEvents;
import com.drabenex.useranalytics.UserInfoKey;

import h.c.a.i_2;

/**
 * Implemented by MissionFactoryV4 and DisabledMissionFactory. Missions.createFactory picks between
 * them.
 */
public interface MissionFactory {
    UserInfoKey[] analyticsSampledInfoKeys();

    void flushRequestTtl();

    i_2<Intent> missionsActivity(Context context);

    SessionEvents sessionEvents();
}

/*
 * Contract for the mission features the app reaches through one object: analytics keys to sample,
 * a request TTL flush, an optional missions screen intent, an optional dashboard button presenter
 * and session events. Missions.createFactory() picks the implementation.
 */
package com.drabenex.preguntados.missions;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.missions.v4.presentation.button.MissionsButtonContract;
import com.drabenex.preguntados.ui.settings.SessionEvents;
import com.drabenex.useranalytics.UserInfoKey;

import com.annimon.stream.Optional;
public interface MissionFactory {
    UserInfoKey[] analyticsSampledInfoKeys();

    void flushRequestTtl();

    Optional<Intent> missionsActivity(Context context);

    Optional<MissionsButtonContract.Presenter> missionsButtonContainerPresenter(MissionsButtonContract.View view);

    SessionEvents sessionEvents();
}

/*
 * Builds the mission screen's presenter by wiring its dependencies by hand. A single API-backed
 * mission service is shared by the start, find and collect actions, while the repository and
 * economy service are created fresh on each call. The presenter also receives the sound player,
 * the view, analytics, the shared exception logger and the event bus.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.factory;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.rxextensions.ExceptionLogger;
import com.drabenex.preguntados.triviathon.TriviathonModule;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;
import com.drabenex.preguntados.triviathon.missions.core.actions.CollectMission;
import com.drabenex.preguntados.triviathon.missions.core.actions.FindMission;
import com.drabenex.preguntados.triviathon.missions.core.actions.StartMission;
import com.drabenex.preguntados.triviathon.missions.infrastructure.LocalEconomyService;
import com.drabenex.preguntados.triviathon.missions.infrastructure.repository.InMemoryCurrentMissionRepository;
import com.drabenex.preguntados.triviathon.missions.infrastructure.services.ApiMissionService;
import com.drabenex.preguntados.triviathon.missions.infrastructure.services.client.MissionRetrofitClient;
import com.drabenex.preguntados.triviathon.missions.presentation.MissionContract;
import com.drabenex.preguntados.triviathon.missions.presentation.presenter.MissionPresenter;
import com.drabenex.preguntados.triviathon.session.UserIdProvider;
import com.drabenex.preguntados.triviathon.utils.sound.SoundPlayer;

public final class MissionsFactory {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final MissionContract.Presenter createPresenter(MissionContract.View view, MissionRetrofitClient missionRetrofitClient, TriviathonAnalytics triviathonAnalytics, SoundPlayer soundPlayer) {
            UserIdProvider userIdProvider = TriviathonModule.INSTANCE.getUserIdProvider();
            // ApiMissionService parses the user id to a long in its constructor, so a non-numeric
            // id makes this call throw before any presenter exists.
            ApiMissionService apiMissionService = new ApiMissionService(userIdProvider, missionRetrofitClient);
            // Each call builds a new InMemoryCurrentMissionRepository, so a mission stored by one
            // presenter's FindMission is not seen by presenters from other calls.
            return new MissionPresenter(new StartMission(apiMissionService), new FindMission(apiMissionService, new InMemoryCurrentMissionRepository()), new CollectMission(apiMissionService, new LocalEconomyService()), soundPlayer, view, triviathonAnalytics, ExceptionLogger.INSTANCE, EventBusModule.getEventBus());
        }
    }
}

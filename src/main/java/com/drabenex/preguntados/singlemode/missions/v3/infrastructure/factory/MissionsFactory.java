/*
 * Builds the missions presenter and everything it depends on. createPresenter makes one
 * ApiMissionService for the current user and shares it among the start, find and collect actions.
 * The find action also gets a fresh in-memory repository, and the collect action credits rewards
 * through a LocalEconomyService. Sound, analytics, exception logging and the event bus come from
 * their own factories and are handed to the MissionPresenter together with the view.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure.factory;

import android.app.Application;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.singlemode.missions.v3.core.actions.CollectMission;
import com.drabenex.preguntados.singlemode.missions.v3.core.actions.FindMission;
import com.drabenex.preguntados.singlemode.missions.v3.core.actions.StartMission;
import com.drabenex.preguntados.singlemode.missions.v3.infrastructure.LocalEconomyService;
import com.drabenex.preguntados.singlemode.missions.v3.infrastructure.repository.InMemoryCurrentMissionRepository;
import com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services.ApiMissionService;
import com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services.client.MissionRetrofitClient;
import com.drabenex.preguntados.singlemode.missions.v3.presentation.MissionContract;
import com.drabenex.preguntados.singlemode.missions.v3.presentation.presenter.MissionPresenter;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.analytics.SingleModeAnalyticsV4;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public final class MissionsFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Builds a Retrofit client from the factory's default exception mapper and the application
         * context, then casts it to the mission client type.
         */
        private final MissionRetrofitClient createMissionClient() {
            Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), MissionRetrofitClient.class);
            return (MissionRetrofitClient) createClient;
        }

        /**
         * Analytics events go through a track-event action built on the application object.
         */
        private final SingleModeAnalyticsTracker createAnalyticsTracker() {
            Application provideApplication = AndroidComponentsFactory.provideApplication();

            return new SingleModeAnalyticsV4(AnalyticsFactory.createTrackEventAction(provideApplication));
        }

        public final MissionContract.Presenter createPresenter(MissionContract.View view) {
            // The user id is read once here, so the service and every request it makes use that id
            // for this presenter's whole lifetime.
            long provideUserId = CredentialManagerFactory.provideUserId();
            MissionRetrofitClient createMissionClient = createMissionClient();
            ApiMissionService service = new ApiMissionService(provideUserId, createMissionClient);

            StartMission startMission = new StartMission(service);
            // Each presenter gets its own repository, so cached mission state is not shared
            // between presenters.
            InMemoryCurrentMissionRepository inMemoryCurrentMissionRepository = new InMemoryCurrentMissionRepository();

            FindMission findMission = new FindMission(service, inMemoryCurrentMissionRepository);
            LocalEconomyService localEconomyService = new LocalEconomyService();

            // Collecting uses the same service instance as starting and finding, so all three
            // actions talk to the same client for the same user.
            CollectMission collectMission = new CollectMission(service, localEconomyService);

            SoundPlayer soundPlayer = new SoundPlayer(null, 1, null);
            SingleModeAnalyticsTracker tracker = createAnalyticsTracker();
            ExceptionLogger provide = ExceptionLoggerFactory.provide();
            EventBus eventBus = EventBusModule.getEventBus();
            return new MissionPresenter(
                    startMission,
                    findMission,
                    collectMission,
                    soundPlayer,
                    view,
                    tracker,
                    provide,
                    eventBus);
        }
    }
}

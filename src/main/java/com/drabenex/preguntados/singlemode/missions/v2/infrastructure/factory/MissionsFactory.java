/*
 * Builds the mission screen's presenter together with its dependencies. createPresenter reads the
 * user id from CredentialManagerFactory and builds a Retrofit client, then wraps both in one
 * ApiMissionService. That service is shared by StartMission, FindMission and CollectMission.
 * FindMission also gets a new InMemoryCurrentMissionRepository, and CollectMission gets
 * IncreaseCoins from the coins economy factory. A sound player, an analytics tracker and an
 * exception logger are added before everything goes to MissionPresenter with the view. The
 * service, repository and actions are created anew on every call.
 */
package com.drabenex.preguntados.singlemode.missions.v2.infrastructure.factory;

import android.app.Application;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.singlemode.missions.v2.core.actions.CollectMission;
import com.drabenex.preguntados.singlemode.missions.v2.core.actions.FindMission;
import com.drabenex.preguntados.singlemode.missions.v2.core.actions.StartMission;
import com.drabenex.preguntados.singlemode.missions.v2.infrastructure.repository.InMemoryCurrentMissionRepository;
import com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services.ApiMissionService;
import com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services.client.MissionRetrofitClient;
import com.drabenex.preguntados.singlemode.missions.v2.presentation.MissionContract;
import com.drabenex.preguntados.singlemode.missions.v2.presentation.presenter.MissionPresenter;
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v3.infrastructure.analytics.SingleModeAnalyticsV2;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MissionsFactory {
    /**
     * Static holder of the Companion, which carries all the factory methods, so callers go through
     * MissionsFactory.Companion.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates MissionRetrofitClient from the app context, using the Retrofit factory set up
         * with its default exception mapper. createClient's result is held as Object here, hence
         * the non-null check and the cast.
         */
        private final MissionRetrofitClient createMissionClient() {
            Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), MissionRetrofitClient.class);
            Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto\u2026trofitClient::class.java)");
            return (MissionRetrofitClient) client;
        }

        /**
         * Mission analytics go through SingleModeAnalyticsV2, which wraps a TrackEvent action
         * built from the Application.
         */
        private final SingleModeAnalyticsTracker createAnalyticsTracker() {
            Application provideApplication = AndroidComponentsFactory.provideApplication();
            Intrinsics.checkExpressionValueIsNotNull(provideApplication, "application");
            TrackEvent createTrackEventAction = AnalyticsFactory.createTrackEventAction(provideApplication);
            return new SingleModeAnalyticsV2(createTrackEventAction);
        }

        /**
         * Takes a marker that the static field passes as null. It only delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MissionContract.Presenter createPresenter(MissionContract.View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            long provideUserId = CredentialManagerFactory.provideUserId();
            MissionRetrofitClient missionClient = createMissionClient();
            // A single ApiMissionService bound to this user id backs all three actions, so start,
            // find and collect all act for the same user.
            ApiMissionService apiMissionService = new ApiMissionService(provideUserId, missionClient);
            // The repository exists only within this presenter's dependencies. FindMission writes
            // every mission it finds into it.
            InMemoryCurrentMissionRepository inMemoryCurrentMissionRepository = new InMemoryCurrentMissionRepository();
            IncreaseCoins createIncreaseCoins = CoinsEconomyFactory.createIncreaseCoins();
            Intrinsics.checkExpressionValueIsNotNull(createIncreaseCoins, "CoinsEconomyFactory.createIncreaseCoins()");
            StartMission startMission = new StartMission(apiMissionService);
            FindMission findMission = new FindMission(apiMissionService, inMemoryCurrentMissionRepository);
            CollectMission collectMission = new CollectMission(apiMissionService, createIncreaseCoins);
            SoundPlayer soundPlayer = new SoundPlayer(null, 1, null);
            SingleModeAnalyticsTracker analyticsTracker = createAnalyticsTracker();
            ExceptionLogger provide = ExceptionLoggerFactory.provide();
            Intrinsics.checkExpressionValueIsNotNull(provide, "ExceptionLoggerFactory.provide()");
            // The view given to createPresenter goes straight into the presenter; nothing else
            // built here holds it.
            return new MissionPresenter(startMission, findMission, collectMission, soundPlayer, view, analyticsTracker, provide);
        }
    }
}

/*
 * Connects the v2 missions domain interfaces to the remote missions API. createMissionsDataSource
 * builds a Retrofit client and captures the signed-in user id, and its anonymous data source
 * passes that id to the client on every call. createMissionsProvider builds its own data source
 * and reduces the fetched list to the first mission that is not FINISHED.
 */
package com.drabenex.preguntados.missions.v2.infraestructure.factory;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.missions.v2.domain.datasource.MissionsDataSource;
import com.drabenex.preguntados.missions.v2.domain.model.Mission;
import com.drabenex.preguntados.missions.v2.domain.provider.MissionsProvider;
import com.drabenex.preguntados.missions.v2.infraestructure.repository.MissionsApiClient;
import com.drabenex.preguntados.missions.v2.infraestructure.representation.MissionsRepresentation;
import com.drabenex.preguntados.missions.v4.core.domain.mission.MissionState;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Builds the v2 missions screen's data source (over MissionsApiClient, for the signed-in user) and provider.
 */
public final class MissionsFactory {
    private MissionsFactory() {
    }

    public static MissionsDataSource createMissionsDataSource() {
        MissionsApiClient client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), MissionsApiClient.class);
        // The id is read once, when the factory method runs, and the returned data source uses
        // that same value for every later call.
        long userId = CredentialManagerFactory.provideUserId();
        return new MissionsDataSource() {
            @Override
            public Single<List<Mission>> getMissions() {
                // The API returns a wrapper representation, and this unwraps it into the plain
                // mission list.
                return client.getMissions(userId).map(MissionsRepresentation::getMissions);
            }

            @Override
            public Completable collect(Mission mission) {
                return client.collectMission(userId, mission.getId());
            }

            @Override
            public Completable dismiss(Mission mission) {
                return client.dismissMission(userId, mission.getId());
            }
        };
    }

    public static MissionsProvider createMissionsProvider() {
        MissionsDataSource dataSource = createMissionsDataSource();
        return () -> dataSource.getMissions().flatMapMaybe(missions -> {
            // This keeps the server's order and picks the first unfinished mission. For example,
            // with states [FINISHED, A, B] the result is the A mission.
            Mission current = Stream.of(missions).filter(it -> it.getState() != MissionState.FINISHED).findFirst().orElse(null);
            // When every mission is FINISHED or the list is empty, the provider completes without
            // a value instead of emitting null.
            return current == null ? Maybe.<Mission>empty() : Maybe.just(current);
        });
    }
}

/*
 * Reads the user's missions and settles one as collected or dismissed; results and failures arrive
 * through RxJava Single and Completable.
 */
package com.drabenex.preguntados.missions.v2.domain.datasource;

import com.drabenex.preguntados.missions.v2.domain.model.Mission;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The user's missions on the server.
 */
public interface MissionsDataSource {
    Single<List<Mission>> getMissions();

    Completable collect(Mission mission);

    Completable dismiss(Mission mission);
}

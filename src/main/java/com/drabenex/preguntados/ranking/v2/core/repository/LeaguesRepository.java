/*
 * Loads the list of league infos as an RxJava Single.
 */
package com.drabenex.preguntados.ranking.v2.core.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueInfo;

import java.util.List;

import io.reactivex.Single;

public interface LeaguesRepository {

    Single<List<LeagueInfo>> find();
}

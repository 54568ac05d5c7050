/*
 * Use case that returns the repository's Single of league info lists directly, with no filtering,
 * ordering or error mapping applied here.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueInfo;
import com.drabenex.preguntados.ranking.v2.core.repository.LeaguesRepository;

import java.util.List;

import io.reactivex.Single;

public final class FindLeagues {

    private final LeaguesRepository leaguesRepository;

    public FindLeagues(LeaguesRepository leaguesRepository) {
        this.leaguesRepository = leaguesRepository;
    }

    public final Single<List<LeagueInfo>> invoke() {
        return leaguesRepository.find();
    }
}

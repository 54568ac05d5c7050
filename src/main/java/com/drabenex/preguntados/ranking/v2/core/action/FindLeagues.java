package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueInfo;
import com.drabenex.preguntados.ranking.v2.core.repository.LeaguesRepository;

import java.util.List;

import k.a.c0;

/**
 * Hands back the repository's league list with no filtering or caching.
 */
public final class FindLeagues {

    private final LeaguesRepository leaguesRepository;

    public FindLeagues(LeaguesRepository leaguesRepository) {
        this.leaguesRepository = leaguesRepository;
    }

    public final c0<List<LeagueInfo>> invoke() {
        return leaguesRepository.find();
    }
}

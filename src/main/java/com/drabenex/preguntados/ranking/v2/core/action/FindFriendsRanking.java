package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;
import com.drabenex.preguntados.ranking.v2.core.repository.FriendsRankingRepository;

import k.a.c0;

/**
 * Hands back the repository's friends ranking with no mapping or caching.
 */
public final class FindFriendsRanking {

    private final FriendsRankingRepository repository;

    public FindFriendsRanking(FriendsRankingRepository repository) {
        this.repository = repository;
    }

    public final c0<FriendsRanking> invoke() {
        return repository.findAll();
    }
}

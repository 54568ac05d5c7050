/*
 * Use case that hands back the repository's friends-ranking Single as it is, with no mapping,
 * caching or error handling of its own.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;
import com.drabenex.preguntados.ranking.v2.core.repository.FriendsRankingRepository;

import io.reactivex.Single;

public final class FindFriendsRanking {

    private final FriendsRankingRepository repository;

    public FindFriendsRanking(FriendsRankingRepository repository) {
        this.repository = repository;
    }

    public final Single<FriendsRanking> invoke() {
        return repository.findAll();
    }
}

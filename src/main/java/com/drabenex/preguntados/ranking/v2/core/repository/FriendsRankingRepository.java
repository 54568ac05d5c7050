/*
 * Loads the friends ranking as an RxJava Single that emits it once or errors.
 */
package com.drabenex.preguntados.ranking.v2.core.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;

import io.reactivex.Single;

public interface FriendsRankingRepository {

    Single<FriendsRanking> findAll();
}

package com.drabenex.preguntados.ranking.v2.core.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;

import k.a.c0;

/**
 * Despite its name, findAll yields one FriendsRanking rather than a list.
 */
public interface FriendsRankingRepository {

    c0<FriendsRanking> findAll();
}

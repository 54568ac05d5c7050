package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.friends.FriendsRanking
import com.drabenex.preguntados.ranking.v4.core.repository.FriendsRankingRepository
import ht.d0_2

class FindFriendsRanking(private val repository: FriendsRankingRepository) {

    /**
     * Passes the repository result through unchanged, with no filtering or fallback.
     */
    operator fun invoke(): d0_2<FriendsRanking> = repository.findAll()
}

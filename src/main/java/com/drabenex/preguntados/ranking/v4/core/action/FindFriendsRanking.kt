/*
 * Passes the friends ranking straight through from its repository as a Single, with no caching,
 * mapping or error handling of its own.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.friends.FriendsRanking
import com.drabenex.preguntados.ranking.v4.core.repository.FriendsRankingRepository
import io.reactivex.rxjava3.core.Single

class FindFriendsRanking(private val repository: FriendsRankingRepository) {

    operator fun invoke(): Single<FriendsRanking> = repository.findAll()
}

package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.ranking.v4.core.domain.friends.FriendsRanking
import io.reactivex.rxjava3.core.Single

/**
 * Supplies the friends ranking through an RxJava Single, which emits one value or an error.
 */
interface FriendsRankingRepository {

    fun findAll(): Single<FriendsRanking>
}

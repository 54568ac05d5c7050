/*
 * Domain contract for adding a friend, which completes or fails without a value.
 */
package com.drabenex.preguntados.friends.domain.repository

import io.reactivex.rxjava3.core.Completable

interface FriendsRepository {

    fun addFriend(userId: Long, friendId: Long): Completable
}

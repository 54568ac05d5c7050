/*
 * Use case for adding a friend; it passes both ids unchanged to the repository and returns its
 * Completable.
 */
package com.drabenex.preguntados.friends.domain.action

import com.drabenex.preguntados.friends.domain.repository.FriendsRepository
import io.reactivex.rxjava3.core.Completable

class AddFriendAction(private val friendsRepository: FriendsRepository) {

    fun execute(userId: Long, friendId: Long): Completable = friendsRepository.addFriend(userId, friendId)
}

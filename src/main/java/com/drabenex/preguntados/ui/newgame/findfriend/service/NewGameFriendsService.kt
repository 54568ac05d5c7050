/*
 * findFriends is the only public entry: it reads the stored list through filter and switchIfEmpty,
 * falls back to loadFriends, and wraps the outcome with toUserList. loadFriends zips the server
 * call, mapped through toUsers, with the Facebook source and saves the merged list into the
 * repository, which Logout also clears, so the next lookup after a logout loads again.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.service

import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.ApiNewGameFriendsService
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoritesResponse
import com.drabenex.preguntados.ui.newgame.findfriend.repository.InMemoryFriendsRepository
import com.drabenex.preguntados.user.service.UserAccount
import io.reactivex.Single
import io.reactivex.functions.BiFunction

private const val SEVEN_DAYS_IN_SECONDS = 60 * 60 * 24 * 7

/**
 * The player's friends for a new game: the ones kept from the last load, else the server's friends (most recently
 * active first) with the player's Facebook friends who play and are not among them. A load is kept in the repository
 * for the next call.
 */
class NewGameFriendsService(
        private val userAccount: UserAccount,
        private val facebookFriendsService: FacebookFriendsService,
        private val remote: ApiNewGameFriendsService,
        private val friendsRepository: InMemoryFriendsRepository) {

    /**
     * loadFriends() is called while this chain is built on every call, so remote.getFriends and
     * facebookFriendsService.findAll are invoked even when the stored list ends up being used.
     */
    fun findFriends(): Single<UserListDTO> =
            friendsRepository.findAll()
                    .filter { it.isNotEmpty() }
                    .switchIfEmpty(loadFriends())
                    .map { friends -> toUserList(friends) }

    private fun loadFriends(): Single<List<UserDTO>> =
            Single.zip(remote.getFriends(userAccount.userId, true).map { toUsers(it) },
                    facebookFriendsService.findAll().toSingle(emptyList()),
                    BiFunction<List<UserDTO>, List<UserDTO>, List<UserDTO>> { friends, facebookFriends ->
                        friends + facebookFriends.filter { facebookFriend -> friends.none { it.facebook_id != null && it.facebook_id == facebookFriend.facebook_id } }
                    })
                    .doOnSuccess { friendsRepository.save(it) }

    private fun toUsers(response: FavoritesResponse): List<UserDTO> =
            (response.list ?: emptyList()).map { friend ->
                UserDTO(friend.userId).apply {
                    username = friend.username
                    facebook_id = friend.facebookId
                    facebook_name = friend.facebookName
                    fb_show_name = friend.facebookShowName
                    fb_show_picture = friend.facebookShowPicture
                    is_app_user = friend.isAppUser
                    // Every server friend is marked favorite; Facebook-only friends keep whatever
                    // flag their DTO already carries.
                    setIsFavorite(true)
                }
            }

    private fun toUserList(friends: List<UserDTO>): UserListDTO =
            UserListDTO().apply {
                // toMutableList makes a new list, so the caller's list is separate from the
                // repository's, and total always equals its size.
                list = friends.toMutableList()
                total = friends.size.toLong()
            }
}

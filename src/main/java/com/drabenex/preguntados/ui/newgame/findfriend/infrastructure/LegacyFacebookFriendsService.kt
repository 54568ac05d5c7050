/*
 * Supplies Facebook friends as UserDTOs through an RxJava Maybe. When no one is signed in, findAll
 * completes empty. Otherwise loadFriends asks FacebookManager, and its callback emits either the
 * friends who have the app installed or an error.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure

import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import com.drabenex.preguntados.facebook.FacebookManager
import com.drabenex.preguntados.facebook.graph.FacebookUser
import com.drabenex.preguntados.ui.newgame.findfriend.service.FacebookFriendsService
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

private const val FACEBOOK_ERROR_MESSAGE = "LegacyFacebookFriendsService: Error getting friends from Facebook"

class LegacyFacebookFriendsService(private val facebookManager: FacebookManager) : FacebookFriendsService {

    override fun findAll(): Maybe<List<UserDTO>> =
            Maybe.create { emitter ->
                if (facebookManager.isSignedIn)
                    loadFriends(emitter)
                else
                    emitter.onComplete()
            }

    fun loadFriends(emitter: MaybeEmitter<List<UserDTO>>) {
        facebookManager.loadFriends(object : FacebookManager.FacebookRequestCallback<List<FacebookUser>> {

            // A null friend list succeeds with an empty list; it does not complete the Maybe
            // empty.
            override fun onCompleted(friends: List<FacebookUser>?) = emitter.onSuccess(filterInstalledFriends(friends))

            // Falls back to a fixed message when Facebook gives no error text.
            override fun onError(error: String?) =
                    emitter.onError(Exception(error ?: FACEBOOK_ERROR_MESSAGE))

        }, false)
    }

    /**
     * A null list gives an empty result. A null installed flag counts as not installed, so only
     * users with installed true are kept.
     */
    fun filterInstalledFriends(users: List<FacebookUser>?): List<UserDTO> =
            (users ?: emptyList())
                    .filter { it.installed != null && it.installed }
                    .map(this::toUserDTO)
                    .toList()

    fun toUserDTO(user: FacebookUser): UserDTO =
            UserDTO().apply {
                id = null
                facebook_id = user.id
                facebook_name = user.name
                fb_show_name = true
                fb_show_picture = true
                is_app_user = true
                isFavorite = true
            }

}

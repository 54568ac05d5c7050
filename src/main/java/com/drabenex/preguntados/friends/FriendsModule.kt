/*
 * Wires the friend-adding stack by hand: PreguntadosRetrofitFactory, with its default exception
 * mapper, creates a client, which goes into APIFriendsRepository, which goes into AddFriendAction.
 * Each call constructs a fresh repository and action, and Friends caches the action lazily.
 */
package com.drabenex.preguntados.friends

import android.content.Context
import com.drabenex.preguntados.friends.domain.action.AddFriendAction
import com.drabenex.preguntados.friends.domain.repository.FriendsRepository
import com.drabenex.preguntados.friends.infrastructure.repository.APIFriendsRepository
import com.drabenex.preguntados.friends.infrastructure.repository.RetrofitFriendsClient
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object FriendsModule {

    fun createFriendsRepository(context: Context): FriendsRepository =
        APIFriendsRepository(createRetrofitFriendsClient(context))

    fun createRetrofitFriendsClient(context: Context): RetrofitFriendsClient =
        PreguntadosRetrofitFactory
            .withDefaultExceptionMapper()
            .createClient(context, RetrofitFriendsClient::class.java)

    internal fun provideAddFriendAction(context: Context): AddFriendAction =
        AddFriendAction(createFriendsRepository(context))

}

/*
 * Wires a NewGameFriendsService from shared pieces: the Facebook manager wrapped in
 * LegacyFacebookFriendsService, the DefaultUserAccount object, a Retrofit client for
 * ApiNewGameFriendsService built with the app context, and the singleton
 * InMemoryFriendsRepository. Each create call builds a new service, but all of them share that one
 * repository.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.service

import com.drabenex.preguntados.facebook.FacebookModule
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.ApiNewGameFriendsService
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.LegacyFacebookFriendsService
import com.drabenex.preguntados.ui.newgame.findfriend.repository.InMemoryFriendsRepository
import com.drabenex.preguntados.user.service.DefaultUserAccount

object NewGameFriendsServiceFactory {
    /**
     * Lets Java callers write NewGameFriendsServiceFactory.create().
     */
    @JvmStatic
    fun create(): NewGameFriendsService {
        val facebookFriendsService = LegacyFacebookFriendsService(FacebookModule.getManager())
        val userAccount = DefaultUserAccount
        val remote = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), ApiNewGameFriendsService::class.java)
        // remote!! throws NullPointerException when createClient returns null.
        return NewGameFriendsService(userAccount, facebookFriendsService, remote!!, InMemoryFriendsRepository)

    }
}

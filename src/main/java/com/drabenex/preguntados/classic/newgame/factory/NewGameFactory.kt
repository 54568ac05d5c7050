/*
 * Wires the new game objects by hand in a process-wide singleton. FindOpponentsAction,
 * OpponentsService and the in-memory repository are each built lazily on first access and then
 * shared. createNewGame instead builds a fresh CreateNewGame on every call. Reading
 * findOpponentsAction sets off the whole chain: the action needs the service, and the service
 * builds a Retrofit client for the friends API and pairs it with the shared in-memory repository.
 */
package com.drabenex.preguntados.classic.newgame.factory

import android.content.Context
import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker
import com.drabenex.preguntados.classic.newgame.core.action.CreateNewGame
import com.drabenex.preguntados.classic.newgame.core.action.FindOpponentsAction
import com.drabenex.preguntados.classic.newgame.core.service.OpponentsService
import com.drabenex.preguntados.classic.newgame.infrastructure.repository.InMemoryOpponentsRepository
import com.drabenex.preguntados.classic.newgame.infrastructure.repository.NewGameOpponentsRepository
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.ApiNewGameFriendsService
import com.drabenex.preguntados.user.service.DefaultUserAccount

object NewGameFactory {

    /**
     * This is declared before opponentsService, which is safe because the lazy block runs only on
     * first read, after the object's initializer has created every delegate.
     */
    val findOpponentsAction: FindOpponentsAction by lazy { createFindOpponentsAction() }
    private fun createFindOpponentsAction(): FindOpponentsAction = FindOpponentsAction(opponentsService)

    private val opponentsService: OpponentsService by lazy { createOpponentsService() }
    private fun createOpponentsService(): OpponentsService {
        // Builds the HTTP client for ApiNewGameFriendsService with the default exception mapper,
        // using the context that AndroidComponentsFactory provides.
        val newGameFriendsService = PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), ApiNewGameFriendsService::class.java)
        // The repository combines the shared in-memory store with the remote friends client.
        return OpponentsService(DefaultUserAccount, NewGameOpponentsRepository(opponentsRepository, newGameFriendsService))
    }

    private val opponentsRepository: InMemoryOpponentsRepository by lazy { createOpponentsRepository() }
    private fun createOpponentsRepository(): InMemoryOpponentsRepository = InMemoryOpponentsRepository()

    /**
     * Nothing here is cached, so each call creates a new analytics tracker bound to the context
     * passed in.
     */
    fun createNewGame(context: Context): CreateNewGame =
        CreateNewGame(
            LivesInstanceProvider.provideGetLivesAction(),
            PreguntadosDataSourceFactory.provideDataSource(),
            DefaultCreateGameAnalyticsTracker(context)
        )


}

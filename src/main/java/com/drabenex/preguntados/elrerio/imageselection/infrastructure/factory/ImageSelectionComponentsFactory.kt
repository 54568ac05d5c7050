/*
 * Builds the image-selection collaborators by hand, and every call returns a fresh instance with
 * no caching. The composite builders chain through the simpler ones. The events dispatcher gets a
 * socket event handler, which wraps an UpdateSelection made from the same bus and players
 * repository, plus a parser made from the given Gson. The download service likewise gets its own
 * new ImageDownloader built from the context. Components share state, such as one event bus, only
 * when the caller passes the same instance into several calls.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.factory

import android.content.Context

import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.common.infrastructure.repository.ImageRepository
import com.drabenex.preguntados.elrerio.common.infrastructure.repository.InMemoryImageRepository
import com.drabenex.preguntados.elrerio.common.infrastructure.usereventdispatcher.UserEventDispatcher
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.ConnectionService
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage
import com.drabenex.preguntados.elrerio.imageselection.core.action.UpdateSelection
import com.drabenex.preguntados.elrerio.imageselection.core.domain.PlayersRepository
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.handler.ImageSelectionSocketEventHandler
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.imagedownload.ImageDownloader
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.imagedownload.QuestionImageDownloadService
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher.ImageSelectionEventDataParser
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher.ImageSelectionSocketEventsDispatcher
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.DuelPlayersIdentifier
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImagesMapper
import com.google.gson.Gson

object ImageSelectionComponentsFactory {

    /**
     * ImageDownloader keeps only the application context, so passing an activity here does not
     * leave that activity referenced by the downloader.
     */
    fun createImageDownloader(context: Context): ImageDownloader {
        return ImageDownloader(context)
    }

    fun createImageSelectionEventDataParser(gson: Gson): ImageSelectionEventDataParser {
        return ImageSelectionEventDataParser(gson)
    }

    /**
     * The UpdateSelection is built here, not passed in, so it always uses the bus and repository
     * given to this call; calling twice yields two independent handlers.
     */
    fun createImageSelectionSocketEventHandler(
        bus: ImageSelectionEventBus,
        repository: PlayersRepository
    ): ImageSelectionSocketEventHandler {
        return ImageSelectionSocketEventHandler(
            createUpdateSelection(bus, repository)
        )
    }

    fun createDuelPlayersIdentifier(sessionInfoProvider: SessionInfoProvider): DuelPlayersIdentifier {
        return DuelPlayersIdentifier(sessionInfoProvider)
    }

    /**
     * Downloaded bitmaps land in whichever imageRepository is passed, so any code reading them
     * back must be given that same repository instance.
     */
    fun createImageDownloadService(
        imageRepository: ImageRepository,
        context: Context
    ): QuestionImageDownloadService {
        return QuestionImageDownloadService(
            imageRepository,
            createImageDownloader(context)
        )
    }

    /**
     * Returns a new bus on every call, so callers that need to share one must keep and pass this
     * instance rather than call again.
     */
    fun createImageSelectionEventBus(): ImageSelectionEventBus {
        return ImageSelectionEventBus()
    }

    /**
     * Both the handler and, through it, UpdateSelection receive imageSelectionEventBus and
     * playersRepository, so socket updates are applied through the bus and repository the caller
     * chose.
     */
    fun createImageSelectionEventsDispatcher(
        imageSelectionEventBus: ImageSelectionEventBus,
        playersRepository: PlayersRepository,
        gson: Gson
    ): ImageSelectionSocketEventsDispatcher {
        return ImageSelectionSocketEventsDispatcher(
            createImageSelectionSocketEventHandler(imageSelectionEventBus, playersRepository),
            createImageSelectionEventDataParser(gson)
        )
    }

    fun createInMemoryImageRepository(): InMemoryImageRepository {
        return InMemoryImageRepository()
    }

    fun createSelectQuestionImage(userEventDispatcher: UserEventDispatcher): SelectQuestionImage {
        return SelectQuestionImage(userEventDispatcher)
    }

    fun createSelectableImagesMapper(): SelectableImagesMapper {
        return SelectableImagesMapper()
    }

    fun createUserEventDispatcher(
        connectionIdRepository: ConnectionIdRepository,
        gson: Gson,
        connectionService: ConnectionService
    ): UserEventDispatcher {
        return UserEventDispatcher(connectionIdRepository, gson, connectionService)
    }

    /**
     * Uses an expression body with an inferred UpdateSelection return type;
     * createImageSelectionSocketEventHandler also calls it.
     */
    fun createUpdateSelection(bus: ImageSelectionEventBus, repository: PlayersRepository) =
        UpdateSelection(bus, repository)
}

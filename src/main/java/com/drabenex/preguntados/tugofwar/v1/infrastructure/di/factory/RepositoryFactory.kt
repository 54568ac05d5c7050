/*
 * Holds one instance of each in-memory game repository for the process, created on first read
 * through Kotlin lazy and returned unchanged afterwards. It also holds a hand-cached
 * ShownPlayAnimationRepository backed by its own preferences file. The action builders read from
 * these getters, which is why separately built actions share state.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.tugofwar.v1.infrastructure.repository.InMemoryConnectionIdRepository
import com.drabenex.preguntados.tugofwar.v1.infrastructure.repository.InMemoryFinishResultRepository
import com.drabenex.preguntados.tugofwar.v1.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.tugofwar.v1.infrastructure.repository.InMemoryPlayerAnsweredQuestionsRepository
import com.drabenex.preguntados.tugofwar.v1.infrastructure.repository.InMemoryPointsEventRepository
import com.drabenex.preguntados.tugofwar.v1.infrastructure.repository.InMemoryRoomStatusRepository
import com.drabenex.preguntados.tugofwar.v1.presentation.lobby.repository.ShownPlayAnimationRepository

object RepositoryFactory {

    /**
     * These are custom getters with no backing field, so declaring them above the private lazies
     * is fine; a plain initializer reading _x.value here would see null during object
     * initialization.
     */
    val connectionIdRepository: InMemoryConnectionIdRepository get() = _connectionIdRepository.value
    val finishResultRepository: InMemoryFinishResultRepository get() = _finishResultRepository.value
    val gameRepository: InMemoryGameRepository get() = _gameRepository.value
    val playerAnsweredQuestionsRepository: InMemoryPlayerAnsweredQuestionsRepository get() = _playerAnsweredQuestionsRepository.value
    val pointsEventRepository: InMemoryPointsEventRepository get() = _pointsEventRepository.value
    val roomStatusRepository: InMemoryRoomStatusRepository get() = _roomStatusRepository.value

    /**
     * lazy defaults to synchronized mode, so two threads reading a getter for the first time still
     * get one shared repository.
     */
    private val _connectionIdRepository = lazy { createConnectionIdRepository() }
    private val _finishResultRepository = lazy { createFinishResultRepository() }
    private val _gameRepository = lazy { createGameRepository() }
    private val _playerAnsweredQuestionsRepository = lazy { createPlayerAnsweredQuestionsRepository() }
    private val _pointsEventRepository = lazy { createPointsEventRepository() }
    private val _roomStatusRepository = lazy { createRoomStatusRepository() }


    /**
     * Stays null until getShownPlayAnimationRepository runs; it is not lazy because building it
     * needs a Context.
     */
    private var shownPlayAnimationRepository: ShownPlayAnimationRepository? = null

    private fun createConnectionIdRepository(): InMemoryConnectionIdRepository =
        InMemoryConnectionIdRepository()

    private fun createFinishResultRepository(): InMemoryFinishResultRepository =
        InMemoryFinishResultRepository()

    private fun createGameRepository(): InMemoryGameRepository =
        InMemoryGameRepository()

    private fun createPlayerAnsweredQuestionsRepository(): InMemoryPlayerAnsweredQuestionsRepository =
        InMemoryPlayerAnsweredQuestionsRepository()

    private fun createPointsEventRepository(): InMemoryPointsEventRepository =
        InMemoryPointsEventRepository()

    private fun createRoomStatusRepository(): InMemoryRoomStatusRepository =
        InMemoryRoomStatusRepository()

    /**
     * Only the first call's Context opens the preferences; later calls return the cached
     * repository, whatever Context they pass.
     */
    fun getShownPlayAnimationRepository(context: Context): ShownPlayAnimationRepository =
        shownPlayAnimationRepository ?: ShownPlayAnimationRepository(getPreferences(context)).also { repository->
            shownPlayAnimationRepository = repository
        }

    /**
     * Uses a file separate from the "TUG_OF_WAR" one that stores the server URL.
     */
    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("TUG_OF_WAR_PREFERENCES", Context.MODE_PRIVATE)

}

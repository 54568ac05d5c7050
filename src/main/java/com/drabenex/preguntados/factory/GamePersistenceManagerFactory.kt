/*
 * Chooses and holds one process-wide game persistence manager. On the first provide() call, the
 * anti-cheat toggle picks the type: memory-first when the toggle is on, memory-only when it is
 * off. That choice then stays fixed for the object's lifetime.
 */
package com.drabenex.preguntados.factory

import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager
import com.drabenex.preguntados.ui.game.persistence.MemoryFirstGamePersistenceManager
import com.drabenex.preguntados.ui.game.persistence.MemoryOnlyPersistenceManager

object GamePersistenceManagerFactory {
    private val gamePersistenceToggleService: GamePersistenceToggleService by lazy { createToggleService() }
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * manager.
     */
    private val persistenceManager: GamePersistenceManager by lazy { createPersistenceManager() }

    private fun createToggleService(): GamePersistenceToggleService {
        return GamePersistenceToggleService(TogglesModule.getTogglesService())
    }

    private fun createPersistenceManager(): GamePersistenceManager {
        return if (gamePersistenceToggleService.isAntiCheatEnabled()) {
            MemoryFirstGamePersistenceManager()
        } else {
            MemoryOnlyPersistenceManager()
        }
    }

    @JvmStatic
    fun provide(): GamePersistenceManager {
        return persistenceManager
    }
}

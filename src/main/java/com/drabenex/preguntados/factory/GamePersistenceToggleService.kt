/*
 * Reports whether the classic anti-cheat toggle is enabled, passing false to find as the fallback
 * value.
 */
package com.drabenex.preguntados.factory

import com.drabenex.preguntados.toggles.domain.service.TogglesService

class GamePersistenceToggleService(val togglesService: TogglesService) {
    fun isAntiCheatEnabled(): Boolean {
        return togglesService.find("is_classic_anti_cheat_enabled", false).isEnabled
    }
}

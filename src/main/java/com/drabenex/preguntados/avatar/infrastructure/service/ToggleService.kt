/*
 * Reports whether the avatar selector feature toggle is on.
 */
package com.drabenex.preguntados.avatar.infrastructure.service

import com.drabenex.preguntados.toggles.domain.service.TogglesService

class ToggleService(private val togglesService: TogglesService) {
    /**
     * Looks up the toggle by its key and passes false as the default value.
     */
    fun isEnabled() = togglesService.find(IS_AVATAR_SELECTOR_ENABLED, false).isEnabled

    private companion object {
        const val IS_AVATAR_SELECTOR_ENABLED = "is_avatar_selector_enabled"
    }
}

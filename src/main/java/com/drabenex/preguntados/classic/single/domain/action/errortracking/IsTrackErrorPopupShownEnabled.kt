package com.drabenex.preguntados.classic.single.domain.action.errortracking

import com.drabenex.preguntados.ui.game.category.service.ToggleService
import ht.d0_2

class IsTrackErrorPopupShownEnabled(private val toggleService: ToggleService) {

    operator fun invoke(): d0_2<Boolean> {
        // Looks up this exact toggle key on every call; nothing is cached here.
        return toggleService.isEnabled("is_error_popup_tracking_enabled")
    }
}

/*
 * Asks the toggle service whether the fixed error-popup tracking key is enabled and returns its
 * Single unchanged, without caching.
 */
package com.drabenex.preguntados.classic.single.domain.action.errortracking

import com.drabenex.preguntados.ui.game.category.service.ToggleService
import io.reactivex.rxjava3.core.Single

class IsTrackErrorPopupShownEnabled(private val toggleService: ToggleService) {

    operator fun invoke(): Single<Boolean> {
        return toggleService.isEnabled("is_error_popup_tracking_enabled")
    }
}

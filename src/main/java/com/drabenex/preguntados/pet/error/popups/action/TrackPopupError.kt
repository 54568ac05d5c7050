package com.drabenex.preguntados.pet.error.popups.action

import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.popups.TrackErrorPopupService
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import ht.b_2

class TrackPopupError(
    private val togglesService: TogglesService,
    private val trackErrorService: TrackErrorPopupService
) {

    /**
     * When the popup error toggle is off, the tracking service is never called and b_2.i() is
     * returned instead.
     */
    fun invoke(error: Error): b_2 {
        return if (togglesService.isPopupsErrorTrackEnabled()) {
            trackErrorService.trackError(error.code)
        } else {
            b_2.i()
        }
    }

}

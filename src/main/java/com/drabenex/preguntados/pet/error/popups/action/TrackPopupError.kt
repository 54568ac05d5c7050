package com.drabenex.preguntados.pet.error.popups.action

import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.popups.TrackErrorPopupService
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import io.reactivex.rxjava3.core.Completable

class TrackPopupError(
    private val togglesService: TogglesService,
    private val trackErrorService: TrackErrorPopupService
) {

    /**
     * When the popup error toggle is off, the tracking service is never called and Completable.complete() is
     * returned instead.
     */
    operator fun invoke(error: Error): Completable {
        return if (togglesService.isPopupsErrorTrackEnabled()) {
            trackErrorService.trackError(error.code)
        } else {
            Completable.complete()
        }
    }

}

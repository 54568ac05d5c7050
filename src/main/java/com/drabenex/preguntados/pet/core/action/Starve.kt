/*
 * Applies starvation by storing the status the starve service returns; any failure, from the
 * service or the update, becomes a StarveException.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.StarveService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import io.reactivex.rxjava3.core.Completable

class Starve(
    private val starveService: StarveService,
    private val updateStatusService: UpdateStatusService
) {

    operator fun invoke(): Completable = starveService.starve()
        .flatMapCompletable { starveWithStatus(it) }
        .onErrorResumeNext(StarveErrorMapper)

    /**
     * fromCallable delays the update until the service's Single succeeds and reports a throw as an
     * error.
     */
    private fun starveWithStatus(status: Status) =
        Completable.fromCallable { updateStatusOnStarve(status) }

    private fun updateStatusOnStarve(status: Status) {
        updateStatusService.update(status)
    }

}

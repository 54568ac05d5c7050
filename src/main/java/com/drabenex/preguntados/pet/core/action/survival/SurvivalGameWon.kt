/*
 * Runs after a survival game is won: it decides whether to accredit the SURVIVAL feature, then
 * stores the Status that comes back. The accredit result is flat-mapped into a status update. Any
 * failure in that chain, from accrediting or from updating, is replaced by
 * AccreditFailureFallback's error.
 */
package com.drabenex.preguntados.pet.core.action.survival

import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.service.AccreditDomainService
import com.drabenex.preguntados.pet.core.service.CheckStatusService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import io.reactivex.rxjava3.core.Completable

class SurvivalGameWon(private val accreditDomainService: AccreditDomainService,
                      private val updateStatusService: UpdateStatusService,
                      private val checkStatusService: CheckStatusService,
                      private val togglesService: TogglesService) {

    /**
     * shouldNotifyStock runs when invoke is called, not when the returned Completable is
     * subscribed.
     */
    operator fun invoke(): Completable {
        return if (shouldNotifyStock()) {
            accreditSurvival()
        } else {
            Completable.complete()
        }
    }

    private fun accreditSurvival(): Completable {
        return accreditDomainService.accredit(Feature.SURVIVAL)
                .flatMapCompletable { status ->
                    updateStatusCompletable(status)
                }.onErrorResumeNext(AccreditFailureFallback)
    }

    /**
     * True whenever the toggle is on; otherwise the result comes from
     * checkStatusService.isActive().
     */
    private fun shouldNotifyStock() =
            if (togglesService.isPetsNotifyStockFromSurvivalEnabled()) true else checkStatusService.isActive()

    /**
     * fromCallable defers the update until accredit emits, and turns anything it throws into an
     * error signal.
     */
    private fun updateStatusCompletable(status: Status) =
            Completable.fromCallable { updateStatus(status) }

    private fun updateStatus(status: Status) {
        updateStatusService.update(status)
    }

}

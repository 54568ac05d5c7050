/*
 * Makes the pet leave by first storing the status the leave service returns, and only after that
 * completes removing equipped items. A failure anywhere in the chain, including the unequip step,
 * is turned into a LeaveException.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.LeaveService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import com.drabenex.preguntados.pet.customization.core.service.UnequipItemsService
import io.reactivex.rxjava3.core.Completable

class Leave(
    private val service: LeaveService,
    private val updateStatusService: UpdateStatusService,
    private val unequipItemsService: UnequipItemsService
) {

    operator fun invoke(): Completable = service.leave()
        .flatMapCompletable { updateStatusCompletable(it) }
        .andThen(unequipItemsService.unequip())
        .onErrorResumeNext(LeaveErrorMapper)

    /**
     * fromCallable defers the update until flatMapCompletable subscribes to it, so a throw from
     * the update becomes an error signal.
     */
    private fun updateStatusCompletable(status: Status) =
        Completable.fromCallable { updateStatusOnLeave(status) }

    private fun updateStatusOnLeave(status: Status) {
        updateStatusService.update(status)
    }
}

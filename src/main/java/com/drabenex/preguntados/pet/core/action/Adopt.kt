/*
 * Adopts a pet by name by storing the adopt service's resulting status through the update-status
 * service, then dropping that value so callers only see completion or failure.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.AdoptService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import io.reactivex.rxjava3.core.Completable

class Adopt(private val updateStatusService: UpdateStatusService, private val adoptService: AdoptService) {

    operator fun invoke(name: String): Completable =
        adoptService.adopt(name)
            .doOnSuccess {
                updateStatusService.update(it)
            }
            .ignoreElement()
            .onErrorResumeNext(AdoptErrorMapper)

}

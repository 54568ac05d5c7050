/*
 * Passes the repository's status stream through unchanged, so subscribers get exactly what the
 * repository emits.
 */
package com.drabenex.preguntados.pet.core.action.status

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.repository.StatusRepository
import io.reactivex.rxjava3.core.Observable

class ObserveStatus(private val statusRepository: StatusRepository){

    operator fun invoke() : Observable<Status> {
        return statusRepository.observe()
    }
}

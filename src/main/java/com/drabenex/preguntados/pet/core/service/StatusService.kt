/*
 * Declares an asynchronous lookup of the current pet status, used by CheckStatusService when
 * nothing is cached.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Status
import io.reactivex.rxjava3.core.Single

interface StatusService {
    fun findStatus(): Single<Status>
}

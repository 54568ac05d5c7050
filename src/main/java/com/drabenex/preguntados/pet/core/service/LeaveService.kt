/*
 * Declares an asynchronous action making the pet leave, emitting the resulting status.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Status
import io.reactivex.rxjava3.core.Single

interface LeaveService {
    fun leave(): Single<Status>
}

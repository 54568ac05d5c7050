/*
 * Status storage contract: observe streams statuses, find may return null, put stores one.
 */
package com.drabenex.preguntados.pet.core.repository

import com.drabenex.preguntados.pet.core.domain.Status
import io.reactivex.rxjava3.core.Observable

interface StatusRepository {

    fun observe(): Observable<Status>

    fun find(): Status?

    fun put(status: Status)

}

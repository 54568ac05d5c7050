package com.drabenex.preguntados.pet.core.repository

import com.drabenex.preguntados.pet.core.domain.Status
import ht.u_2

interface StatusRepository {

    fun observe(): u_2<Status>

    /**
     * Nullable single read. observe() is the stream for later changes.
     */
    fun find(): Status?

    fun put(status: Status)

}

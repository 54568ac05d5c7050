/*
 * Adapts StatusFactory.createFrom to RxJava's Function interface, so a Single<StatusData> can be
 * mapped to Status by handing this singleton straight to map.
 */
package com.drabenex.preguntados.pet.infrastructure.service.level

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import com.drabenex.preguntados.pet.infrastructure.service.StatusData
import io.reactivex.rxjava3.functions.Function

object StatusDataMapper : Function<StatusData, Status> {

    private fun toStatus(data: StatusData): Status = StatusFactory.createFrom(data)

    override fun apply(t: StatusData): Status = toStatus(t)
}

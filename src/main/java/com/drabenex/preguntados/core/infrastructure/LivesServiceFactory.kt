/*
 * Builds a new lives service on each call, from the persistence manager the provider returns and
 * the economy service that PreguntadosEconomyServiceFactory supplies.
 */
package com.drabenex.preguntados.core.infrastructure

import com.drabenex.preguntados.core.action.lives.LivesService
import com.drabenex.preguntados.core.infrastructure.lives.PreguntadosLivesService
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider

object LivesServiceFactory {

    /**
     * The non-null assertion throws if the provider returns null.
     */
    @JvmStatic
    fun create() : LivesService
            = PreguntadosLivesService(DtoPersistenceManagerInstanceProvider.provide()!!,
                                      PreguntadosEconomyServiceFactory.create())
}

/*
 * Reports whether the app config read from disk has a tag containing the given text; a missing
 * config or tag yields false.
 */
package com.drabenex.preguntados.abtest

import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository
import optional.Optional

class CheckTagService(private val localAppConfigRepository: LocalAppConfigRepository) {

    operator fun invoke(tag: String): Boolean =

            localAppConfigRepository.getFromDisk()
                    .flatMap { it.tag }
                    .or { Optional.empty() }
                    .filter { it.contains(tag) }
                    .isPresent

}

/*
 * Suspends to load Skins straight from the repository, passing its result and any thrown exception
 * to the caller.
 */
package com.drabenex.preguntados.minishop.v8.core.action

import com.drabenex.preguntados.minishop.v8.core.domain.design.Skins
import com.drabenex.preguntados.minishop.v8.core.repository.SkinsRepository

class GetAvailableSkins(
    private val miniShopRepository: SkinsRepository
) {

    suspend operator fun invoke(): Skins
            = miniShopRepository.get()

}

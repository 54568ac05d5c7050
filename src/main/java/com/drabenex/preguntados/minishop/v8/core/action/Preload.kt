/*
 * Fetches the minishop for a trigger in the device's language and discards the value, so callers
 * only see completion or an error.
 */
package com.drabenex.preguntados.minishop.v8.core.action

import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import com.drabenex.preguntados.minishop.v8.core.service.DeviceService
import io.reactivex.rxjava3.core.Completable

class Preload(
    private val miniShopRepository: MiniShopRepository,
    private val deviceService: DeviceService
) {

    operator fun invoke(trigger: MinishopTrigger): Completable {
        return miniShopRepository.get(
            trigger,
            deviceService.getLanguage()
        ).ignoreElement()
    }

}

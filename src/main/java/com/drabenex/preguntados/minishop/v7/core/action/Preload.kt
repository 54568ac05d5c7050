/*
 * Preloads a trigger's minishop by fetching it remotely in the device language and discarding the
 * value, so callers see only completion or error.
 */
package com.drabenex.preguntados.minishop.v7.core.action

import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository
import com.drabenex.preguntados.minishop.v7.core.service.DeviceService

import io.reactivex.rxjava3.core.Completable

class Preload(
    private val miniShopRepository: RemoteMiniShopRepository,
    private val deviceService: DeviceService
) {

    /**
     * The language is read when invoke is called, not when the Completable is subscribed.
     */
    operator fun invoke(trigger: String): Completable =
        miniShopRepository[trigger, deviceService.language].ignoreElement()
}

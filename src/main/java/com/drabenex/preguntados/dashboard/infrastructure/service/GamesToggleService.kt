/*
 * Adapts the shared toggles service to the notification module's RxJava toggle interface. Each
 * lookup is deferred until subscription.
 */
package com.drabenex.preguntados.dashboard.infrastructure.service

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Single

class GamesToggleService(
        val togglesService: TogglesService
) : ToggleService {

    override fun isEnabled(key: String): Single<Boolean> = Single.fromCallable { isToggleEnabled(key) }

    /**
     * Passes false as the second argument to find and returns only isEnabled.
     */
    private fun isToggleEnabled(key: String) = togglesService.find(key, false).isEnabled

}

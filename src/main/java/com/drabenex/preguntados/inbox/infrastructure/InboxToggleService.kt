/*
 * Adapts the app's toggles service to the ToggleService interface. find runs inside fromCallable,
 * so each subscription looks the toggle up again.
 */
package com.drabenex.preguntados.inbox.infrastructure

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Single

class InboxToggleService(
    val togglesService: TogglesService
) : ToggleService {
    override fun isEnabled(key: String): Single<Boolean> =
        Single.fromCallable { togglesService.find(key, false).isEnabled }
}

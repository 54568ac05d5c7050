package com.drabenex.preguntados.inbox.infrastructure

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import ht.d0_2

class InboxToggleService(
    val togglesService: TogglesService
) : ToggleService {
    /**
     * The lookup sits inside a lambda, so find runs only when that lambda is invoked.
     */
    override fun isEnabled(key: String): d0_2<Boolean> =
        d0_2.v { togglesService.find(key, false).isEnabled }
}

package com.drabenex.preguntados.noads.infrastructure

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Single

class PreguntadosNoAdsToggleService(val togglesService: TogglesService) : ToggleService {

    /**
     * Unknown keys read as disabled. The find call runs only when the lambda given to Single.v runs.
     */
    override fun isEnabled(key: String): Single<Boolean> =
        Single.fromCallable { togglesService.find(key, false).isEnabled }
}

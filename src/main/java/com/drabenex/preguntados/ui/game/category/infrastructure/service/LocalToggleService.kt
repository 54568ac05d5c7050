/*
 * ToggleService that wraps the toggle lookup in Single.fromCallable, so the lookup runs again on
 * every subscription and any exception it throws is delivered as onError.
 */
package com.drabenex.preguntados.ui.game.category.infrastructure.service

import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.ui.game.category.service.ToggleService
import io.reactivex.rxjava3.core.Single

class LocalToggleService(private val togglesService: TogglesService) : ToggleService {

    override fun isEnabled(toggle: String): Single<Boolean> {
        return Single.fromCallable { togglesService.find(toggle, false).isEnabled }
    }
}

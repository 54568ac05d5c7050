/*
 * Implements CreateMiniShopService by passing the trigger, referral and type straight to
 * MinishopModule.createMinishop and returning its Maybe of a dialog fragment unchanged.
 */
package com.drabenex.preguntados.minishop.infrastructure

import androidx.fragment.app.DialogFragment
import com.drabenex.preguntados.minishop.core.service.CreateMiniShopService
import com.drabenex.preguntados.minishop.module.MinishopModule
import io.reactivex.rxjava3.core.Maybe

class CreateMiniShopServiceDefault : CreateMiniShopService {
    override fun createMiniShopFor(trigger: String, referral: String, type: String): Maybe<DialogFragment> {
        return MinishopModule.createMinishop(trigger, referral, type)
    }
}

/*
 * Contract for building the mini shop dialog for a trigger, referral and type, emitted through a
 * Maybe.
 */
package com.drabenex.preguntados.minishop.module

import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.core.Maybe

interface CreateMiniShopView {
    fun invoke(
        trigger: String,
        referral: String,
        type: String
    ): Maybe<DialogFragment>
}

/*
 * Activity extensions that read the mini-shops extra set by SurvivalArenaModule.start and the
 * module-wide session configuration. The session configuration does not depend on the receiver.
 */
@file:JvmName("SurvivalArenaModuleKt")

package com.drabenex.preguntados.survivalarena

import android.app.Activity
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survivalarena.presentation.minishop.Minishops

fun Activity.miniShops(): Minishops {
    // Throws if the extra is missing, because a null result cannot be cast to the non-null
    // Minishops.
    return intent.extras?.getSerializable(MINI_SHOPS_EXTRA_TAG) as Minishops
}

fun Activity.sessionConfiguration(): SessionConfiguration {
    return SurvivalArenaModule.sessionConfiguration
}

private const val MINI_SHOPS_EXTRA_TAG = "survival_mini_shops"

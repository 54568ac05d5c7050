/*
 * Marks the survival arena game as lite whenever the cached AppVersion is not pro, checking again
 * on each call.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survivalarena

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.survivalarena.GameVariants

class SurvivalArenaToggles : GameVariants {
    override fun isLiteVersion() = !InstanceCache.get(AppVersion::class.java).isPro
}

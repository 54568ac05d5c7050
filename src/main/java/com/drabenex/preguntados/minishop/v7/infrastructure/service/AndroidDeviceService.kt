/*
 * Exposes the display density bucket and the upper-cased default-locale language code, both
 * recomputed on each property read.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.minishop.v7.core.domain.Density
import com.drabenex.preguntados.minishop.v7.core.service.DeviceService
import java.util.Locale

internal class AndroidDeviceService(private val context: Context) : DeviceService {

    override val density: Density
        get() = context.resources.displayMetrics.density.toDensity()

    /**
     * English case rules keep a code like "it" as "IT" even under a Turkish default locale.
     */
    override val language get() = Locale.getDefault().language.uppercase(Locale.ENGLISH)
}

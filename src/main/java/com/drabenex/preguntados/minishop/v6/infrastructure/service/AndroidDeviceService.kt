/*
 * Reports device facts to the minishop core: the default locale's language code, upper-cased with
 * English rules, and a Density converted from the screen's display density factor.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.minishop.v6.core.domain.Density
import com.drabenex.preguntados.minishop.v6.core.service.DeviceService
import java.util.Locale

class AndroidDeviceService(private val context: Context) : DeviceService {

    override fun getLanguage(): String = Locale.getDefault().language.uppercase(Locale.ENGLISH)

    override fun getDensity(): Density = AndroidDeviceServiceKt.toDensity(context.resources.displayMetrics.density)

}

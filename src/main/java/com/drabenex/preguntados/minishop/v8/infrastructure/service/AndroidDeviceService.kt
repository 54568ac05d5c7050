/*
 * Reports the device's default locale language as an uppercase code.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.minishop.v8.core.service.DeviceService
import java.util.Locale

class AndroidDeviceService(private val context: Context) : DeviceService {

    /**
     * Uppercasing with the English locale keeps the result independent of the device locale, so
     * "es" becomes "ES".
     */
    override fun getLanguage(): String = Locale.getDefault().language.uppercase(Locale.ENGLISH)

}

/*
 * Turns a fixed set of keys into upper-cased Android string resources: localize maps the key to a
 * resource id, loads that string for the current configuration and upper-cases it with US rules.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.minishop.v7.core.service.LocalizationService
import com.drabenex.preguntados.minishop.v7.presentation.exception.UnknownLocalization
import com.drabenex.preguntados.resources.R
import java.util.Locale

internal class AndroidLocalizationService(private val context: Context) : LocalizationService {

    /**
     * Keys match case-sensitively, and PERCENT_OFF and percent_off share one resource. Any other
     * key throws UnknownLocalization before a resource is read.
     */
    private fun String.resourceIdFor() =
            when (this) {
                "PERCENT_OFF" -> R.string.welcome_pack_off
                "PERCENT_ADDED" -> R.string.minishop_more
                "MULTIPLIED_AMOUNT" -> R.string.minishop_value
                "percent_off" -> R.string.welcome_pack_off
                else -> throw UnknownLocalization("$this is not a valid localization")
            }

    override fun localize(key: String): String = context.getString(key.resourceIdFor()).uppercase(Locale.US)
}

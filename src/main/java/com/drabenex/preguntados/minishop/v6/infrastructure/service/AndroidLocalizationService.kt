/*
 * Turns a localization key into an upper-cased Android string resource. Only a fixed set of keys
 * is recognised. Lower-case "percent_off" is accepted alongside "PERCENT_OFF", and both give the
 * same resource. Any other key, including other casings, throws UnknownLocalization.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v6.core.service.LocalizationService
import com.drabenex.preguntados.minishop.v6.presentation.exception.UnknownLocalization
import java.util.Locale

class AndroidLocalizationService(private val context: Context) : LocalizationService {

    override fun localize(key: String): String {
        return context.getString(key.toStringResId()).uppercase(Locale.getDefault())
    }

    private fun String.toStringResId() =
        when (this) {
            "PERCENT_OFF" -> R.string.welcome_pack_off
            "PERCENT_ADDED" -> R.string.minishop_more
            "MULTIPLIED_AMOUNT" -> R.string.minishop_value
            "percent_off" -> R.string.welcome_pack_off
            else -> throw UnknownLocalization("$this is not a valid localization")
        }
}

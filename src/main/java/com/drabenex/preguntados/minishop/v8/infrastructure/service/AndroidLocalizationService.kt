/*
 * Maps localization keys to Android string resources and returns the resolved text in uppercase.
 * localize gets the resource id from toResourceId.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.minishop.v8.core.service.LocalizationService
import com.drabenex.preguntados.minishop.v8.presentation.exception.UnknownLocalization
import com.drabenex.preguntados.resources.R
import java.util.Locale

class AndroidLocalizationService(private val context: Context) : LocalizationService {

    /**
     * The US locale makes the uppercasing independent of the device language.
     */
    override fun localize(key: String) = context.getString(toResourceId(key)).uppercase(Locale.US)

    fun toResourceId(key: String): Int {
        // Keys match case-sensitively, except PERCENT_OFF, which also accepts lowercase. Any other
        // key throws UnknownLocalization.
        return when (key) {
            "PERCENT_OFF", "percent_off" -> R.string.welcome_pack_off
            "PERCENT_ADDED" -> R.string.minishop_more
            "MULTIPLIED_AMOUNT" -> R.string.minishop_value
            else -> throw UnknownLocalization("$key is not a valid localization")
        }
    }

}

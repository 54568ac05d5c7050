/*
 * Turns a fixed set of keys into uppercase strings from Android resources, changing case with the
 * device default locale. Both spellings of the percent-off key share one resource, and any other
 * key throws UnknownLocalization.
 */
package com.drabenex.preguntados.minishop.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.core.service.LocalizationService
import com.drabenex.preguntados.minishop.presentation.exception.UnknownLocalization
import java.util.Locale

class AndroidLocalizationService(private val context: Context) : LocalizationService {

    override fun localize(key: String): String {
        return context.getString(getLocalizationResId(key)).uppercase(Locale.getDefault())
    }

    private fun getLocalizationResId(key: String) = when (key) {
        "percent_off",
        "PERCENT_OFF" -> R.string.welcome_pack_off
        "PERCENT_ADDED" -> R.string.minishop_more
        "MULTIPLIED_AMOUNT" -> R.string.minishop_value
        else -> throw UnknownLocalization("$key is not a valid localization")
    }
}

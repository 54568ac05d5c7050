/*
 * Persists the chosen brag id in private "brag" SharedPreferences under a single key; bragId reads
 * it and updateBragId overwrites it.
 */
package com.drabenex.preguntados.brags

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object BragModule {

    private const val BRAG_ID_KEY = "brag_id"

    @JvmStatic
    fun bragId(context: Context): String? {
        // Returns null until updateBragId has stored a value.
        return getPreferences(context.applicationContext).getString(BRAG_ID_KEY, null)
    }

    @JvmStatic
    fun updateBragId(context: Context, bragId: String) {
        with(getPreferences(context)) {
            // core-ktx edit applies the change asynchronously by default.
            edit {
                putString(BRAG_ID_KEY, bragId)
            }
        }
    }

    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "brag",
            Context.MODE_PRIVATE
        )
    }
}

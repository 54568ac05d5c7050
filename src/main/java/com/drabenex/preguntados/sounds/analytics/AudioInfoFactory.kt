/*
 * Public counterpart to the internal AnalyticsFactory; each getSoundsInfo call builds a new
 * AndroidSoundsInfo over preferences from PreferencesFactory.
 */
package com.drabenex.preguntados.sounds.analytics

import android.content.Context
import com.drabenex.preguntados.sounds.analytics.infrastructure.service.AndroidSoundsInfo
import com.drabenex.preguntados.sounds.common.preferences.PreferencesFactory

object AudioInfoFactory {

    private fun createAndroidSoundsInfo(context: Context): AndroidSoundsInfo =
        AndroidSoundsInfo(context, PreferencesFactory.create(context))

    fun getSoundsInfo(context: Context): AndroidSoundsInfo = createAndroidSoundsInfo(context)
}

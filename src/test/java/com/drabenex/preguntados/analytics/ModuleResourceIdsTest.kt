/*
 * Resolves module R ids against the packaged Robolectric resources. The analytics module's API key
 * string must read its local value, and the placements module's app_name must resolve to the same
 * text as the pro module's.
 */
package com.drabenex.preguntados.analytics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleResourceIdsTest {
    @Test
    fun moduleRIdsKeepTheirValuesInThePackagedResources() {
        val context = RuntimeEnvironment.getApplication()
        // AnalyticsFactory reads the Amplitude key through this module R id
        assertEquals("local-amplitude-key", context.getString(R.string.com_amplitude_api_key))
        assertEquals(
            context.getString(com.drabenex.preguntados.pro.R.string.app_name),
            context.getString(com.drabenex.placements.R.string.app_name)
        )
    }
}

/*
 * Chooses the agent builder on each getBuilder call. The is_eter_agent_v2_enabled toggle,
 * defaulting to false, selects EterAgentV2Builder over the legacy EterAgent.Builder. A toggle
 * change applies on the next call. Locale is passed as a lambda, so it is read when the string is
 * built.
 */
package com.drabenex.preguntados.utils.network

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.toggles.TogglesModule
import java.util.Locale

object EterAgentProvider {
    private val deviceProvider: AndroidDeviceInfoProvider by lazy { provideDeviceInfo() }

    @JvmStatic
    fun getBuilder(): EterAgentBuilder = if (isEterAgentV2Enabled()) {
        EterAgentV2Builder(deviceProvider) { getDefaultLocale() }
    } else {
        createLegacyBuilder()
    }

    private fun provideDeviceInfo(): AndroidDeviceInfoProvider = DeviceModule.deviceProvider

    private fun getDefaultLocale(): Locale = Locale.getDefault()

    private fun createLegacyBuilder(): EterAgentBuilder =
        EterAgent.Builder(AndroidComponentsFactory.provideContext())

    private fun isEterAgentV2Enabled(): Boolean =
        TogglesModule.getTogglesService().findOnlyInCache("is_eter_agent_v2_enabled", false).isEnabled()
}

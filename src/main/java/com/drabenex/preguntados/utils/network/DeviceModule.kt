/*
 * Keeps one AndroidDeviceInfoProvider per process, created on first access with the context from
 * AndroidComponentsFactory. Kotlin's default lazy makes that creation thread-safe.
 */
package com.drabenex.preguntados.utils.network

import com.drabenex.preguntados.factory.AndroidComponentsFactory

object DeviceModule {

    val deviceProvider: AndroidDeviceInfoProvider by lazy { createDeviceProvider() }

    private fun createDeviceProvider(): AndroidDeviceInfoProvider {
        val context = AndroidComponentsFactory.provideContext()
        return AndroidDeviceInfoProvider(context)
    }
}

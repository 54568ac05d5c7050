/*
 * Builds the deep-link actions used on the Flutter side. Every action shares one in-memory
 * repository held by this object. A link stored by the send action is therefore seen by the
 * in-process query and removed by the processed action. The send action also needs an Android
 * context to build its forwarder.
 */
package com.drabenex.preguntados.deeplink.domain.flutter

import com.drabenex.preguntados.dashboard.di.DashboardDI
import com.drabenex.preguntados.deeplink.domain.flutter.action.IsDeeplinkInProcess
import com.drabenex.preguntados.deeplink.domain.flutter.action.SendDeepLinkToFlutter
import com.drabenex.preguntados.deeplink.domain.flutter.action.SetDeeplinkAsBeingInProcess
import com.drabenex.preguntados.deeplink.domain.flutter.action.SetDeeplinkAsProcessed
import com.drabenex.preguntados.deeplink.infraestructure.flutter.repository.InMemoryDeeplinkInProcessRepository
import com.drabenex.preguntados.factory.AndroidComponentsFactory

object FlutterDeeplinkProvider {

    /**
     * Single process-wide store, passed as this same instance to every provider below.
     */
    private val deeplinkInProcessRepository = InMemoryDeeplinkInProcessRepository()

    @JvmStatic
    fun provideSetDeeplinkAsBeingInProcess() = SetDeeplinkAsBeingInProcess(deeplinkInProcessRepository)

    fun provideIsInProcess() = IsDeeplinkInProcess(deeplinkInProcessRepository)

    fun provideSend():SendDeepLinkToFlutter{
        val context = AndroidComponentsFactory.provideContext()
        return SendDeepLinkToFlutter (
                flutterForwardDeeplink = DashboardDI.provideFlutterDeeplinkForward(context),
                deeplinkInProcessRepository = deeplinkInProcessRepository
        )
    }
    fun provideSetDeeplinkAsProcessed() = SetDeeplinkAsProcessed(deeplinkInProcessRepository)

}

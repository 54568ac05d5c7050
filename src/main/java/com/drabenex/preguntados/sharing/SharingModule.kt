/*
 * Builds the sharing objects by hand from other modules' factories. sendLastInviteUserProperty
 * builds a new SendLastInvitationUserProperty from the toggles service and a new invitation
 * service. It then invokes it and returns its Completable. Nothing is cached, so each call creates
 * new instances of every object in the chain.
 */
package com.drabenex.preguntados.sharing

import android.content.Context
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.sharing.actions.SendLastInvitationUserProperty
import com.drabenex.preguntados.sharing.service.DefaultInvitationService
import com.drabenex.preguntados.sharing.service.InvitationService
import com.drabenex.preguntados.sharing.utils.DefaultTime
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI
import io.reactivex.rxjava3.core.Completable

object SharingModule {

    @JvmStatic
    fun sendLastInviteUserProperty(context: Context): Completable {
        return createSendLastInvitationUserProperty(context).invoke()
    }

    fun createSendLastInvitationUserProperty(context: Context) =
        SendLastInvitationUserProperty(
            TogglesModule.getTogglesService(),
            createInvitationService(context)
        )

    fun createInvitationService(context: Context): InvitationService =
        DefaultInvitationService(
            UserPropertiesDI.provideUserPropertiesModule(),
            AnalyticsFactory.createTrackAttributeAction(context),
            DefaultTime()
        )

}

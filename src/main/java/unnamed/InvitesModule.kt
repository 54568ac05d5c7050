/*
 * Factory object wiring the invite feature: it builds services and actions with their constructors
 * and passes the caller's context and provider lambdas down. Each create call builds new
 * instances, so createGenerateInviteAction and createSendInviteAction each get their own
 * CustomInvitesService, AppsFlyerOneLinkInvitesService and DefaultTextProvider. The user id and
 * name arrive as lambdas rather than strings and are handed on unread here.
 */
package unnamed

import android.content.Context
import com.drabenex.preguntados.dynamiclinks.DynamicLinksModule
import com.drabenex.preguntados.invites.domain.action.GenerateInviteAction
import com.drabenex.preguntados.invites.domain.action.SendInviteAction
import com.drabenex.preguntados.invites.infrastructure.service.AppsFlyerOneLinkInvitesService
import com.drabenex.preguntados.invites.infrastructure.service.CustomInvitesService
import com.drabenex.preguntados.invites.infrastructure.service.DefaultTextProvider
import com.drabenex.preguntados.invites.infrastructure.service.DynamicLinkUrlBuilder
import com.drabenex.preguntados.invites.infrastructure.service.buildDynamicLinkUrl
import com.drabenex.preguntados.sharing.service.ShareService

object InvitesModule {

    /**
     * userIdProvider feeds both the AppsFlyer service and the short-link registration action, so
     * both read from the same id source.
     */
    fun createCustomInvitesService(
        context: Context,
        userIdProvider: () -> String
    ) = CustomInvitesService(
        createAppsFlyerService(context, userIdProvider),
        DynamicLinksModule.provideRegisterShortLinkAction(context, userIdProvider),
        DynamicLinkUrlBuilder(::buildDynamicLinkUrl)
    )

    fun createGenerateInviteAction(
        context: Context,
        userNameProvider: () -> String,
        userIdProvider: () -> String
    ) = GenerateInviteAction(
        createCustomInvitesService(context, userIdProvider),
        createDefaultTextProvider(context, userNameProvider)
    )

    fun createAppsFlyerService(context: Context, userIdProvider: () -> String): AppsFlyerOneLinkInvitesService =
        AppsFlyerOneLinkInvitesService(context, userIdProvider)

    /**
     * Differs from the generate action only by also receiving a ShareService.
     */
    fun createSendInviteAction(
        context: Context,
        userNameProvider: () -> String,
        userIdProvider: () -> String
    ) = SendInviteAction(
        createCustomInvitesService(context, userIdProvider),
        createShareService(context),
        createDefaultTextProvider(context, userNameProvider)
    )

    fun createShareService(context: Context): ShareService = ShareService(context)

    fun createDefaultTextProvider(
        context: Context,
        userNameProvider: () -> String
    ): DefaultTextProvider = DefaultTextProvider(context, userNameProvider)
}

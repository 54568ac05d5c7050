/*
 * Generates an invite link and hands text containing it to ShareService. The Rx execute adds the
 * referral, drops null extras and generates the link. It then shares inside a Completable, so
 * sharing runs only on subscription. Errors from generating or sharing pass through ErrorReporter
 * and then on to the subscriber. The suspend form takes only string extras and always shares the
 * default invite text.
 */
package com.drabenex.preguntados.invites.domain.action

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.invites.domain.entity.ShareText
import com.drabenex.preguntados.invites.domain.service.InvitesService
import com.drabenex.preguntados.invites.domain.service.TextProvider
import com.drabenex.preguntados.sharing.TextContent
import com.drabenex.preguntados.sharing.service.ShareService
import io.reactivex.rxjava3.core.Completable

class SendInviteAction(
    private val linkGenerator: InvitesService,
    private val shareService: ShareService,
    private val textProvider: TextProvider
) {

    fun execute(
        url: String,
        referral: String,
        parameters: Map<String, String>,
        additionalParameters: Map<String, Any?>
    ): Completable {
        val params = parameters.withReferral(referral)
        // ErrorReporter gets the original parameters, without the added referral entry.
        return linkGenerator.generateCreateLinkFor(url, params, additionalParameters.withoutNulls())
            .flatMapCompletable { link ->
                createShareCompletable(link, referral, additionalParameters)
            }.doOnError(ErrorReporter(parameters))
    }

    private fun createShareCompletable(
        link: String,
        sourceName: String,
        extraParams: Map<String, Any?>
    ): Completable {
        return Completable.fromAction { shareInvite(link, extraParams, sourceName) }
    }

    private fun shareInvite(
        link: String,
        extraParams: Map<String, Any?>,
        sourceName: String
    ) {
        shareService.shareText(TextContent(buildMessage(link, extraParams) ?: textProvider.inviteText(link), sourceName))
    }

    /**
     * A String under "message" wins: "Join me" with link L gives "Join me L". Failing that, a
     * ShareText gives its key's text with the link appended to its params. With neither, it
     * returns null and shareInvite falls back to textProvider.inviteText(link).
     */
    private fun buildMessage(link: String, extraParams: Map<String, Any?>): String? {
        return (extraParams["message"] as? String)?.let { "$it $link" }
            ?: (extraParams["shareText"] as? ShareText)?.let { textProvider.inviteText(it.key, it.params + link) }
    }

    private fun Map<String, String>.withReferral(source: String) = toMutableMap().also { it["referral"] = source }

    suspend fun coroutinesExecute(
        baseUrl: String,
        sourceName: String,
        baseParams: Map<String, String>,
        extraParams: Map<String, String>
    ) {
        // A failure is tracked with baseParams and then rethrown, so the caller still sees it.
        try {
            val link = linkGenerator.coroutinesGenerateCreateLinkFor(baseUrl, baseParams.withReferral(sourceName), extraParams)
            shareService.shareText(TextContent(textProvider.inviteText(link), sourceName))
        } catch (e: Exception) {
            ErrorTracker.leaveBreadcrumb("Failed to generate invite link", baseParams)
            ErrorTracker.track(e)
            throw e
        }
    }


    // The link services take only present values: an extra given as null is left out.
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.withoutNulls() = filterValues { it != null } as Map<String, Any>
}

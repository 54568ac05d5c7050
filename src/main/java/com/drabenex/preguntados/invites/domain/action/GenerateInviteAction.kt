/*
 * Builds an invite link and the text to share it with, but does not share it. execute adds the
 * referral source to the base params, drops null extras and asks InvitesService for the link. If
 * the extras hold a ShareText under "shareText", it returns TextProvider's text for that key with
 * the link; otherwise it returns the bare link.
 */
package com.drabenex.preguntados.invites.domain.action

import com.drabenex.preguntados.invites.domain.entity.ShareText
import com.drabenex.preguntados.invites.domain.service.InvitesService
import com.drabenex.preguntados.invites.domain.service.TextProvider

class GenerateInviteAction(
    private val linkGenerator: InvitesService,
    private val textProvider: TextProvider
) {

    suspend fun execute(
        baseUrl: String,
        sourceName: String,
        baseParams: Map<String, String>,
        extraParams: Map<String, Any?>
    ): String {
        val params = baseParams.withReferral(sourceName)
        val generatedUrl = linkGenerator
            .coroutinesGenerateCreateLinkFor(baseUrl, params, extraParams.withoutNulls())

        // The safe cast means a "shareText" value of any other type gives the bare link.
        return buildInviteText(extraParams["shareText"] as? ShareText, generatedUrl)
    }

    private fun buildInviteText(
        shareText: ShareText?,
        link: String,
    ): String {
        return shareText?.let { textProvider.inviteText(it.key, it.params, link) } ?: link
    }

    /**
     * It works on a copy, so the caller's map is untouched, and an existing "referral" entry is
     * replaced by source.
     */
    private fun Map<String, String>.withReferral(source: String) = toMutableMap().also { it["referral"] = source }


    // The link services take only present values: an extra given as null is left out.
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.withoutNulls() = filterValues { it != null } as Map<String, Any>
}

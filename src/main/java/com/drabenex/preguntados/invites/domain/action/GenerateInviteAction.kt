package com.drabenex.preguntados.invites.domain.action

import com.drabenex.preguntados.invites.domain.entity.ShareText
import com.drabenex.preguntados.invites.domain.service.InvitesService
import com.drabenex.preguntados.invites.domain.service.TextProvider

internal class GenerateInviteAction(
    private val linkGenerator: InvitesService,
    private val textProvider: TextProvider
) {

    suspend fun execute(
        baseUrl: String,
        sourceName: String,
        baseParams: Map<String, String>,
        extraParams: Map<String, Any?>
    ): String {
        // Works on a copy, leaving the caller's map untouched; "referral" always becomes
        // sourceName, replacing any value given.
        val params = baseParams.withReferral(sourceName)
        val generatedUrl = linkGenerator
            .coroutinesGenerateCreateLinkFor(baseUrl, params, extraParams)

        // Only a ShareText instance is used; any other value, or no entry, returns the bare link.
        return buildInviteText(extraParams["shareText"] as? ShareText, generatedUrl)
    }

    private fun buildInviteText(
        shareText: ShareText?,
        link: String,
    ): String {
        return shareText?.let { textProvider.inviteText(it.key, it.params, link) } ?: link
    }

    private fun Map<String, String>.withReferral(source: String) = toMutableMap().also { it["referral"] = source }

}

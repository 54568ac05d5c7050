/*
 * Chooses which chat app id string resource to use, based on a feature toggle and the API base
 * URL. getAppId tests its rules in order, and the first match wins.
 */
package com.drabenex.preguntados.sendbird.infrastructure

import android.content.Context
import com.drabenex.preguntados.R
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.tools.api.datasource.URLManager

class SendbirdCredentialsService(private val urlManager: URLManager, private val togglesService: TogglesService) {

    fun isAutomationEnabled() = togglesService.find("is_sendbird_for_automation_enabled", false).isEnabled()

    fun getAppId(context: Context): String {
        val currentUrl = urlManager.baseURL
        // With the toggle on, the staging id is always returned. Otherwise, a URL matching both
        // the dev and staging patterns yields the dev id, because dev is checked first.
        return when {
            isAutomationEnabled() ->
                context.getString(R.string.sendbird_app_id_stg)
            // contains with a Regex succeeds if the pattern matches anywhere in the URL.
            currentUrl.contains(DEV_REGEX) || currentUrl.contains(PROXY_REGEX) ->
                context.getString(R.string.sendbird_app_id_dev)
            currentUrl.contains(STAGING_REGEX) ->
                context.getString(R.string.sendbird_app_id_stg)
            else ->
                context.getString(R.string.sendbird_app_id_prod)
        }
    }

    private companion object {
        /**
         * Each pattern needs at least one character on both sides of its marker, so a URL that
         * begins with ".dev." does not match.
         */
        val DEV_REGEX = ".+\\.dev\\..+".toRegex()
        val PROXY_REGEX = ".+proxy\\.example\\..+".toRegex()
        val STAGING_REGEX = ".+\\.stg\\..+".toRegex()
    }
}

/*
 * Supplies the cookie, player id, tag and network agent to the ladder mode's session service. The
 * cookie, player id and tag are each read once, on first access, and then kept for the life of the
 * instance, so later changes to the credentials or config are not seen. The agent is built anew on
 * every call.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.ladder.v1.infrastructure

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.ads.v2.providers.DefaultUserTagProvider
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider
import com.drabenex.preguntados.utils.network.EterAgentProvider

class PreguntadosSessionInfoProvider(credentialsManager: CredentialsManager) : SessionInfoProvider {

    /**
     * These lazy blocks capture the constructor argument, which is not kept as a property.
     */
    private val playerIdValue: String by lazy { credentialsManager.readPlayerId() }
    private val cookieValue: String by lazy { credentialsManager.readCookie() }
    private val tagValue: String by lazy { readUserTag() }

    override fun getCookie() = cookieValue

    override fun getEterAgent() = EterAgentProvider.getBuilder().buildDefault()

    override fun getPlayerId() = playerIdValue

    override fun getTag() = tagValue

    //region private methods

    companion object {
        @JvmStatic
        private fun CredentialsManager.readPlayerId() = userId.toString()

        @JvmStatic
        private fun CredentialsManager.readCookie() = cookie

        @JvmStatic
        private fun readUserTag(): String {
            val repository = DiskAppConfigRepositoryProvider.provide()
            return DefaultUserTagProvider(repository).getTag()
        }
    }

    //endregion
}

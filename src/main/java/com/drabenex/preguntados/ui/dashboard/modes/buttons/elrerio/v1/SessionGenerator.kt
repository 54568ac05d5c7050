/*
 * Builds the session info for the elrerio mode from the logged-in player's credentials. It adds a
 * default network agent, a user tag read from the app config on disk, and the brag id looked up
 * with the given context. Nothing is cached, so each generate call reads the credentials again and
 * builds a new agent and tag.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1

import android.content.Context
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.ads.v2.providers.DefaultUserTagProvider
import com.drabenex.preguntados.brags.BragModule
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.utils.network.EterAgentProvider
import elrerio.session.SimpleSessionInfoProvider

class SessionGenerator(
    private val credentialsManager: CredentialsManager
) {

    /**
     * with() lets the credential properties be read without qualification, and the user id is
     * passed on in its string form.
     */
    fun generate(context: Context): SessionInfoProvider = with(credentialsManager) {
        SimpleSessionInfoProvider(
            cookie,
            EterAgentProvider.getBuilder().buildDefault(),
            userId.toString(),
            resolveTag(),
            username,
            photoUrl = photoUrl,
            facebookId = facebookId,
            facebookName = facebookName,
            // The session's leagueName is what the game reads as the player's avatar (brag) id.
            leagueName = BragModule.bragId(context)
        )
    }

    //region private methods

    private fun resolveTag(): String {
        val repository = DiskAppConfigRepositoryProvider.provide()
        return DefaultUserTagProvider(repository).getTag()
    }

    //endregion
}

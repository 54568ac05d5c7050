/*
 * Gives the survival arena game its session data: credentials from the CredentialsManager
 * singleton, a fresh default network agent, the brag id, the user tag from the on-disk app config,
 * and the music and sound preferences. Everything except the tag is read again on each access, so
 * changes to credentials or preferences show up at once.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survivalarena

import com.drabenex.gamescommon.DrabenexGamesPreferences
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.brags.BragModule
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import com.drabenex.preguntados.utils.network.EterAgentProvider

class SurvivalArenaSessionConfiguration : SessionConfiguration {

    private val credentialsManager: CredentialsManager
        get() = CredentialsManager.getInstance()

    /**
     * Computed once per instance, and null if no config is on disk or the config carries no tag.
     */
    val tag: String? by lazy {
        DiskAppConfigRepositoryProvider
            .provide()
            .getFromDisk()
            .map { config: PreguntadosAppConfig -> config.getTag().orElse(null) }
            .orElse(null)
    }

    /**
     * No context is passed in, so the brag id is looked up with the application context from
     * AndroidComponentsFactory.
     */
    override val bragId get() =
        BragModule.bragId(AndroidComponentsFactory.provideContext())

    override val cookie get() = credentialsManager.cookie

    override val eterAgent get() = EterAgentProvider.getBuilder().buildDefault()

    override val facebookId: String? get() = credentialsManager.facebookId

    override val name get() = credentialsManager.username

    override val photoUrl: String? get() = credentialsManager.photoUrl

    override val playerId get() = credentialsManager.userId

    override val userTag get() = tag

    override fun isMusicEnabled() = DrabenexGamesPreferences
        .getInstance()
        .getBoolean(DrabenexGamesPreferences.Preference.MUSIC, true)

    override fun isSoundEffectEnabled() = DrabenexGamesPreferences
        .getInstance()
        .getBoolean(DrabenexGamesPreferences.Preference.SOUND, true)
}

/*
 * Gives the survival v2 game its session data: credentials from the CredentialsManager singleton,
 * a fresh default network agent, the user tag from the on-disk app config, and the music and sound
 * preferences. Credentials and preferences are read on every access, and only the tag is read
 * once.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2

import com.drabenex.gamescommon.DrabenexGamesPreferences
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.utils.network.EterAgentProvider

class SurvivalSessionConfiguration : SessionConfiguration {

    private val credentialsManager: CredentialsManager
        get() = CredentialsManager.getInstance()

    /**
     * Null when there is no config on disk or the config has no tag. It is computed once per
     * instance.
     */
    val tag: String? by lazy {
        DiskAppConfigRepositoryProvider
            .provide()
            .getFromDisk()
            .map { config: PreguntadosAppConfig -> config.getTag().orElse(null) }
            .orElse(null)
    }

    override val cookie get() = credentialsManager.cookie

    override val eterAgent get() = EterAgentProvider.getBuilder().buildDefault()

    override fun getFacebookId(): String? = credentialsManager.facebookId

    override fun getName() = credentialsManager.username

    override fun getPhotoUrl(): String? = credentialsManager.photoUrl

    override fun getPlayerId() = credentialsManager.userId

    override val userTag get() = tag

    /**
     * Music and sound both default to true when the preference has not been set.
     */
    override val isMusicEnabled get() = DrabenexGamesPreferences
        .getInstance()
        .getBoolean(DrabenexGamesPreferences.Preference.MUSIC, true)

    override val isSoundEffectEnabled get() = DrabenexGamesPreferences
        .getInstance()
        .getBoolean(DrabenexGamesPreferences.Preference.SOUND, true)
}

/*
 * Supplies the session cookie, agent string and tag through SessionProvider using three helpers
 * that are each created lazily on first use. Every property read asks its helper again, so each
 * call can return a new value.
 */
package com.drabenex.preguntados.user.session

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.ads.v2.providers.DefaultUserTagProvider
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.utils.network.EterAgentProvider

object PreguntadosSessionProvider : SessionProvider {

    private val tagProvider by lazy { provideTagProvider() }

    private val eterAgentBuilder by lazy { provideEterAgentBuilder() }

    private val credentialsManager by lazy { provideCredentialsManager() }

    private fun provideCredentialsManager() = CredentialsManager.getInstance()

    private fun provideEterAgentBuilder() = EterAgentProvider.getBuilder()

    /**
     * Builds the tag provider on top of the disk-backed app config repository.
     */
    private fun provideTagProvider(): DefaultUserTagProvider {
        val repository = DiskAppConfigRepositoryProvider.provide()
        return DefaultUserTagProvider(repository)
    }

    override val cookie: String
        get() = credentialsManager.cookie

    override val eterAgent: String
        get() = eterAgentBuilder.buildDefault()

    override val tag: String
        get() = tagProvider.getTag()
}

/*
 * Supplies the ads library with the current user's tags, join age, agent string, restriction state
 * and id. The three collaborators are created lazily by the companion factories on first use. The
 * data source supplier, BI tags provider and agent builder are consulted on every read, so those
 * values reflect current state rather than a snapshot.
 */
package com.drabenex.preguntados.ads

import com.drabenex.ads.UserDetails
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.ads.v2.infrastructure.BiTagsProvider
import com.drabenex.preguntados.ads.v2.providers.DefaultUserTagProvider
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.utils.network.EterAgentProvider
import java.util.Locale

class P2UserDetails(private val preguntadosDataSource: () -> PreguntadosDataSource) : UserDetails {

    private val biTagsProvider : BiTagsProvider by lazy { createBiTagsProvider() }

    private val credentialsManager : CredentialsManager by lazy { createCredentialsManager() }

    private val userTagProvider : DefaultUserTagProvider by lazy { createUserTagProvider() }

    override val ABTag: String?
        get() = userTagProvider.tag
    override val BITags: Set<String>
        get() = biTagsProvider.provide()
    /**
     * Null when no local dashboard is stored.
     */
    override val daysSinceJoin: Int?
        get() = preguntadosDataSource.invoke().getLocalDashboard()?.daysSinceJoin
    override val eterAgent: String
        get() = EterAgentProvider.getBuilder().buildDefault()
    /**
     * A missing restriction or type becomes an empty string, so only a type equal to "restricted"
     * in any letter case returns true.
     */
    override fun getIsRestricted(): Boolean =
            credentialsManager.restriction?.type.orEmpty().lowercase(Locale.ROOT) == "restricted"
    override val userId: Long
        get() = credentialsManager.userId

    companion object {
        fun createBiTagsProvider() : BiTagsProvider {
            return  BiTagsProvider()
        }

        fun createCredentialsManager() : CredentialsManager {
            return CredentialsManager.getInstance()
        }

        /**
         * Builds the tag provider over the disk config repository obtained from its provider.
         */
        fun createUserTagProvider() : DefaultUserTagProvider {
            val repository: DiskAppConfigRepository = DiskAppConfigRepositoryProvider.provide()
            return DefaultUserTagProvider(repository)
        }
    }

}

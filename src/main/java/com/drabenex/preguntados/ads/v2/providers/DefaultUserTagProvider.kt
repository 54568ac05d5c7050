/*
 * Supplies the ads user tag by reading the locally stored app config from disk and taking its tag;
 * onFailure swaps a failed read for emptyOptional() before get() unwraps the result.
 */
package com.drabenex.preguntados.ads.v2.providers

import com.drabenex.ads.UserTagProvider
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository
import com.drabenex.preguntados.utils.toOptional

class DefaultUserTagProvider(
    private val userTagRepository: LocalAppConfigRepository
) : UserTagProvider {

    override fun getTag(): String {
        // Handed to onFailure below in place of a failed disk read.
        val failureStrategy = { emptyOptional() }

        return userTagRepository
            .getFromDisk()
            .map(::extractTag)
            .onFailure(failureStrategy)
            .get()
    }

    companion object {
        private fun extractTag(config: PreguntadosAppConfig) = config.tag

        private fun emptyOptional() = "".toOptional()
    }

}

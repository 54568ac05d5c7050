package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.minishop.core.Configuration
import lt.o_2

internal class ConfigurationMapper(
    private val configurationKey: String
) : o_2<Boolean, Configuration> {

    /**
     * The key is fixed at construction; only the flag varies.
     */
    override fun apply(hasGames: Boolean): Configuration {
        return Configuration(configurationKey, hasGames)
    }
}

/*
 * An RxJava Function that pairs one fixed configuration key with each boolean it receives,
 * building a Configuration for use in a map step.
 */
package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.minishop.core.Configuration
import io.reactivex.rxjava3.functions.Function

internal class ConfigurationMapper(
    private val configurationKey: String
) : Function<Boolean, Configuration> {

    override fun apply(hasGames: Boolean): Configuration {
        return Configuration(configurationKey, hasGames)
    }
}

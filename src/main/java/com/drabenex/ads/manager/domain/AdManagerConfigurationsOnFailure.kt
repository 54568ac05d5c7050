package com.drabenex.ads.manager.domain

internal class AdManagerConfigurationsOnFailure(
    private val delegate: AdManagerConfigurations,
    private val default: AdManagerConfiguration
) : AdManagerConfigurations {

    /**
     * Any Exception from the delegate yields the same default instance. Errors still propagate.
     */
    override suspend fun get(): AdManagerConfiguration = try {
        delegate.get()
    } catch (err: Exception) {
        default
    }

}

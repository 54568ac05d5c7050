package com.drabenex.ads.manager.domain

import kotlin.coroutines.cancellation.CancellationException

internal class AdManagerConfigurationsOnFailure(
    private val delegate: AdManagerConfigurations,
    private val default: AdManagerConfiguration
) : AdManagerConfigurations {

    /**
     * Any Exception from the delegate other than cancellation yields the same default instance. Errors still propagate.
     */
    override suspend fun get(): AdManagerConfiguration = try {
        delegate.get()
    } catch (err: CancellationException) {
        throw err
    } catch (err: Exception) {
        default
    }

}

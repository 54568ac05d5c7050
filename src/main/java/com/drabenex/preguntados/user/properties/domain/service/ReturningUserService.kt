/*
 * Decides whether the current user is returning by looking for a returning_user property inside
 * the product context. All subscribers share one lazily built, deferred Single that reuses a
 * single in-flight request guarded by the instance lock. A success is also stored so that
 * checkIfReturningUserOrDefault can answer synchronously without subscribing.
 */
package com.drabenex.preguntados.user.properties.domain.service

import com.drabenex.preguntados.user.properties.domain.model.Context
import com.drabenex.preguntados.user.properties.domain.repositories.UserPropertiesRepository
import io.reactivex.rxjava3.core.Single

class ReturningUserService(
    private val usesPropertiesRepository: UserPropertiesRepository
) {

    // Last result fetched from the repository, null until the check has completed once
    private var cachedResult: Boolean? = null

    fun checkIsReturningUser(): Single<Boolean> = cachedCheckedIsReturningUser

    /**
     * Built on first use, so every call hands out the same deferred Single.
     */
    private val cachedCheckedIsReturningUser: Single<Boolean> by lazy {
        buildCheckIsReturningUser()
    }

    private fun buildCheckIsReturningUser(): Single<Boolean> {
        // Defer runs currentCheck on each subscription, which allows a new request after a
        // failure.
        return Single.defer { currentCheck() }
    }

    // Shared request, dropped when it fails so that the next check asks the repository again
    private var inFlightCheck: Single<Boolean>? = null

    @Synchronized
    private fun currentCheck(): Single<Boolean> =
        inFlightCheck ?: usesPropertiesRepository.get()
            .map { hasReturningUserContext(it) }
            .doOnSuccess { cachedResult = it }
            .doOnError { synchronized(this) { inFlightCheck = null } }
            .cache()
            .also { inFlightCheck = it }

    fun checkIfReturningUserOrDefault(default: Boolean): Boolean {
        // Until a check has succeeded, this returns the caller's fallback; for example, with
        // default false it returns false before preload finishes.
        return cachedResult ?: default
    }

    fun hasReturningUserContext(contexts: List<Context>): Boolean =
        contexts.any { it.name == PRODUCT_CONTEXT && hasReturningUserProperty(it) }

    fun hasReturningUserProperty(context: Context): Boolean =
        context.userProperties.any { it.name == RETURNING_USER_PROPERTY }

    companion object {
        private const val RETURNING_USER_PROPERTY = "returning_user"
        private const val PRODUCT_CONTEXT = "product"
    }
}

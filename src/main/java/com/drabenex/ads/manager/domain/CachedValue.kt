/*
 * Holds a value from a suspending provider and returns it until ttl time units have passed since
 * the last successful load. If a reload throws, the stale value is returned instead.
 */
package com.drabenex.ads.manager.domain

class CachedValue<T>(
    ttl: Long,
    private val currentTimeProvider: () -> Long,
    private val valueProvider: suspend () -> T
) {

    private var lastUpdate = 0L

    var value: T? = null

    var ttl = ttl
        set(value) {
            // Zero or negative assignments are ignored and the previous ttl is kept.
            if (value <= 0) {
                return
            }

            field = value
        }

    init {
        require(ttl > 0) { "TTL must be positive" }
    }

    private fun isExpired(now: Long): Boolean {
        // Example: with lastUpdate 100 and ttl 60, any call at now 160 or later reloads.
        return now >= lastUpdate + ttl
    }

    suspend fun get(): T {
        val now = currentTimeProvider()

        val value = value

        if (value != null && !isExpired(now)) {
            return value
        }

        try {
            val providedValue = valueProvider()
            this.value = providedValue
            lastUpdate = now
            return providedValue
        } catch (throwable: Throwable) {
            // With a stored value a failed reload is hidden, and only when nothing is cached does
            // the error propagate.
            if (this.value != null) {
                return this.value!!
            }
            throw throwable
        }

    }

    fun invalidate() {
        lastUpdate = currentTimeProvider()
        // Clearing the value makes the next get reload no matter how recent lastUpdate is.
        value = null
    }

}

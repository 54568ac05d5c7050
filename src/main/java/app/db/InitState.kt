/*
 * Orders lifecycle stages by integer value so a stage check is a comparison.
 */
package app.db

enum class InitState(val value: Int) {
    DISPOSED(-1),
    CREATED(0),
    INITIALIZE_STARTED(1),
    INITIALIZED_CACHE(2),
    INITIALIZED(3);

    internal fun initializeStarted(): Boolean {
        return value >= INITIALIZE_STARTED.value
    }

    internal fun initializeCache(): Boolean {
        return value >= INITIALIZED_CACHE.value
    }

    /**
     * Exact equality rather than a threshold, and DISPOSED (-1) fails all three checks.
     */
    internal fun initializeDone(): Boolean {
        return value == INITIALIZED.value
    }
}

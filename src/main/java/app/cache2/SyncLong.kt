package app.cache2

internal class SyncLong(initial: Long) {
    private val lock = Object()
    /**
     * Kept so setIfStaleOrInitial can tell a never-changed value apart from a written one.
     */
    private val initial = initial

    var value: Long = initial
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /** Only updates if the new value is greater than the current value. */
    fun raiseValueTo(newValue: Long): Boolean {
        // The value getter and setter take this lock again; JVM monitors are re-entrant.
        synchronized(lock) {
            // An equal value is not a raise; returns false without writing.
            if (value >= newValue) {
                return false
            }
            value = newValue
            return true
        }
    }

    /** Only updates if the new value is less than the current value. */
    fun lowerValueTo(newValue: Long): Boolean {
        synchronized(lock) {
            if (value <= newValue) {
                return false
            }
            value = newValue
            return true
        }
    }

    /** Set value if value is equal to initial or the current value is greater than the new value. */
    fun setIfStaleOrInitial(newValue: Long): Boolean {
        synchronized(lock) {
            // Example: initial 0 and value 0, any newValue is written; with value 5, only values
            // below 5.
            if (value == initial || value > newValue) {
                value = newValue
                return true
            } else {
                return false
            }
        }
    }
}

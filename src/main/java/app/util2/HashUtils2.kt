/*
 * Combines values into one Int hash in the Java style: the seed is 17, each value multiplies the
 * running hash by 31 and adds its own hash, nulls count as 0, and overflow wraps. For example,
 * hashOf(1, null) is 31 * (31 * 17 + 1) = 16368.
 */
package app.util2

internal object HashUtils2 {
    @JvmStatic
    fun hashOf(vararg values: Any?): Int {
        var seed = 17
        for (value in values) {
            seed = 31 * seed + (value?.let { hashObject(it) } ?: 0)
        }
        return seed
    }

    /**
     * Booleans map to 1231 or 1237, longs xor their high 32 bits into the low, and doubles and
     * floats hash by their raw bit pattern.
     */
    fun hashObject(value: Any): Int {
        return when (value) {
            is Int -> value
            is Long -> hashLong(value.toLong())
            is Double -> hashDouble(value.toDouble())
            is Float -> value.toRawBits()
            is Boolean -> if (value) 1231 else 1237
            is Char -> value.code
            is Short, is Byte -> (value as Number).toInt()
            else -> value.hashCode()
        }
    }

    fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

    fun hashDouble(value: Double): Int = hashLong(value.toRawBits())
}

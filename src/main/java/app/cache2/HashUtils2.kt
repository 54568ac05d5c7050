/*
 * Combines any number of values into one Int hash using a 17/31 fold. Primitives are hashed with
 * the same rules Java uses for boxed values, so results match across types.
 */
package app.cache2

object HashUtils2 {

    @JvmStatic
    fun hashOf(vararg values: Any?): Int {
        // For example, hashOf(1, null) gives (17*31+1)*31+0 = 16368. Each null adds 0, and the
        // order of the values changes the result.
        return values.fold(17) { result, obj -> result * 31 + (obj?.let {
            hashObject(
                it
            )
        } ?: 0) }
    }

    private fun hashObject(obj: Any): Int {
        return when (obj) {
            is Int, is Char, is Short, is Byte -> if (obj is Char) obj.code else (obj as Number).toInt() // Use the number's int value
            is Boolean -> if (obj) 1231 else 1237 // Use Java's boolean hash codes
            is Float -> obj.toRawBits()
            is Long -> hashLong(obj)
            is Double -> hashDouble(obj)
            else -> obj.hashCode()
        }
    }

    private fun hashDouble(obj: Double) = hashLong(obj.toRawBits())

    /**
     * Folds the high 32 bits into the low 32 bits, as Long.hashCode does.
     */
    private fun hashLong(obj: Long) = (obj xor obj.ushr(32)).toInt()

}

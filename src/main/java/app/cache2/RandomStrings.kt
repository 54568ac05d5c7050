package app.cache2

import java.security.SecureRandom

/** Random ids for handler registrations and collection instances. */
object RandomStrings {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /** A random string of [length] letters and digits. */
    fun randomAlphanumeric(length: Int = 16): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}

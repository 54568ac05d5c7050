/*
 * Builds a random string of ASCII letters and digits of the given length, which defaults to 10.
 */
package app.cache2

fun randomAlphanumeric(length: Int = 10): String {
    val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    return generateSequence { chars.random() }.take(length).joinToString("")
}

/*
 * Checks whether a number's toString has exactly 13 characters, for example 1234567890123.
 */
package app.cache2

fun Number.isTimestampSize(): Boolean {
    return textLength() == 13
}

private fun Number.textLength(): Int {
    return toString().length
}

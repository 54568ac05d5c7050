/*
 * Gives each compression kind an integer code: 0 for none and 1 for gzip.
 */
package app.network

enum class CompressionType(val code: Int) {
    NONE(0),
    GZIP(1)
}

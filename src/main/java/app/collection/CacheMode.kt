/*
 * Internal enum with one cache mode constant, visible only inside this module.
 */
package app.collection

internal enum class CacheMode {
    CACHE_AND_REPLACE_BY_API
}

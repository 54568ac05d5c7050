/*
 * Public enum naming two collection errors: a disposed collection and an invalid initialization.
 */
package app.collection

enum class CollectionError {
    COLLECTION_DISPOSED,
    INVALID_INITIALIZATION
}

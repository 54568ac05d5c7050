package channel.cache

/** Where an upsert of a channel is written: the memory cache, the database, or both. */
enum class UpsertType {
    MEMORY,
    DB,
    MEMORY_AND_DB,
}

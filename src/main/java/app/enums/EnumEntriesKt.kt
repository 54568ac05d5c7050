package app.enums

/**
 * Creates an [EnumEntries] list backed by the given [entries].
 */
internal fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)

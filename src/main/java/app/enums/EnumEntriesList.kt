package app.enums

import java.io.Serializable

/**
 * A readonly [List] of all the enum entries of enum type [T], backed by an array of its constants.
 */
internal class EnumEntriesList<T : Enum<T>> constructor(
        private val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {

    /**
     * Writes only the enum class. Deserializing rebuilds the list from that class's current
     * constants.
     */
    private fun writeReplace(): Any {
        return EnumEntriesSerialized(entries)
    }

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * The ordinal gives direct access. A match requires that exact instance at that position.
     */
    override fun contains(element: T): Boolean {
        // Check by identity
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Returns -1 unless the entry at the element's ordinal is that same instance.
        return if (entries.getOrNull(ordinal) !== element) {
            -1
        } else ordinal
    }

    /**
     * Each constant occurs once, so the last index equals the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

}

package app.enums

import java.io.Serializable

/**
 * Serialized form of [EnumEntriesList] that keeps only the enum class.
 */
internal class EnumEntriesSerialized<E : Enum<E>>(
        entries: Array<E>
) : Serializable {
    /**
     * The array's component type is the enum class itself.
     */
    @Suppress("UNCHECKED_CAST")
    val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    /**
     * Reading the constants again keeps the list in line with the enum as loaded at
     * deserialization.
     */
    private fun readResolve(): Any {
        val entries = enumClass.enumConstants
        return enumEntries(entries)
    }
}

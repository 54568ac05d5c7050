package app.enums

/**
 * A readonly [List] of all the enum entries of enum type [E].
 */
internal sealed interface EnumEntries<E : Enum<E>> : List<E>

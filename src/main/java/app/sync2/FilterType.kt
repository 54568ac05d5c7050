package app.sync2

/**
 * The kind of a message form validator, named by its "key" (Filter.parse): decimal_place, number,
 * enum, regex or text; any other key, or none, is UNKNOWN.
 */
internal enum class FilterType(val value: String) {
    DECIMAL_PLACE("decimal_place"),
    NUMBER("number"),
    ENUM("enum"),
    REGEX("regex"),
    TEXT("text"),
    UNKNOWN("unknown");

    companion object {
        fun from(key: String?): FilterType = values().firstOrNull { it != UNKNOWN && it.value == key } ?: UNKNOWN
    }
}

/*
 * Parses filter mode strings ignoring case, so null or unrecognized values fall back to EXCLUDE.
 */
package channel

public enum class FilterMode(val value: String) {
    INCLUDE("include"), EXCLUDE("exclude");
    public companion object {
        public fun fromValue(value: String?): FilterMode = values().find { it.value.equals(value, ignoreCase = true) } ?: EXCLUDE
    }
}

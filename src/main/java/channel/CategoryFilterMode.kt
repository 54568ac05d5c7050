/*
 * Maps a string to an include or exclude category filter mode, matching case-insensitively.
 */
package channel

enum class CategoryFilterMode(val value: String) {
    INCLUDE("include"),
    EXCLUDE("exclude");

    companion object {
        fun fromValue(value: String?): CategoryFilterMode {
            entries.forEach {
                if (it.value.equals(value, true)) {
                    return it
                }
            }
            // Null or unrecognised values fall back to EXCLUDE.
            return EXCLUDE
        }
    }
}

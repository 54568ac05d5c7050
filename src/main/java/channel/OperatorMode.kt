/*
 * Parses role strings case-insensitively into NONE or OPERATOR.
 */
package channel

enum class OperatorMode(
    val value: String,
) {
    NONE("none"),
    OPERATOR("operator");

    companion object {
        fun fromValue(value: String?): OperatorMode {
            entries.forEach {
                if (it.value.equals(value, true)) {
                    return it
                }
            }
            // Null or unrecognised roles default to NONE.
            return NONE
        }
    }
}

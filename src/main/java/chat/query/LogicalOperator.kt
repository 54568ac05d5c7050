package chat.query

public enum class LogicalOperator(public val value: String) {
    /**
     * All conditions must match. (default)
     */
    AND("and"),

    /**
     * Any of the conditions may match.
     */
    OR("or");

    public companion object {
        /**
         * Unknown or null input falls back to AND. Matching ignores case.
         */
        public fun fromValue(value: String?): LogicalOperator = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: AND
    }
}

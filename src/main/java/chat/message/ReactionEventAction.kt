package chat.message

/** What a reaction event does to a user's reaction: adds it or deletes it. */
enum class ReactionEventAction(val value: String) {
    ADD("add"),
    DELETE("delete");

    companion object {
        /** The action of [value] (case ignored); an unknown value is taken as ADD. */
        @JvmStatic
        fun fromValue(value: String?): ReactionEventAction =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ADD
    }
}

package app.channel2

/**
 * A service a session key gives access to. [value] is the name the server uses in "services";
 * [weight] orders keys: a session keeps its key when a new one only reaches lower services.
 */
enum class ChannelCategory(val value: String, val weight: Int) {
    Chat("chat", 2),
    Feed("feed", 1);

    companion object {
        /** The category with this server name, or null for a name that is not known. */
        fun from(value: String?): ChannelCategory? = values().firstOrNull { it.value == value }
    }
}

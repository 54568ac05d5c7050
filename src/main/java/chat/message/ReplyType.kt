package chat.message

/** Which replies a message list includes; value is the include_reply_type request parameter. */
enum class ReplyType(val value: String) {
    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel");

    companion object
}

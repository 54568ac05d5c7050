package app.member

/** The kind of a channel restriction. */
enum class RestrictedUserType(val value: String) {
    BANNED("banned"),
    MUTED("muted")
}

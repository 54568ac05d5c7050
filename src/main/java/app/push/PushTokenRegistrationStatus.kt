package app.push

/** The outcome of a push token registration: sent and stored, or waiting for a connected user, or failed. */
enum class PushTokenRegistrationStatus {
    SUCCESS,
    PENDING,
    ERROR
}

// A stand-in for a missing piece of the chat SDK copy (app.chat.main.AuthTokenType), written from its callers
// (SendbirdChat.connect, SessionManager.authenticate2): what kind of token a connect carries.
package app.chat.main

enum class AuthTokenType {
    SESSION_TOKEN,
    ACCESS_TOKEN
}

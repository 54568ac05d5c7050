/*
 * The two states the lifecycle monitor switches between.
 */
package app.connection

enum class AppState {
    FOREGROUND,
    BACKGROUND
}

/*
 * Maps each product to a string token, hyphenated for multi-word names such as "uikit-chat".
 */
package app.platform

enum class Product(val value: String) {
    AUTH("auth"),
    CHAT("chat"),
    CALLS("calls"),
    DESK("desk"),
    LIVE("live"),
    UIKIT_CHAT("uikit-chat"),
    UIKIT_COMPOSE_CHAT("uikit-compose-chat"),
    UIKIT_LIVE("uikit-live"),
    AI_AGENT("ai-agent")
}

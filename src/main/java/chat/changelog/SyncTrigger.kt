/*
 * Records why a sync event was raised on a channel.
 */
package chat.changelog

enum class SyncTrigger {
    CONSTRUCTOR,
    FETCH,
    DISPOSE,
}

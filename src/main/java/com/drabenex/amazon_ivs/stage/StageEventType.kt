package com.drabenex.amazon_ivs.stage

/**
 * What happened to a participant of the stage; its lowercase name is the "eventType" sent to Flutter.
 */
enum class StageEventType {
    PARTICIPANT_JOINED,
    PARTICIPANT_LEFT,
    PUBLISH_STATE_CHANGED,
    SUBSCRIBE_STATE_CHANGED,
    STREAMS_ADDED,
    STREAMS_REMOVED,
    STREAMS_MUTED_CHANGED,
}

package com.drabenex.ads.core.space.domain

/**
 * What happened to an ad space; the older ad module (core.domain.space) has the same enum without
 * the status and visibility events.
 */
enum class AdSpaceEventType {
    REQUESTED,
    LOADED,
    FAILED_LOAD,
    SHOW,
    FAILED_SHOW,
    INTENTION_SHOW,
    CLOSED,
    CLICK,
    CANCELED,
    COMPLETED,
    RELOCATED,
    IMPRESSION,
    PREBID,
    HIDDEN,
    NOT_READY,
    STATUS_READY,
    STATUS_NOT_READY
}

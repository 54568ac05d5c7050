/*
 * Lists the kinds of ad space events; DynamicAdSpace raises FAILED_LOAD and FAILED_SHOW itself.
 */
package com.drabenex.ads.core.domain.space;

public enum AdSpaceEventType {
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
    PREBID
}

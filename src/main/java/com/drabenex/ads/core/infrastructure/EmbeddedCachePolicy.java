/*
 * Names three embedded cache policy choices: NONE, SPACE and ID.
 */
package com.drabenex.ads.core.infrastructure;

public enum EmbeddedCachePolicy {
    NONE,
    SPACE,
    ID
}

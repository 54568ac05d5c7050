package com.drabenex.ads.core.domain.space;

/**
 * The size an embedded config is built with when none is given is MOBILE_LEADERBOARD.
 */
public enum EmbeddedTargetViewSize {
    MOBILE_LEADERBOARD,
    MEDIUM_RECTANGLE
}

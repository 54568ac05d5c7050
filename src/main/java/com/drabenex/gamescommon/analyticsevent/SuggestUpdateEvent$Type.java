package com.drabenex.gamescommon.analyticsevent;

/**
 * What the update suggestion event records: the suggestion shown, or a click on it.
 */
public enum SuggestUpdateEvent$Type {
    SHOW,
    CLICK
}

package com.drabenex.ads.core.space.infrastructure.adapter;

/**
 * An adapter that reports the intention to show an ad before it is shown.
 */
public interface IntentionShowTrackable {

    void trackIntentionShow();
}

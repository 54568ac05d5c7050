package com.drabenex.ads.core.space.infrastructure.adapter;

/**
 * An adapter whose ad view can be taken off the screen it was shown on.
 */
public interface Detachable {

    void detach();
}

/*
 * Source of the session id that InternalTrackingService attaches to events.
 */
package com.drabenex.ads.core.domain.space.tracking;

public interface SessionIdSupplier {
    String invoke();
}

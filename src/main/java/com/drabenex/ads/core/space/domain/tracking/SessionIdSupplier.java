/*
 * Supplies the session id attached to each tracked event.
 */
package com.drabenex.ads.core.space.domain.tracking;

public interface SessionIdSupplier {
    String invoke();
}

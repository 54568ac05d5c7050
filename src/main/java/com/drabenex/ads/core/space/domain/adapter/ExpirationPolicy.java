/*
 * Decides from a CachedAdAdapter's state whether that adapter counts as expired.
 */
package com.drabenex.ads.core.space.domain.adapter;

public interface ExpirationPolicy {

    boolean isExpired(CachedAdAdapter adapter);
}

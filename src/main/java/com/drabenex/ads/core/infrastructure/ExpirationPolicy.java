/*
 * Decides whether a cached ad adapter counts as expired.
 */
package com.drabenex.ads.core.infrastructure;

public interface ExpirationPolicy{
   boolean isExpired(CachedAdAdapter adapter);
}

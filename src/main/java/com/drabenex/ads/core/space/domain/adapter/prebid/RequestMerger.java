/*
 * Declares how two requests of one type combine into one.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

public interface RequestMerger<T> {
    T merge(T a, T b);
}

/*
 * Suspending lookup of an AdManagerConfiguration; callers pass a coroutine Continuation.
 */
package com.drabenex.ads.manager.domain;

import kotlin.coroutines.Continuation;

public interface AdManagerConfigurations {
    Object get(Continuation<? super AdManagerConfiguration> continuation);
}

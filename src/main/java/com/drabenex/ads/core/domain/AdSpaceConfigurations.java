/*
 * Suspending contract that returns all ad space configurations through a coroutine continuation.
 */
package com.drabenex.ads.core.domain;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface AdSpaceConfigurations {
    Object findAll(Continuation<? super List<AdSpaceConfiguration>> completion);
}

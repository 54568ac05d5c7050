/*
 * Suspending lookup of every ad space configuration, delivered through the given Continuation.
 */
package com.drabenex.ads.core.config.domain;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AdSpaceConfigurations {

    Object findAll(Continuation<? super List<AdSpaceConfiguration>> continuation);

}

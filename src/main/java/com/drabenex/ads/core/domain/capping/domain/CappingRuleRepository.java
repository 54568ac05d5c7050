/*
 * Suspending contract returning all capping rules through a coroutine continuation.
 */
package com.drabenex.ads.core.domain.capping.domain;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface CappingRuleRepository {
    Object findAll(Continuation<? super List<CappingRule>> completion);
}

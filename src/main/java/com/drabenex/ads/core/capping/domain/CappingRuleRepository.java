/*
 * Suspending form of the rule lookup, where findAll takes a Kotlin continuation, unlike
 * SyncCappingRuleRepository.
 */
package com.drabenex.ads.core.capping.domain;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CappingRuleRepository {
   Object findAll(Continuation<? super List<CappingRule>> continuation);
}

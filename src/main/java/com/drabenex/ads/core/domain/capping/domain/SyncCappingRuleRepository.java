/*
 * Synchronous contract returning the full list of capping rules.
 */
package com.drabenex.ads.core.domain.capping.domain;

import java.util.List;

public interface SyncCappingRuleRepository {
    List<CappingRule> findAll();
}

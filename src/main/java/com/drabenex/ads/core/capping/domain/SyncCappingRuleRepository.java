/*
 * Blocking rule lookup; DefaultIsAdAllowed calls findAll on every check.
 */
package com.drabenex.ads.core.capping.domain;

import java.util.List;

public interface SyncCappingRuleRepository {
   List<CappingRule> findAll();
}

package com.drabenex.ads.core.capping.domain;

import java.util.List;

import m.c0.d;

public interface CappingRuleRepository {
   /**
    * Rule lookup whose result is delivered through the continuation.
    */
   Object findAll(d<? super List<CappingRule>> continuation);
}

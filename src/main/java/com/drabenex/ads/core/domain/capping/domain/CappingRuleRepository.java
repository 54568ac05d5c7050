package com.drabenex.ads.core.domain.capping.domain;

import f.d0.c_2;

import java.util.List;

public interface CappingRuleRepository {
    Object findAll(c_2<? super List<CappingRule>> completion);
}

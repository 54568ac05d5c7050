package com.drabenex.preguntados.singlemodetopics.v1.core.services;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;

import f.b.b_2;

/**
 * Collects the reward for the given Category.
 */
public interface RewardService {

    b_2 collect(Category category);
}

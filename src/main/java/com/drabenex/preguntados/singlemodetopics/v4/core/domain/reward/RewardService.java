package com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;

import k.a.b;

/**
 * Callers must supply both a category and a channel to collect.
 */
public interface RewardService {

    b collect(Category category, Channel channel);

}

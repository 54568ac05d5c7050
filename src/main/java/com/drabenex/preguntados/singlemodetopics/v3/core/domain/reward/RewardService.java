/*
 * Declares collecting the reward for a category through a channel, as a Completable that completes
 * or signals an error.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;

import io.reactivex.Completable;

public interface RewardService {
    Completable collect(Category category, Channel channel);
}

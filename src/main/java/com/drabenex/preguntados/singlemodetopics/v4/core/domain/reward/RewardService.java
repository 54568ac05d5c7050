/*
 * Declares the operation that collects a reward for a category and channel; it completes without a
 * value.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;

import io.reactivex.Completable;

public interface RewardService {

    Completable collect(Category category, Channel channel);

}

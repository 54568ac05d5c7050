/*
 * Supplies the LivesCount that LivesCondition requires to be above zero.
 */
package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.domain.LivesCount;

public interface LivesService {
    LivesCount findLivesCount();
}

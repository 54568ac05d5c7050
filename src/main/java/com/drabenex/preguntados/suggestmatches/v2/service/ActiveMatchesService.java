/*
 * Supplies the match count that ActiveMatchesCondition checks against three.
 */
package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.domain.MatchesCount;

public interface ActiveMatchesService {
    MatchesCount findMatchesCount();
}

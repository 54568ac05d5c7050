/*
 * Supplies the CurrentLevel that LevelCondition requires to be at least 2.
 */
package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.domain.CurrentLevel;

public interface CurrentLevelService {
    CurrentLevel findCurrentLevel();
}

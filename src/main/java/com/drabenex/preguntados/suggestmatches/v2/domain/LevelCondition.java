/*
 * Passes when the wrapped level is 2 or higher, so levels 0 and 1 fail; the getter returns the
 * wrapped CurrentLevel unchanged.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public final class LevelCondition {
    private final CurrentLevel currentLevel;

    public LevelCondition(CurrentLevel currentLevel) {
        this.currentLevel = currentLevel;
    }

    public final CurrentLevel getCurrentLevel() {
        return currentLevel;
    }

    public final boolean applies() {
        return currentLevel.getLevel() >= 2;
    }
}

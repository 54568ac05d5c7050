/*
 * Immutable int level, which LevelCondition requires to be at least 2.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public final class CurrentLevel {

    private final int level;

    public CurrentLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return level;
    }
}

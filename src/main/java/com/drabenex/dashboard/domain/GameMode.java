/*
 * Game modes, each bound to a fixed deep-link URI. A mode's name need not match its link path; for
 * example, TreasureMine opens the ladder link.
 */
package com.drabenex.dashboard.domain;

public enum GameMode {

    Classic("preguntados://newgame"),
    Survival("preguntados://survival"),
    Triviathon("preguntados://triviaton"),
    Triviatopics("preguntados://single_mode_topics"),
    DailyQuestion("preguntados://dailyquestion"),
    CrownLeague("preguntados://classictournament"),
    Missions("preguntados://missions"),
    ElreRio("preguntados://pic_duel"),
    TugOfWar("preguntados://tug_of_war"),
    TreasureMine("preguntados://ladder");

    /**
     * Set once for each constant and never changed.
     */
    private final String deepLink;

    GameMode(String deepLink) {
        this.deepLink = deepLink;
    }

    public final String getDeepLink() {
        return deepLink;
    }
}

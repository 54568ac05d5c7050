/*
 * Kinds of feature; GameModeMapper maps every kind except PiggyBank to a GameMode.
 */
package com.drabenex.dashboard.domain;

public enum FeatureType {
    Classic, Triviathon, DailyQuestion, Triviatopics, Survival, Missions, CrownLeague, PiggyBank, ElreRio, TugOfWar,
    Ladder
}

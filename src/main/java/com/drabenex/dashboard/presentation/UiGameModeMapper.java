/*
 * Singleton that turns a GameMode into the GameModeItem used to show it, pairing the mode with a
 * title string and drawable resource IDs. The items are built once in static fields, so each call
 * for a mode returns the same shared instance, and get is the only lookup.
 */
package com.drabenex.dashboard.presentation;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.domain.GameMode;

import kotlin.NoWhenBranchMatchedException;

public final class UiGameModeMapper {

    public final static UiGameModeMapper INSTANCE = new UiGameModeMapper();

    /**
     * Classic passes null as its last argument, where every other item passes a drawable named
     * with _pill.
     */
    private static final GameModeItem classic = new GameModeItem(GameMode.Classic, R.string.game_classic,
            R.drawable.ic_game_mode_classic, null);
    /**
     * The arguments are the mode, a string resource, then two drawable resources, the second named
     * with _pill.
     */
    private static final GameModeItem survival = new GameModeItem(GameMode.Survival,
            R.string.survival_dashboard_button, R.drawable.ic_game_mode_survival,
            R.drawable.ic_game_mode_survival_pill);
    private static final GameModeItem triviathon = new GameModeItem(GameMode.Triviathon,
            R.string.triviathlon_button, R.drawable.ic_game_mode_triviathon,
            R.drawable.ic_game_mode_triviathon_pill);
    /**
     * Triviatopics is the only item whose pill drawable ends in the plural _pills.
     */
    private static final GameModeItem triviatopics = new GameModeItem(GameMode.Triviatopics,
            R.string.topics_feature_name, R.drawable.ic_game_mode_triviatopics,
            R.drawable.ic_game_mode_triviatopics_pills);
    private static final GameModeItem dailyQuestion = new GameModeItem(GameMode.DailyQuestion,
            R.string.daily_question_title, R.drawable.ic_game_mode_daily_question,
            R.drawable.ic_game_mode_daily_question_pill);
    private static final GameModeItem crownLeague = new GameModeItem(GameMode.CrownLeague,
            R.string.crown_league, R.drawable.ic_game_mode_crown_league,
            R.drawable.ic_game_mode_crown_league_pill);
    /**
     * Missions takes the plural mission_plural title string.
     */
    private static final GameModeItem missions = new GameModeItem(GameMode.Missions,
            R.string.mission_plural, R.drawable.ic_game_mode_missions,
            R.drawable.ic_game_mode_missions_pill);
    /**
     * ElreRio uses the pic_duel drawables, matching the pic_duel deep link in GameMode.
     */
    private static final GameModeItem elreRio = new GameModeItem(GameMode.ElreRio, R.string.elrerio,
            R.drawable.ic_game_mode_pic_duel,
            R.drawable.ic_game_mode_pic_duel_pill);
    private static final GameModeItem tugOfWar = new GameModeItem(GameMode.TugOfWar,
            R.string.tug_of_war, R.drawable.ic_game_mode_tug_of_war,
            R.drawable.ic_game_mode_tug_of_war_pill);
    /**
     * TreasureMine carries the treasure_mine resources; it is the mode that GameModeMapper gives
     * to Ladder features.
     */
    private static final GameModeItem treasureMine = new GameModeItem(GameMode.TreasureMine,
            R.string.treasure_mine, R.drawable.ic_game_mode_treasure_mine,
            R.drawable.ic_game_mode_treasure_mine_pill);

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private UiGameModeMapper() {
    }

    /**
     * Every current GameMode has a case. A GameMode added without one reaches the default and
     * throws NoWhenBranchMatchedException, and a null gameMode makes the switch throw NullPointerException.
     */
    public final GameModeItem get(GameMode gameMode) {
        switch (gameMode) {
            case Classic:
                // Returns the shared static item rather than a new one, so two calls with the same
                // mode give the same reference.
                return classic;

            case Survival:
                return survival;

            case Triviathon:
                return triviathon;

            case Triviatopics:
                return triviatopics;

            case DailyQuestion:
                return dailyQuestion;

            case TreasureMine:
                return treasureMine;

            case CrownLeague:
                return crownLeague;

            case Missions:
                return missions;

            case ElreRio:
                return elreRio;

            case TugOfWar:
                return tugOfWar;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

/*
 * Holds a profile's win, loss and resignation numbers for classic and duel games, plus challenge
 * and per-category data, all read through getters only.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A profile's game counts as the profile endpoint sends them.
 */
public class ProfileStatisticsDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int games_won;
    private int games_lost;
    private int games_resigned;
    private int duel_games_won;
    private int duel_games_lost;
    private ChallengeDTO challenges;
    private List<CategoryQuestionDTO> category_question;

    /**
     * The getters for the classic counts and the category list keep the fields' snake-case names,
     * while the duel getters use camel case.
     */
    public int getGames_won() {
        return games_won;
    }

    public int getGames_lost() {
        return games_lost;
    }

    public int getGames_resigned() {
        return games_resigned;
    }

    public int getDuelGamesWon() {
        return duel_games_won;
    }

    public int getDuelGamesLost() {
        return duel_games_lost;
    }

    public ChallengeDTO getChallenges() {
        return challenges;
    }

    public List<CategoryQuestionDTO> getCategory_question() {
        return category_question;
    }
}

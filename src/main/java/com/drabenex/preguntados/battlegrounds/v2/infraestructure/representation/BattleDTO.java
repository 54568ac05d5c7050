/*
 * Gson-mapped battle as sent by the server: game id, opponent, question count and time limit, next
 * question with its category, surprise flag, and the power-ups on offer. Two derived checks read
 * the power-up list. hasSecondChanceForAppVersion combines the second_chance flag with whether a
 * SECOND_CHANCE power-up is listed, and secondChancePrice returns that power-up's cost. Both treat
 * a null list as having no such power-up.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BattleDTO implements Serializable {

    @SerializedName("id")
    private long gameId;

    @SerializedName("opponent")
    private BattleOpponentDTO gamblingOpponent;

    @SerializedName("total_questions")
    private int totalQuestions;

    @SerializedName("question_time")
    private int secondsToAnswer;

    @SerializedName("next_question_category")
    private String nextQuestionCategory;

    @SerializedName("next_question")
    private List<BattleQuestionDTO> nextQuestion;

    @SerializedName("surprise_question")
    private boolean surpriseQuestion;

    @SerializedName("second_chance")
    private boolean secondChance;

    @SerializedName("powerups")
    private List<PowerUpDTO> powerUps;

    public long getGameId() {
        return gameId;
    }

    public int getSecondsToAnswer() {
        return secondsToAnswer;
    }

    public BattleOpponentDTO getGamblingOpponent() {
        return gamblingOpponent;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public String getNextQuestionCategory() {
        return nextQuestionCategory;
    }

    public List<BattleQuestionDTO> getNextQuestion() {
        return nextQuestion;
    }

    public boolean isSurpriseQuestion() {
        return surpriseQuestion;
    }

    /**
     * With includeSecondChance true, the flag counts only if a SECOND_CHANCE power-up is also
     * listed; e.g. secondChance true with powerups null gives false. With it false, the flag is
     * returned unchanged.
     */
    public boolean hasSecondChanceForAppVersion(boolean includeSecondChance) {
        if (includeSecondChance) {
            return secondChance && hasSecondChancePowerUp();
        } else {
            return secondChance;
        }
    }

    private boolean hasSecondChancePowerUp() {
        if (powerUps != null) {
            // The cast picks annimon's Predicate for the method reference, and calling equals on
            // the literal keeps a null power-up name from throwing.
            return Stream.of(powerUps).map(PowerUpDTO::name).anyMatch((Predicate<String>) "SECOND_CHANCE"::equals);
        }
        return false;
    }

    /**
     * Returns the cost of the first SECOND_CHANCE entry in list order, or 0 when the list is null,
     * empty or has no such entry.
     */
    public int secondChancePrice() {
        if (powerUps == null) {
            return 0;
        } else {
            return Stream.of(powerUps)
                    .filter((Predicate<PowerUpDTO>) powerUp -> isSecondChancePowerUp(powerUp))
                    .map(PowerUpDTO::cost)
                    .findFirst()
                    .orElse(0);
        }
    }

    private boolean isSecondChancePowerUp(PowerUpDTO powerUp) {
        return "SECOND_CHANCE".equals(powerUp.name());
    }
}

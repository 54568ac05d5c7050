/*
 * A newly created battle as emitted by createBattle and createBattleWithSecondChance: timing,
 * question count, opponent, the next question and the power-ups on offer. Besides the getters, it
 * derives two second-chance values from the powerUps list, matched by the name SECOND_CHANCE:
 * whether a second chance is offered and what it costs.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BattleDTO implements Serializable {

    @SerializedName("id")
    private long gameId;

    @SerializedName("question_time")
    private int secondsToAnswer;

    @SerializedName("total_questions")
    private int totalQuestions;

    @SerializedName("opponent")
    private BattleOpponentDTO gamblingOpponent;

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
     * When hasCostSecondChance is true, both the second_chance flag and a SECOND_CHANCE power-up
     * are needed; otherwise the flag alone decides. Example: with the flag true and powerUps null,
     * this returns false when true is passed and true when false is passed.
     */
    public boolean hasSecondChanceForAppVersion(boolean hasCostSecondChance) {
        return hasCostSecondChance ? secondChance && hasSecondChancePowerUp() : secondChance;
    }

    private boolean hasSecondChancePowerUp() {
        return powerUps != null && Stream.of(powerUps).map((Function<PowerUpDTO, String>) PowerUpDTO::name).anyMatch(BattleDTOSecondChancePredicate.create("SECOND_CHANCE"));
    }

    public int secondChancePrice() {
        // Returns the cost of the first SECOND_CHANCE power-up in list order, or 0 when the list
        // is null or has no such entry. For [X cost 5, SECOND_CHANCE cost 20, SECOND_CHANCE cost
        // 30] it returns 20.
        return powerUps != null ? (Stream.of(powerUps).filter((Predicate<PowerUpDTO>) this::isSecondChance).map((Function<PowerUpDTO, Integer>) PowerUpDTO::cost).findFirst().orElse(Integer.valueOf(0))).intValue() : 0;
    }

    /**
     * The constant is on the left, so a power-up with a null name is treated as a non-match.
     */
    private boolean isSecondChance(PowerUpDTO dto) {
        return "SECOND_CHANCE".equals(dto.name());
    }
}

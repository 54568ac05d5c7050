/*
 * Tracks one battle against an opponent: scores, status, the per-round results and the round to
 * play next. A battle starts from one of two constructors and is then advanced by updateBattle,
 * once per status update. The outcome is derived from the status and the scores, and reward and
 * second-chance queries build on that outcome.
 */
package com.drabenex.preguntados.model.battlegrounds.battle;

import com.annimon.stream.Optional;
import com.annimon.stream.OptionalInt;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.BattleReward;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRoundResult;
import com.drabenex.preguntados.model.battlegrounds.update.BattleStatusUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.drabenex.preguntados.model.battlegrounds.battle.Battle$BattleResult.BATTLE_RESULT_LOSE;
import static com.drabenex.preguntados.model.battlegrounds.battle.Battle$BattleResult.BATTLE_RESULT_TIE;
import static com.drabenex.preguntados.model.battlegrounds.battle.Battle$BattleResult.BATTLE_RESULT_WIN;

public class Battle {

    private final List<PowerUp> powerUps;
    private final BattleOpponent opponent;
    /**
     * One entry per answered round, in order; its size drives getRoundNumber and
     * getCurrentRoundResult.
     */
    private final List<BattleRoundResult> roundResultList;
    private final boolean hasSecondChance;
    private final int secondChancePrice;
    private long battleId;
    private int roundQuantity;
    private int secondsToAnswer;
    private int playerScore = 0;
    private int opponentScore = 0;
    private String status;
    private BattleRound nextRound;
    private BattleReward battleReward;

    /**
     * Rebuilds a battle in any state from stored values. A null roundResults becomes an empty list
     * sized for roundQuantity, and power-ups are always an empty list.
     */
    public Battle(long battleId, int roundQuantity, int secondsToAnswer, int playerScore, int opponentScore,
        BattleOpponent opponent, String status, List<BattleRoundResult> roundResults, BattleRound nextRound,
        boolean hasSecondChance, int secondChancePrice) {
        this.battleId = battleId;
        this.roundQuantity = roundQuantity;
        this.secondsToAnswer = secondsToAnswer;
        this.playerScore = playerScore;
        this.opponentScore = opponentScore;
        this.opponent = opponent;
        this.status = status;
        this.nextRound = nextRound;
        this.hasSecondChance = hasSecondChance;
        this.secondChancePrice = secondChancePrice;
        this.powerUps = Collections.emptyList();
        this.roundResultList = roundResults == null ? new ArrayList<>(roundQuantity) : roundResults;
    }

    /**
     * Starts a fresh battle: status is "IN_PROGRESS", both scores stay at their initial 0, and
     * there are no round results yet.
     */
    public Battle(long battleId,
        int roundQuantity,
        int secondsToAnswer,
        BattleOpponent opponent,
        BattleRound nextRound,
        boolean hasSecondChance,
        int secondChancePrice,
        List<PowerUp> powerUps) {
        this.battleId = battleId;
        this.roundQuantity = roundQuantity;
        this.secondsToAnswer = secondsToAnswer;
        this. opponent = opponent;
        this.hasSecondChance = hasSecondChance;
        this.secondChancePrice = secondChancePrice;
        this.powerUps = powerUps;
        this.status = "IN_PROGRESS";
        this.roundResultList = new ArrayList<>(roundQuantity);
        this.nextRound = nextRound;
    }

    public long getBattleId() {
        return battleId;
    }

    public int getRoundQuantity() {
        return roundQuantity;
    }

    public BattleOpponent getOpponent() {
        return opponent;
    }

    public int getSecondsToAnswer() {
        return secondsToAnswer;
    }

    public int getPlayerScore() {
        return playerScore;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    /**
     * Returns the most recently added round result, or null before any update has been applied.
     */
    public BattleRoundResult getCurrentRoundResult() {
        if (roundResultList.size() >= 1) {
            return roundResultList.get(roundResultList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Returns the internal list itself, so changes made by a caller also change this battle's
     * round count and current result.
     */
    public List<BattleRoundResult> getRoundResultList() {
        return roundResultList;
    }

    public BattleRound getNextRound() {
        return nextRound;
    }

    /**
     * Counts the rounds already played plus one, so after two updates this returns 3.
     */
    public int getRoundNumber() {
        return 1 + roundResultList.size();
    }

    /**
     * Status must be set before isFinished() is checked, so that the update which ends the battle
     * also clears nextRound instead of storing a further round. Each call appends exactly one
     * round result.
     */
    public void updateBattle(BattleStatusUpdate statusUpdate) {
        status = statusUpdate.getStatus();
        playerScore = statusUpdate.getPlayerScore();
        opponentScore = statusUpdate.getOpponentScore();
        roundResultList.add(new BattleRoundResult(statusUpdate.isPlayerAnswerCorrect(),
            statusUpdate.isOpponentAnswerCorrect()));
        if (!isFinished()) {
            nextRound = statusUpdate.getNextRound();
        } else {
            nextRound = null;
        }
    }

    public String getStatus() {
        return status;
    }

    /**
     * Both "FINISHED" and "PLAYERS_ABANDONED" count as finished, compared without regard to case.
     */
    public boolean isFinished() {
        return "FINISHED".equalsIgnoreCase(status) || finishedByOpponentAbandon();
    }

    public boolean finishedByOpponentAbandon() {
        return "PLAYERS_ABANDONED".equalsIgnoreCase(status);
    }

    /**
     * An abandoned battle is a win whatever the scores are; for example, a player with 3 points
     * against 5 still wins under "PLAYERS_ABANDONED". Otherwise the scores decide, and equal
     * scores give a tie. The result is computed even while the battle is in progress.
     */
    public @Battle$BattleResult String result() {
        if (finishedByOpponentAbandon() || isWinScore()) {
            return BATTLE_RESULT_WIN;
        }
        if (isLoseScore()) {
            return BATTLE_RESULT_LOSE;
        }
        return BATTLE_RESULT_TIE;
    }

    private boolean isLoseScore() {
        return playerScore < opponentScore;
    }

    private boolean isWinScore() {
        return playerScore > opponentScore;
    }

    /**
     * Stays empty until setReward has been called with a non-null reward.
     */
    public OptionalInt getUserReward() {
        return Optional.ofNullable(battleReward)
            .map((Function<BattleReward, OptionalInt>) reward -> OptionalInt.of(reward.getUserReward()))
            .orElse(OptionalInt.empty());
    }

    public OptionalInt getOpponentReward() {
        return Optional.ofNullable(battleReward)
            .map((Function<BattleReward, OptionalInt>) reward -> OptionalInt.of(reward.getOpponentReward()))
            .orElse(OptionalInt.empty());
    }

    public void setReward(BattleReward battleReward) {
        this.battleReward = battleReward;
    }

    public int secondChancePrice() {
        return secondChancePrice;
    }

    /**
     * A second chance is offered only when the battle allows it and the current result is a loss
     * or a tie, never on a win.
     */
    public boolean hasSecondChance() {
        return hasSecondChance && hasNotAResultOf(BATTLE_RESULT_WIN);
    }

    private boolean hasNotAResultOf(@Battle$BattleResult String  result) {
        return !result().equals(result);
    }

    public List<PowerUp> getPowerUps() {
        return powerUps;
    }

    /**
     * Returns an empty string once nextRound is null, which includes every finished battle after
     * updateBattle has run.
     */
    public String questionCategory() {
        return nextRound != null ? nextRound.getQuestionCategory() : "";
    }
}

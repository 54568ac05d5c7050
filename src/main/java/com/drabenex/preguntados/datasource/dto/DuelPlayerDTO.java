package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.DuelGamePlayerStatus;

import java.util.List;

/**
 * A player of a duel game as the game lists its duel players: the user with the level, the place
 * in the duel (status, right answers, finish time in milliseconds), the rewards won and whether the
 * player is the signed-in one.
 */
public class DuelPlayerDTO extends PregUserDTO {

    private static final long serialVersionUID = 1L;

    private boolean me;
    private DuelGamePlayerStatus status;
    private int correctAnswers;
    private long finishTime;
    private List<RewardDTO> rewards;

    public boolean isMe() {
        return me;
    }

    public DuelGamePlayerStatus getStatus() {
        return status;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public List<RewardDTO> getRewards() {
        return rewards;
    }
}

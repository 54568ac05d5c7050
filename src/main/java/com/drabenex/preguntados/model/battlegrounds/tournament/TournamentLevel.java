/*
 * Holds one tournament level's number and its reward, though only the reward can be read back.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament;

public class TournamentLevel {
    private int number;
    private int reward;

    public TournamentLevel(int number, int reward) {
        this.number = number;
        this.reward = reward;
    }

    public int getReward() {
        return reward;
    }
}

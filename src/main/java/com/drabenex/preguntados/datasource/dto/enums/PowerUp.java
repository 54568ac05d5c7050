package com.drabenex.preguntados.datasource.dto.enums;

import com.drabenex.preguntados.R;

/**
 * Power-ups a player can use on a question; sent by name with an answer. Each has the name and
 * image that the question screen's power-up bar shows.
 */
public enum PowerUp {
    BOMB(R.string.trivia_powerup_01, R.drawable.bomba_power_up),
    DOUBLE_CHANCE(R.string.trivia_powerup_03, R.drawable.doble_chance_power_up),
    EXTRA_TIME(R.string.trivia_powerup_02, R.drawable.ka1_extra_time_power_up),
    RIGHT_ANSWER(R.string.right_answer, R.drawable.ic_right_answer),
    SECOND_CHANCE(R.string.ka1_second_chance_power_up, R.drawable.second_chance),
    SWAP_QUESTION(R.string.trivia_powerup_04, R.drawable.pass_power_up);

    private final int nameResource;
    private final int imageResource;

    PowerUp(int nameResource, int imageResource) {
        this.nameResource = nameResource;
        this.imageResource = imageResource;
    }

    public int getNameResource() {
        return nameResource;
    }

    public int getImageResource() {
        return imageResource;
    }
}

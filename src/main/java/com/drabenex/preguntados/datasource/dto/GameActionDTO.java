/*
 * Wraps one GameAction value, fixed at construction, so it can be passed or serialized as one
 * object.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.GameAction;

public class GameActionDTO {

    private GameAction action;

    public GameActionDTO(GameAction action) {
        this.action = action;
    }

    public GameAction getAction() {
        return action;
    }


}

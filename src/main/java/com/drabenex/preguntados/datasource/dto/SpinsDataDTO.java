package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The spins that a game hands the player for the current turn.
 */
public class SpinsDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SpinDTO> spins;

    public List<SpinDTO> getSpins() {
        return spins;
    }
}

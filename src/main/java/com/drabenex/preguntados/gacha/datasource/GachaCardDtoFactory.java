package com.drabenex.preguntados.gacha.datasource;

/**
 * Instance wrapper over GachaCardDTO.from, with the same non-null preconditions.
 */
public class GachaCardDtoFactory {

    public GachaCardDtoFactory() {

    }

    public GachaCardDTO createFrom(GachaCard card) {
        return GachaCardDTO.from(card);
    }
}

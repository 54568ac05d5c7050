package com.drabenex.preguntados.gacha.datasource;

/**
 * Payload naming the card that a request acts on (the card to equip, or the series' super card).
 */
public class CardIdDTO {
    private long id;

    public CardIdDTO(long id) {
        this.id = id;
    }
}

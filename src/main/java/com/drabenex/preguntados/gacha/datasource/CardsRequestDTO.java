/*
 * Holds a card quantity, boxed from the int that the constructor takes.
 */
package com.drabenex.preguntados.gacha.datasource;

public class CardsRequestDTO {
    private Integer quantity;

    public CardsRequestDTO(int quantity) {
        this.quantity = quantity;
    }
}

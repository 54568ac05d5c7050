/*
 * Response of retrieveVipMachineCard: the card obtained and a price, which reads 0 when the key is
 * absent.
 */
package com.drabenex.preguntados.model;

public class RetrieveGachaCard {

    private GachaCard card;
    private int price;

    public GachaCard getCard() {
        return card;
    }

    public int getPrice() {
        return price;
    }
}

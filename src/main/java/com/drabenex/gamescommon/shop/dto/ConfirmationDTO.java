/*
 * Mutable bean pairing an order id with a duplicate flag; it has only the implicit no-argument
 * constructor, so values are filled in through the setters.
 */
package com.drabenex.gamescommon.shop.dto;

@SuppressWarnings("UnusedDeclaration")
public class ConfirmationDTO {
    private String orderId;
    private boolean duplicate;

    public String getOrderId() {
        return orderId;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

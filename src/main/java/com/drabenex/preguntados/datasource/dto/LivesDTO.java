/*
 * Mutable lives state: current quantity, maximum, next increment and an unlimited flag, each with
 * a getter and a setter. Nothing ties the fields together; for example, quantity is not kept at or
 * below max.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

public class LivesDTO implements Serializable{

    private static final long serialVersionUID = 1L;

    private int max;
    private int quantity;
    /**
     * A snake-case field, reached through getNextIncrement and setNextIncrement.
     */
    private int next_increment;

    private boolean unlimited;

    public int getMax() {
        return max;
    }

    public int getNextIncrement() {
        return next_increment;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setNextIncrement(int next_increment) {
        this.next_increment = next_increment;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

}

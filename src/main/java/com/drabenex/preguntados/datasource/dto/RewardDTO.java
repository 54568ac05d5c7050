/*
 * Pairs a reward type with how many of it are given; both fields are read-only and default to null
 * and 0.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.RewardType;

import java.io.Serializable;

public class RewardDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private RewardType type;
    private int quantity;

    public RewardType getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }
}

/*
 * Mutable counters of factory questions: approved, in rating, rejected, and total. Nothing ties
 * total to the other three, so it is stored as given rather than summed, and every counter starts
 * at 0.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import java.io.Serializable;

public class UserFactoryStatsCountDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private int approved;
	/**
	 * The field in_rate is reached through getInRate and setInRate, and Gson maps it by the field
	 * name in_rate.
	 */
	private int in_rate;
	private int rejected;
	private int total;

    public int getApproved() {
        return approved;
    }

    public int getInRate() {
        return in_rate;
    }

    public int getRejected() {
        return rejected;
    }

    public int getTotal() {
        return total;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    public void setInRate(int inRate) {
        this.in_rate = inRate;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}

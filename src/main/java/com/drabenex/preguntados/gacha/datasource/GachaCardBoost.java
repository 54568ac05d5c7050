/*
 * Gson-mapped boost with boxed fields, so any absent key stays null. The type is a raw string that
 * callers convert into a RewardType.
 */
package com.drabenex.preguntados.gacha.datasource;

import com.google.gson.annotations.SerializedName;

public class GachaCardBoost {

	private Integer amount;
	/**
	 * Read from the JSON key time_to_claim.
	 */
	@SerializedName("time_to_claim")
	private Integer timeToClaim;
	private String type;

	public Integer getAmount() {
		return amount;
	}

	public Integer getTimeToClaim() {
		return timeToClaim;
	}

	public String getType() {
		return type;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setTimeToClaim(Integer timeToClaim) {
		this.timeToClaim = timeToClaim;
	}

	public void setType(String type) {
		this.type = type;
	}
}

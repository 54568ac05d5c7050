/*
 * Serializable boost holding a reward type, an amount and a time to claim, with Gson names for the
 * JSON keys. The type is kept as the enum's name string and turned back into a RewardType by
 * getType.
 */
package com.drabenex.preguntados.gacha.datasource;

import com.drabenex.preguntados.datasource.dto.enums.RewardType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GachaBoostDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("type")
	private String type;
	@SerializedName("amount")
	private int amount;
	/**
	 * Read from the JSON key time_to_claim; stored as a long.
	 */
	@SerializedName("time_to_claim")
	private long timeToClaim;

	public GachaBoostDTO() {
	}

	public GachaBoostDTO(String type, int amount, long timeToClaim) {
		this.type = type;
		this.amount = amount;
		this.timeToClaim = timeToClaim;
	}

	public int getAmount() {
		return amount;
	}

	public long getTimeToClaim() {
		return timeToClaim;
	}

	/**
	 * The enum is rebuilt on each call from the stored string.
	 */
	public RewardType getType() {
		return RewardType.get(type);
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Takes an int and widens it into the long field.
	 */
	public void setTimeToClaim(int timeToClaim) {
		this.timeToClaim = timeToClaim;
	}

	/**
	 * A null type leaves any earlier value unchanged instead of clearing it.
	 */
	public void setType(RewardType type) {
		if (type != null) {
			this.type = type.name();
		}
	}

}

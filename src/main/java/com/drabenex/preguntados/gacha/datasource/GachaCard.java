/*
 * Gson-mapped card whose fields are all boxed or objects, so any JSON key that is absent stays
 * null. The nested boost object and the is_new key are mapped to their own fields.
 * GachaCardDTO.from reads this model and converts it into the DTO form.
 */
package com.drabenex.preguntados.gacha.datasource;

import com.google.gson.annotations.SerializedName;

public class GachaCard {

	private Integer id;
	private String name;
	private String number;
	private String status;
	private String rarity;
	private String type;
	private Integer occurrences;
	/**
	 * Nested object holding the card's boost amount, time to claim and type.
	 */
	private GachaCardBoost boost;
	/**
	 * Read from the JSON key is_new.
	 */
	@SerializedName("is_new")
	private Boolean isNew;
	private Boolean bought;

	public GachaCardBoost getBoost() {
		return boost;
	}

	/**
	 * May return null when the key was absent; callers that unbox it need a value.
	 */
	public Boolean getBought() {
		return bought;
	}

	/**
	 * Boxed, so the value is null when absent.
	 */
	public Integer getId() {
		return id;
	}

	public Boolean getIsNew() {
		return isNew;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	/**
	 * Boxed, so the value is null when absent.
	 */
	public Integer getOccurrences() {
		return occurrences;
	}

	public String getRarity() {
		return rarity;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void setBoost(GachaCardBoost boost) {
		this.boost = boost;
	}

	public void setBought(Boolean bought) {
		this.bought = bought;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOccurrences(Integer occurrences) {
		this.occurrences = occurrences;
	}

	public void setRarity(String rarity) {
		this.rarity = rarity;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}
}

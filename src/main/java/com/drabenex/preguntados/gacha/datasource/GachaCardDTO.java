/*
 * Serializable card value converted from the JSON card model by from. Status, rarity and type are
 * stored as enum name strings and parsed back by their getters. Equality and hashing depend only
 * on id, so two DTOs of the same card with different counts are equal. It also answers
 * GachaDataValidator's questions, naming its resource after the card name.
 */
package com.drabenex.preguntados.gacha.datasource;

import com.drabenex.preguntados.datasource.dto.enums.RewardType;
import com.drabenex.preguntados.gacha.GachaDataValidator;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * This class will represent the dto for a gacha card.
 *
 */

public class GachaCardDTO implements Serializable, GachaDataValidator.GachaResourceValue{

	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	private String number;
	/**
	 * Status, rarity and type hold enum names, written by the enum setters or raw by the full
	 * constructor.
	 */
	private String status;
	private String rarity;
	private String type;
	private int occurrences;
	private GachaBoostDTO boost;
	@SerializedName("is_new")
	private boolean isNew;
	/**
	 * Read from the JSON key serie_id; from leaves it at 0.
	 */
	@SerializedName("serie_id")
	private long serieId;
	/**
	 * Read from the JSON key bought.
	 */
	@SerializedName("bought")
	private boolean isBought;
	/**
	 * Not set by from; only the full constructor and setShowAnimation write it.
	 */
	private boolean showAnimation;

	public GachaCardDTO() {
	}

	/**
	 * The card and its boost must be non-null, and id, occurrences, isNew and bought must be set,
	 * because they are unboxed into primitives. If a status, rarity or type lookup returns null,
	 * the matching setter leaves that field unset.
	 */
	public static GachaCardDTO from(GachaCard card) {
		GachaCardDTO gachaCard = new GachaCardDTO();
		gachaCard.setId(card.getId());
		gachaCard.setName(card.getName());
		gachaCard.setNumber(card.getNumber());
		gachaCard.setStatus(GachaCardStatus.getByString(card.getStatus()));
		gachaCard.setRarity(GachaCardRarity.get(card.getRarity()));
		gachaCard.setType(GachaCardType.getByString(card.getType()));
		gachaCard.setOccurrences(card.getOccurrences());
		gachaCard.setNew(card.getIsNew());
		gachaCard.setBought(card.getBought());

		GachaCardBoost boost = card.getBoost();
		GachaBoostDTO boostDto = new GachaBoostDTO();
		// The boxed amount and time to claim are unboxed here; the time then widens from int to
		// long inside setTimeToClaim.
		boostDto.setAmount(card.getBoost().getAmount());
		boostDto.setTimeToClaim(boost.getTimeToClaim());
		boostDto.setType(RewardType.get(boost.getType()));

		gachaCard.setBoost(boostDto);

		return gachaCard;
	}

	/**
	 * Status, rarity and type are stored as given, without going through the enum lookups.
	 */
	public GachaCardDTO(long id, String name, String number, String status, String rarity, String type, int occurrences,
			GachaBoostDTO boost, boolean isNew, long serieId, boolean isBought, boolean showAnimation) {
		this.id = id;
		this.name = name;
		this.number = number;
		this.status = status;
		this.rarity = rarity;
		this.type = type;
		this.occurrences = occurrences;
		this.boost = boost;
		this.isNew = isNew;
		this.serieId = serieId;
		this.isBought = isBought;
		this.showAnimation = showAnimation;
	}

	public GachaBoostDTO getBoost() {
		return boost;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public int getOccurrences() {
		return occurrences;
	}

	public GachaCardRarity getRarity() {
		return GachaCardRarity.get(rarity);
	}

	public long getSerieId() {
		return serieId;
	}

	public GachaCardStatus getStatus() {
		return GachaCardStatus.getByString(status);
	}

	public GachaCardType getType() {
		return GachaCardType.getByString(type);
	}

	public boolean isBought() {
		return isBought;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setBoost(GachaBoostDTO boost) {
		this.boost = boost;
	}

	public void setBought(boolean isBought) {
		this.isBought = isBought;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOccurrences(int occurrences) {
		this.occurrences = occurrences;
	}

	public void setRarity(GachaCardRarity rarity) {
		if (rarity != null) {
			this.rarity = rarity.name();
		}
	}

	public void setSerieId(long serieId) {
		this.serieId = serieId;
	}

	public void setShowAnimation(boolean showAnimation) {
		this.showAnimation = showAnimation;
	}

	public void setStatus(GachaCardStatus status) {
		if (status != null) {
			this.status = status.name();
		}
	}

	public void setType(GachaCardType type) {
		if (type != null) {
			this.type = type.name();
		}
	}

	public boolean showAnimation() {
		return showAnimation;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		// Exact class comparison, so an instance of a subclass is never equal to this one.
		if (GachaCardDTO.class != o.getClass())
			return false;
		GachaCardDTO other = (GachaCardDTO) o;
		// Only the id is compared; the name, counts and flags are ignored.
		return id == other.id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into 32 bits; for id 5 the result is 31 × 1 + 5 = 36.
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	@Override
	public String getGachaResourceName() {
		// The resource name is the card name plus ".svg", so "x" gives "x.svg" and a null name
		// gives "null.svg".
		return getName()+".svg";
	}

	@Override
	public void onInvalidData() {

	}

	@Override
	public boolean needValidate() {
		// Always returns true.
		return true;
	}

	@Override
	public boolean addOnInvalidateState() {
		// Always returns false.
		return false;
	}
}

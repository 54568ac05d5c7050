/*
 * An ORMLite-persisted card record that maps a card id to the resource ids of its name and
 * description. GachaCardInfoProvider returns it when the row exists. Otherwise the provider
 * returns NullGachaCardInfo.
 */
package com.drabenex.preguntados.gacha.model.card;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_GachaCardInfo")
public class GachaCardInfo implements CardInfo {

	/**
	 * The card id is the primary key, so each card id has at most one row.
	 */
	@DatabaseField(id = true, uniqueIndex = true)
	private long mCardId;

	@DatabaseField
	private int mNameResourceId;

	@DatabaseField
	private int mDescriptionResourceId;

	/**
	 * ORMLite needs a no-argument constructor to build instances when reading rows.
	 */
	public GachaCardInfo() {

	}

	public GachaCardInfo(long cardId, int nameResourceId,
			int descriptionResourceId) {
		mCardId = cardId;
		mNameResourceId = nameResourceId;
		mDescriptionResourceId = descriptionResourceId;
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public int getNameResource() {
		return mNameResourceId;
	}

	@Override
	public int getDescriptionResource() {
		return mDescriptionResourceId;
	}

}

/*
 * An ORMLite-persisted machine card that pairs a card id with a drawable resource id. It
 * implements m, and the provider hands it out in a mapper's card list. Machines are linked to
 * their cards through GachaMachineInfoCardRelated rows.
 */
package com.drabenex.preguntados.gacha.model.machine;

import com.drabenex.preguntados.ui.gacha.machines.view.m;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_GachaMachineCard")
public class GachaMachineCard implements m {

	/**
	 * These column names are public so query builders can reference them. The provider's IN filter
	 * matches on the id column.
	 */
	public static final String MACHINE_CARD_ID_FIELD_NAME = "machine_card_id";

	public static final String DRAWABLE_RESOURCE_ID_FIELD_NAME = "drawable_resource_id";

	@DatabaseField(columnName = MACHINE_CARD_ID_FIELD_NAME, id = true, uniqueIndex = true)
	private long mMachineCardId;

	@DatabaseField(columnName = DRAWABLE_RESOURCE_ID_FIELD_NAME)
	private int mMachineCardDrawableResourceId;

	public GachaMachineCard() {

	}

	public GachaMachineCard(long cardId, int cardDrawableResourceId) {
		mMachineCardId = cardId;
		mMachineCardDrawableResourceId = cardDrawableResourceId;
	}

	@Override
	public int getCardResourceId() {
		return mMachineCardDrawableResourceId;
	}

}

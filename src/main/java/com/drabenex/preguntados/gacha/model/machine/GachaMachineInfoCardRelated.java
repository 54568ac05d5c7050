/*
 * A join table linking machines to their cards, one row per pair. A machine can own many cards,
 * and a card can appear in several machines. Each foreign column stores the referenced object's
 * id. GachaMachineMapperProvider filters this table by machine to collect card ids.
 */
package com.drabenex.preguntados.gacha.model.machine;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_GachaMachineInfoCardRelated")
public class GachaMachineInfoCardRelated {
	
	/**
	 * Column names shared with the provider's subquery: it filters on machine_info and selects
	 * machine_card.
	 */
	public static final String MACHINE_INFO_FIELD_NAME = "machine_info";
	public static final String MACHINE_CARD_FIELD_NAME = "machine_card";
	
	/**
	 * The surrogate key is generated on insert, so duplicate machine-card pairs are not prevented
	 * here.
	 */
	@DatabaseField(generatedId = true)
	private long mId;

	@DatabaseField(columnName = MACHINE_INFO_FIELD_NAME, foreign = true)
	private GachaMachineInfo mGachaMachineInfo;

	@DatabaseField(columnName = MACHINE_CARD_FIELD_NAME, foreign = true)
	private GachaMachineCard mGachaMachineCard;

	public GachaMachineInfoCardRelated() {
		
	}
	
	public GachaMachineInfoCardRelated(GachaMachineInfo gachaMachineInfo,
			GachaMachineCard gachaMachineCard) {
		mGachaMachineInfo = gachaMachineInfo;
		mGachaMachineCard = gachaMachineCard;
	}

}

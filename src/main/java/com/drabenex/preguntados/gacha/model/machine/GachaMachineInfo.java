/*
 * Persists one gacha machine's look as Android resource ids: the name, the back and front machine
 * art, the blocked-state art, four colours and the blocked text. It also stores an analytics name
 * string. GachaMachineMapper reads every field through these getters. GachaMachineInfoCardRelated
 * rows reference a machine by its id to attach cards.
 */
package com.drabenex.preguntados.gacha.model.machine;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_GachaMachineInfo")
public class GachaMachineInfo {
	
	/**
	 * The machine id is the primary key. GachaMachineMapperProvider looks machines up by it with
	 * queryForId, and the join table stores it as the foreign key.
	 */
	@DatabaseField(id = true, uniqueIndex = true)
	private long mMachineId;
	
	@DatabaseField
	private int mNameResource;
	
	@DatabaseField
	private int mBackMachineResource;
	
	@DatabaseField
	private int mFrontMachineResource;
	
	/**
	 * This and mFrontMachineBlockResource hold the alternative art for a blocked machine, used
	 * alongside mMachineBlockedTextResource.
	 */
	@DatabaseField
	private int mBackMachineBlockResource;
	
	@DatabaseField
	private int mFrontMachineBlockResource;
	
	@DatabaseField
	private int mNameColorResource;
	
	@DatabaseField
	private int mCountdownColorResource;
	
	@DatabaseField
	private int mPriceColorResource;
	
	@DatabaseField
	private int mButtonColorResource;
	
	@DatabaseField
	private int mMachineBlockedTextResource;
	
	/**
	 * This is the only non-resource field. It can be null, since nothing here enforces a value.
	 */
	@DatabaseField
	private String mAnalyticsName;
	
	/**
	 * ORMLite needs a no-argument constructor to build instances when reading rows.
	 */
	public GachaMachineInfo() {}
	
	public GachaMachineInfo(long machineId, int nameResource, int backMachineResource,
			int frontMachineResource, int backMachineBlockResource,
			int frontMachineBlockResource, int nameColorResource,
			int countdownColorResource, int priceColorResource,
			int buttonColorResource, int machineBlockedTextResource, String analyticsName) {
		mMachineId = machineId;
		mNameResource = nameResource;
		mBackMachineResource = backMachineResource;
		mFrontMachineResource = frontMachineResource;
		mBackMachineBlockResource = backMachineBlockResource;
		mFrontMachineBlockResource = frontMachineBlockResource;
		mNameColorResource = nameColorResource;
		mCountdownColorResource = countdownColorResource;
		mPriceColorResource = priceColorResource;
		mButtonColorResource = buttonColorResource;
		mMachineBlockedTextResource = machineBlockedTextResource;
		mAnalyticsName = analyticsName;
	}

	public int getNameResource() {
		return mNameResource;
	}
	
	public int getBackMachineResource() {
		return mBackMachineResource;
	}

	public int getFrontMachineResource() {
		return mFrontMachineResource;
	}

	public int getNameColorResource() {
		return mNameColorResource;
	}

	public int getCountdownColorResource() {
		return mCountdownColorResource;
	}

	public int getPriceColorResource() {
		return mPriceColorResource;
	}

	public int getButtonColorResource() {
		return mButtonColorResource;
	}

	public String getAnalyticsName() {
		return mAnalyticsName;
	}

	public int getMachineBlockedTextResource() {
		return mMachineBlockedTextResource;
	}

	public int getBackMachineBlockResource() {
		return mBackMachineBlockResource;
	}

	public int getFrontMachineBlockResource() {
		return mFrontMachineBlockResource;
	}

	/**
	 * The primitive id is auto-boxed to Long. GachaMachineMapper exposes this value as
	 * getGachaValidCompareId.
	 */
	public Long getMachienId() {
		return mMachineId;
	}
	
}

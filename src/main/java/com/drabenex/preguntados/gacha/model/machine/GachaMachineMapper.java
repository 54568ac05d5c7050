/*
 * Adapts a stored GachaMachineInfo and a list of its cards to the MachineMapper interface. Every
 * resource getter forwards directly to the info object. The card list is kept as given, so the
 * caller decides its contents. The provider passes an empty list when listing all machines and the
 * queried cards when loading a single machine.
 */
package com.drabenex.preguntados.gacha.model.machine;

import com.drabenex.preguntados.ui.gacha.machines.view.m;

import java.util.List;

public class GachaMachineMapper implements MachineMapper {

	/**
	 * The same list reference is returned by getMachineCards. Changes made by either side are
	 * visible to the other.
	 */
	private List<m> mGachaMachineCards;
	private GachaMachineInfo mGachaMachineInfo;

	public GachaMachineMapper(GachaMachineInfo gachaMachineInfo,
			List<m> gachaMachineCards) {
		// The explicit super call only invokes Object's constructor and has no effect here.
		super();
		mGachaMachineInfo = gachaMachineInfo;
		mGachaMachineCards = gachaMachineCards;
	}

	@Override
	public int getNameResource() {
		return mGachaMachineInfo.getNameResource();
	}

	@Override
	public Long getGachaValidCompareId() {
		return mGachaMachineInfo.getMachienId();
	}

	@Override
	public int getBackMachineResource() {
		return mGachaMachineInfo.getBackMachineResource();
	}

	@Override
	public int getFrontMachineResource() {
		return mGachaMachineInfo.getFrontMachineResource();
	}

	@Override
	public int getNameColorResource() {
		return mGachaMachineInfo.getNameColorResource();
	}

	@Override
	public int getCountdownColorResource() {
		return mGachaMachineInfo.getCountdownColorResource();
	}

	@Override
	public int getPriceColorResource() {
		return mGachaMachineInfo.getPriceColorResource();
	}

	@Override
	public int getButtonColorResource() {
		return mGachaMachineInfo.getButtonColorResource();
	}

	@Override
	public List<m> getMachineCards() {
		return mGachaMachineCards;
	}

	@Override
	public String getAnalyticsName() {
		return mGachaMachineInfo.getAnalyticsName();
	}

	@Override
	public int getMachineBlockedTextResource() {
		return mGachaMachineInfo.getMachineBlockedTextResource();
	}

	@Override
	public int getBackMachineBlockResource() {
		return mGachaMachineInfo.getBackMachineBlockResource();
	}

	@Override
	public int getFrontMachineBlockResource() {
		return mGachaMachineInfo.getFrontMachineBlockResource();
	}

}

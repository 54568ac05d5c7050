/*
 * The fallback MachineMapper for a missing machine or a failed query. Every resource getter
 * returns 0, the compare id is 0L and the analytics name is null. Each call to getMachineCards
 * returns a new empty list, so callers can iterate or add to it without affecting anything else.
 */
package com.drabenex.preguntados.gacha.model.machine;

import com.drabenex.preguntados.ui.gacha.machines.view.m;

import java.util.ArrayList;
import java.util.List;

public class NullGachaMachineMapper implements MachineMapper {

	@Override
	public int getNameResource() {
		return 0;
	}

	@Override
	public Long getGachaValidCompareId() {
		return 0L;
	}
	
	@Override
	public int getBackMachineResource() {
		return 0;
	}

	@Override
	public int getFrontMachineResource() {
		return 0;
	}

	@Override
	public int getNameColorResource() {
		return 0;
	}

	@Override
	public int getCountdownColorResource() {
		return 0;
	}

	@Override
	public int getPriceColorResource() {
		return 0;
	}

	@Override
	public int getButtonColorResource() {
		return 0;
	}

	@Override
	public List<m> getMachineCards() {
		return new ArrayList<m>();
	}

	@Override
	public String getAnalyticsName() {
		// Unlike the other getters, this one returns null, so callers must check the analytics
		// name before using it.
		return null;
	}

	@Override
	public int getMachineBlockedTextResource() {
		return 0;
	}

	@Override
	public int getBackMachineBlockResource() {
		return 0;
	}

	@Override
	public int getFrontMachineBlockResource() {
		return 0;
	}

}

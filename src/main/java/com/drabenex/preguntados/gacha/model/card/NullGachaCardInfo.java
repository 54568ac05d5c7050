package com.drabenex.preguntados.gacha.model.card;

public class NullGachaCardInfo implements CardInfo {

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public int getNameResource() {
		return 0;
	}

	@Override
	public int getDescriptionResource() {
		return 0;
	}

}

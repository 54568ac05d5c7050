/*
 * Contract for the display resources of one gacha machine: string and color resource ids, the list
 * of card types, an analytics label and a button color. It extends Serializable, so every
 * implementation must keep only serializable state.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

import java.io.Serializable;
import java.util.List;

public interface MachineMapper extends Serializable {

    @StringRes int getNameResource();
    @ColorRes int getNameColorResource();
    @ColorRes int getPriceColorResource();
    @ColorRes int getCountdownColorResource();
    @StringRes int getMachineBlockedTextResource();
    List<IGachaMachineCardType> getMachineCards();
    String getAnalyticsName();
    @ColorRes int getButtonColorResource();

}

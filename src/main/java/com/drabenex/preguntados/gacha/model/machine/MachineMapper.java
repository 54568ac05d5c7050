/*
 * Describes how one gacha machine is presented: Android resource ids for its name, its colors and
 * its blocked text, plus its card types and an analytics name. It extends Serializable, so every
 * implementation must be serializable too.
 */
package com.drabenex.preguntados.gacha.model.machine;

import com.drabenex.preguntados.ui.gacha.machines.view.IGachaMachineCardType;

import java.io.Serializable;
import java.util.List;

public interface MachineMapper extends Serializable {
    String getAnalyticsName();

    int getButtonColorResource();

    int getCountdownColorResource();

    int getMachineBlockedTextResource();

    List<IGachaMachineCardType> getMachineCards();

    int getNameColorResource();

    int getNameResource();

    int getPriceColorResource();
}

package com.drabenex.preguntados.gacha.model.serie;

import com.drabenex.preguntados.gacha.GachaDataValidator.GachaValidValues;

/**
 * Series compare through GachaValidValues by their Long id; getNameResource gives an int resource id
 * for the name.
 */
public interface SerieInfo extends GachaValidValues<Long> {
    int getNameResource();
}

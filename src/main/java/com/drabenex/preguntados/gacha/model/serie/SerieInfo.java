package com.drabenex.preguntados.gacha.model.serie;

import com.drabenex.preguntados.gacha.ValidCompare;

/**
 * Series compare through ValidCompare by their Long id; getNameResource gives an int resource id
 * for the name.
 */
public interface SerieInfo extends ValidCompare<Long> {
    int getNameResource();
}

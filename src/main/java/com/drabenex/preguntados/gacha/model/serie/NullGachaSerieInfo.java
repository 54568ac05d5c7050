/*
 * Placeholder series for failed lookups, with id 0 and name resource 0.
 */
package com.drabenex.preguntados.gacha.model.serie;

public class NullGachaSerieInfo implements SerieInfo {

    @Override
    public Long getGachaValidCompareId() {
        return 0L;
    }

    @Override
    public int getNameResource() {
        return 0;
    }
}

/*
 * Holds gacha settings, an assets version number and a time-to-live in seconds, exposed through
 * getters only.
 */
package com.drabenex.preguntados.datasource.dto.gacha;

import java.io.Serializable;

public class GachaSettingsDTO implements Serializable {

    private int assets_version;
    private long ttl_seconds;

    public int getAssetsVersion() {
        return assets_version;
    }

    public long getTtl() {
        return ttl_seconds;
    }
}

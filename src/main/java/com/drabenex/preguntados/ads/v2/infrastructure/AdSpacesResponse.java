/*
 * Immutable Gson-mapped holder for two ad space strings, read from the JSON keys "banner" and
 * "interstitial" and returned unchanged by the getters; it is Serializable, so Java serialization
 * can carry it.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AdSpacesResponse implements Serializable {

    @SerializedName("banner")
    private final String banner;

    @SerializedName("interstitial")
    private final String interstitial;

    public AdSpacesResponse(String banner, String interstitial) {
        this.banner = banner;
        this.interstitial = interstitial;
    }

    public final String getBanner() {
        return this.banner;
    }

    public final String getInterstitial() {
        return this.interstitial;
    }
}

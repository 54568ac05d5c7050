/*
 * Immutable pair of ref tag and item id carried into an impression report; either may be null, in
 * which case ForesterAdTracker omits that parameter.
 */
package com.amazon.gear.androidclientlib.adtracking;

public class AdImpressionData {
    private final String refTag;
    private final String asin;

    public AdImpressionData(String refTag, String asin) {
        this.refTag = refTag;
        this.asin = asin;
    }

    public String getAsin() {
        return asin;
    }

    public String getRefTag() {
        return refTag;
    }
}

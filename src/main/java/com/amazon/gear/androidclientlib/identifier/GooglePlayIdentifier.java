/*
 * Immutable result of an advertising ID lookup, carrying the ID string, whether ad tracking is
 * enabled, and whether the ID could be obtained at all.
 */
package com.amazon.gear.androidclientlib.identifier;

public class GooglePlayIdentifier {
    private final boolean adTrackingEnabled;
    private final boolean available;
    private final String advertisingId;

    /**
     * GooglePlayIdentifierManager passes a null ID with both flags false whenever the lookup fails
     * or the library is absent.
     */
    public GooglePlayIdentifier(String advertisingId, boolean adTrackingEnabled, boolean available) {
        this.advertisingId = advertisingId;
        this.adTrackingEnabled = adTrackingEnabled;
        this.available = available;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean isAdTrackingEnabled() {
        return adTrackingEnabled;
    }

    public boolean isAvailable() {
        return available;
    }
}

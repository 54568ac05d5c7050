package com.amazon.gear.androidclientlib.identifier;

import android.provider.Settings;

import com.amazon.gear.androidclientlib.GearSDK;
import com.amazon.gear.androidclientlib.util.HashUtils;
import com.amazon.gear.androidclientlib.util.StringUtils;

/**
 * The result is never null: a missing or empty Android ID gives "", so callers can store it
 * without a null check.
 */
public class AndroidIdentifierManager {
    /**
     * Get the SHA-1 hash of the Android ID for this device as a String, or the
     * empty string if Android ID is not available.
     *
     * @return a String representing the hashed Android ID
     */
    public String getDeviceIdHash() {
        // GearSDK must be set up before this call, because the context comes from it.
        String deviceIdentifier = Settings.Secure.getString(GearSDK.get().getContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        return !StringUtils.isNullOrEmpty(deviceIdentifier) ? HashUtils.sha1(deviceIdentifier) : "";
    }
}

/*
 * Stores one JSON string and an integer version for each cache id in a private preferences file,
 * under the id plus "_json" and "_version".
 */
package com.drabenex.adsinterface.custom;

import android.content.Context;
import android.content.SharedPreferences;

public class DrabenexAdsCache {
    SharedPreferences preferences;

    public DrabenexAdsCache(Context context) {
        preferences = context.getSharedPreferences("custom_ads_cache", Context.MODE_PRIVATE);
    }

    /**
     * True only when both keys are present; store always writes the two together.
     */
    public boolean existCache(String cacheId) {
        return preferences.contains(cacheId + "_json") && preferences.contains(cacheId + "_version");
    }

    public String getCachedJson(String cacheId) {
        return preferences.getString(cacheId + "_json", null);
    }

    public int getCachedVersion(String cacheId) {
        // Returns -1 when no version is stored.
        return preferences.getInt(cacheId + "_version", -1);
    }

    public void store(String cacheId, int version, String json) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(cacheId + "_json", json);
        editor.putInt(cacheId + "_version", version);
        // commit writes synchronously, so the entry is readable once store returns.
        editor.commit();
    }
}

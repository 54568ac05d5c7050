/*
 * Loads typefaces from the assets fonts folder or from a file path and keeps them in one static
 * table keyed by the given string, so repeated lookups return the same Typeface instance.
 */
package com.drabenex.triviacommon.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Utility class to deal with typefaces inside the app.
 * 
 */
public class Typefaces {

    private static final String TAG = "Typefaces";

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /**
     * Checks and fills the cache under its lock, so two threads cannot both load the same font. A
     * failed load returns null and caches nothing, so the next call retries. Asset names and file
     * paths share one key space.
     */
    public static Typeface get(Context c, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), "fonts/"
                            + assetPath);

                    cache.put(assetPath, t);

                } catch (Exception e) {
                    return null;
                }

            }
            return cache.get(assetPath);
        }
    }

    /**
     * Runs outside the cache lock and relies on Hashtable's own locking for each call.
     */
    public static void removeFromCache(String assetPath){
        if(cache.containsKey(assetPath)){
            cache.remove(assetPath);
        }
    }

    /**
     * Resolves a file path directly, with no fonts/ prefix, and uses the same lock and failure
     * handling as the asset variant.
     */
    public static Typeface get(String filePath) {
        synchronized (cache) {
            if (!cache.containsKey(filePath)) {
                try {
                    Typeface t = Typeface.createFromFile(filePath);

                    cache.put(filePath, t);

                } catch (Exception e) {
                    return null;
                }

            }
            return cache.get(filePath);
        }
    }

}

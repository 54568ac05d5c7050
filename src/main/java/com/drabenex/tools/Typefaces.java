package com.drabenex.tools;

import android.content.Context;
import android.graphics.Typeface;

import com.drabenex.utils.Logger;

import java.util.Hashtable;

/**
 * Helper class for {@link Typeface} caching.
 */
public class Typefaces {

    private static final String TAG = "Typefaces";
    /**
     * Both get methods share this map, so an asset name and a file path that are equal strings
     * share one entry.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /**
     * Get a {@link Typeface} instance for a given font file in the fonts/ asset folder.
     * Also caches the typeface if not already cached.
     *
     * @param context A {@link Context} instance, needed to get the asset manager
     * @param assetName The font-file name inside the fonts/ asset folder, like font.ttf
     * @return {@link Typeface} if exists, null otherwise
     */
    public static Typeface get(Context context, String assetName) {
        // Holding the lock across check and insert means each key's typeface is created at most
        // once.
        synchronized (cache) {
            if (!cache.containsKey(assetName)) {
                try{
                    // Asset names are relative to the fonts/ folder.
                    Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/" + assetName);
                    cache.put(assetName, t);
                }catch (Exception e){
                    Logger.e(TAG, "Could not get typeface '" + assetName
                            + "' because " + e.getMessage());
                    // Failures are not cached, so every later call retries and logs again.
                    return null;
                }
            }

            return cache.get(assetName);
        }
    }

    /**
     * Removes a {@link Typeface} instance for a given name.
     *
     * @param assetName The name the typeface was cached under
     */
    public static void removeFromCache(String assetName){
        // Runs without the cache lock and relies on Hashtable's per-call locking.
        if (cache.containsKey(assetName)){
            cache.remove(assetName);
        }
    }

    /**
     * Get a {@link Typeface} instance for a given font file.
     * Also caches the typeface if not already cached.
     *
     * @param fname The path to the font-file
     * @return {@link Typeface} if exists, null otherwise
     */
    public static Typeface get(String fname) {
        synchronized (cache) {
            if (!cache.containsKey(fname)) {
                try {
                    Typeface t = Typeface.createFromFile(fname);
                    cache.put(fname, t);
                } catch (Exception e) {
                    Logger.e(TAG, "Could not get typeface '" + fname + "' because " + e.getMessage());
                    return null;
                }
            }
            return cache.get(fname);
        }
    }

}

package com.drabenex.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Clase para manejo del caché de Bitmaps en vistas redondeadas
 *
 */
public class RoundedViewCache {

    /**
     * Static, so every instance shares one map. The constructor creates it only once.
     */
    private static Map<String, Pair<Bitmap, Canvas>> mRoundedCache = null;


    public RoundedViewCache() {
        if (mRoundedCache == null) {
            mRoundedCache = new HashMap<String, Pair<Bitmap, Canvas>>();
        }
    }

    /**
     * Bitmaps are recycled before the map is cleared, so any Pair obtained earlier from get must
     * not be drawn afterwards.
     */
    public void cleanCache() {
        Iterator<Pair<Bitmap, Canvas>> ite = mRoundedCache.values().iterator();
        while (ite.hasNext()) {
            Pair<Bitmap, Canvas> p = ite.next();
            if (p.first != null && !p.first.isRecycled()) {
                p.first.recycle();
            }
        }
        
        mRoundedCache.clear();
    }

    public Pair<Bitmap, Canvas> get(String key) {
        return mRoundedCache.get(key);
    }

    public void put(String key, Pair<Bitmap, Canvas> value) {
        // cuando el tamaño del hashmap supera los 10 elementos realiza una limpieza
        // liberando los recursos.
        if (mRoundedCache.size() > 10) {
            // The check runs before inserting, so the map holds at most 11 entries. The 12th new
            // key empties the whole cache, not just old entries.
            cleanCache();
        }
        mRoundedCache.put(key, value);
    }
}

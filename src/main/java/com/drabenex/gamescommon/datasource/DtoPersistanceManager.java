/*
 * Stores data objects as JSON in SharedPreferences and keeps a per-name in-memory cache of the
 * parsed objects. Each name picks both the preferences file and the key inside it. Reads check the
 * cache first, except getDtoPersisted, which always re-reads disk; writes and removals update the
 * cache and then the stored JSON. getInstance builds the single shared instance through the
 * generated subclass, which supplies the context.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.utils.Logger;
import com.google.gson.JsonParseException;

import java.util.HashMap;

public class DtoPersistanceManager implements DtoPersistenceManager {

    private static final String LOG_TAG = "DtoPersistanceManager";

    /**
     * volatile lets the double-checked lock in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile DtoPersistanceManager instance = null;
    /**
     * An empty JSON object, so getDto on a never-saved name yields an instance built from an empty
     * object rather than null.
     */
    private static String PREFERENCES_DEFAULT_VALUE = "{ }";

    Context mContext;
    /**
     * Cache keyed by name; once an entry is loaded, getDto and getDtoIfPresent return it without
     * touching disk.
     */
    private HashMap<String, Object> mLoadedDtoMap = new HashMap<String, Object>();

    DtoPersistanceManager() {
    }

    public static DtoPersistanceManager getInstance() {
        if (instance == null) {
            synchronized (DtoPersistanceManager.class) {
                if (instance == null) {
                    // The generated subclass sets the context, so both names hand out one instance.
                    instance = DtoPersistanceManager_.getInstance_(CommonModule.provideApplicationContext());
                }
            }
        }

        return instance;
    }

    @Override
    public <T> T getDto(String name, Class<T> dtoClass) {
        if (!mLoadedDtoMap.containsKey(name)) {
            String dtoJson = mContext
                    .getSharedPreferences(name, Context.MODE_PRIVATE).getString(name,
                            PREFERENCES_DEFAULT_VALUE);
            // A JsonParseException from malformed stored JSON is not caught here, and nothing is
            // cached.
            Object dto = AppUtils.getInstance().getGson().fromJson(dtoJson, dtoClass);
            mLoadedDtoMap.put(name, dto);
        }

        return (T) mLoadedDtoMap.get(name);
    }

    @Override
    public <T> T getDtoIfPresent(String name, Class<T> dtoClass) {
        try {
            if (!mLoadedDtoMap.containsKey(name)) {
                String dtoJson = mContext
                        .getSharedPreferences(name, Context.MODE_PRIVATE).getString(name,
                                null);
                // When nothing is stored, nothing is cached, so the method returns null and checks
                // disk again on the next call.
                if (dtoJson != null) {
                    Object dto = AppUtils.getInstance().getGson().fromJson(dtoJson, dtoClass);
                    mLoadedDtoMap.put(name, dto);
                }
            }
        } catch (JsonParseException jpe) {
            // After a parse error nothing was cached, so the method returns null.
            jpe.printStackTrace();
            Logger.e(LOG_TAG, "GSON error parseando json de la clase: " + dtoClass.getSimpleName());
        }

        return (T) mLoadedDtoMap.get(name);
    }

    @Override
    public <T> T getDtoPersisted(String name, Class<T> dtoClass) {
        // Skips the cache check and reloads from disk, replacing the cached object; when nothing
        // is stored, the existing cached value, possibly null, is returned.
        String dtoJson = mContext
                .getSharedPreferences(name, Context.MODE_PRIVATE).getString(name,
                        null);
        if (dtoJson != null) {
            Object dto = AppUtils.getInstance().getGson().fromJson(dtoJson, dtoClass);
            mLoadedDtoMap.put(name, dto);
        }

        return (T) mLoadedDtoMap.get(name);
    }

    @Override
    public <T> void persistDto(String name, T dto) {
        // The cache holds the new object at once, while apply writes it to disk asynchronously.
        mLoadedDtoMap.put(name, dto);
        String dtoJson = AppUtils.getInstance().getGson().toJson(dto);
        SharedPreferences.Editor dtoEditor = mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        dtoEditor.putString(name, dtoJson);
        dtoEditor.apply();
    }

    @Override
    public void removeDto(String name) {
        // Clears both the cache entry and the stored key, so a later getDto falls back to the
        // empty-object default.
        mLoadedDtoMap.remove(name);
        SharedPreferences.Editor dtoEditor = mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        dtoEditor.remove(name);
        dtoEditor.apply();
    }
}

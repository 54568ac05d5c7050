/*
 * Feature toggle repository backed by SharedPreferences, used for local overrides. Defaults come
 * from a FeatureTogglesDataSource, and any value stored through put overrides the default for that
 * key. findAll lists only the keys the data source knows, each with its stored or default value.
 * findByName accepts any key and falls back to false when the data source has no default.
 */
package com.drabenex.preguntados.toggles.infrastructure.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.toggles.core.FeatureToggleRepository;
import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PreferencesFeatureToggleRepository implements FeatureToggleRepository {

    private final Context context;
    private final FeatureTogglesDataSource featureTogglesDataSource;
    private final SharedPreferences sharedPreferences;

    public PreferencesFeatureToggleRepository(FeatureTogglesDataSource featureTogglesDataSource, Context context) {
        this.featureTogglesDataSource = featureTogglesDataSource;
        this.context = context;
        // The file name matches FEATURE_TOGGLES_KEY and is separate from the debug settings file
        // that holds the on/off switch.
        this.sharedPreferences = this.context.getSharedPreferences("debug_feature_toggles_key", Context.MODE_PRIVATE);
    }

    private final void storeValue(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after put already sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private final boolean getStoredValue(String feature, boolean dataSourceValue) {
        return sharedPreferences.getBoolean(feature, dataSourceValue);
    }

    @Override
    public Single<List<Toggle>> findAll() {
        // The list is built when findAll is called, not on subscribe, so a reused Single keeps the
        // values of that moment.
        return Single.just(createFeatureToggles());
    }

    @Override
    public Single<Toggle> findByName(String featureId) {
        // Example: for a key the data source lacks, getDefaultValue yields false, and with nothing
        // stored the toggle comes back disabled.
        return Single.just(new Toggle(featureId, getStoredValue(featureId, getDefaultValue(featureId))));
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public Completable put(final String feature, final boolean enabled) {
        // fromAction defers the write until subscription, so calling put without subscribing
        // stores nothing.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                PreferencesFeatureToggleRepository.this.storeValue(feature, enabled);
            }
        });
        return completable;
    }
    /**
     * Toggles stored under keys absent from the data source never appear here.
     */
    private final List<Toggle> createFeatureToggles() {
        Map<String, Boolean> all = this.featureTogglesDataSource.getAll();
        ArrayList<Toggle> arrayList = new ArrayList<>(all.size());
        for (Map.Entry<String, Boolean> entry : all.entrySet()) {
            arrayList.add(toToggle(entry));
        }
        return arrayList;
    }

    private final Toggle toToggle(Map.Entry<String, Boolean> entry) {
        return new Toggle(entry.getKey(), getStoredValue(entry.getKey(), entry.getValue().booleanValue()));
    }

    private final boolean getDefaultValue(String feature) {
        Boolean storedValue = this.featureTogglesDataSource.getValue(feature);
        if (storedValue != null) {
            return storedValue.booleanValue();
        }
        return false;
    }

}

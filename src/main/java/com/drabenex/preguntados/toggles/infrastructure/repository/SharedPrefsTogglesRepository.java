/*
 * Persists toggles as booleans in a private SharedPreferences file and reads them back. Each
 * operation is wrapped as a lazy Rx source that does its work only when subscribed, on the
 * subscriber's scheduler. findAll rebuilds a Toggles keyed by name from every stored entry, or
 * completes empty when nothing is stored. update replaces the whole stored set with the given
 * toggles.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.preguntados.toggles.domain.model.Toggles;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SharedPrefsTogglesRepository {
    private final SharedPreferences sharedPrefs;

    public SharedPrefsTogglesRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Mode 0 is Context.MODE_PRIVATE; every instance opens the same named file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.drabenex.preguntados.toggles", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
        this.sharedPrefs = sharedPreferences;
    }

    public final Maybe<Toggles> findAll() {
        Maybe<Toggles> maybe = Maybe.fromCallable(new Callable<Toggles>() {
            @Override
            public final Toggles call() {
                Map<String, ?> all = SharedPrefsTogglesRepository.this.sharedPrefs.getAll();
                // Returning null makes the Maybe complete empty, so a downstream
                // flatMapCompletable does nothing.
                if (!all.isEmpty()) {
                    Intrinsics.checkExpressionValueIsNotNull(all, "allPreferences");
                    ArrayList<Toggle> toggleList = new ArrayList<>(all.size());
                    for (Map.Entry<String, ?> entry : all.entrySet()) {
                        String key = entry.getKey();
                        Intrinsics.checkExpressionValueIsNotNull(key, "it.key");
                        // Values go through String.valueOf and then parseBoolean, so a stored true
                        // stays true, while any value whose text is not "true" ignoring case reads
                        // as false; a stored int 1 becomes "1" and so false.
                        toggleList.add(new Toggle(key, Boolean.parseBoolean(String.valueOf(entry.getValue()))));
                    }
                    // Names come from map keys, so they are unique and toMap drops none; for an
                    // ArrayList the size is used, not the fallback 10.
                    Collection<Pair<String, Toggle>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(toggleList, 10));
                    for (Toggle toggle : toggleList) {
                        pairs.add(new Pair<>(toggle.getName(), toggle));
                    }
                    return new Toggles(MapsKt.toMap(pairs));
                }
                return null;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.fromCallable {\n   …)\n            }\n        }");
        return maybe;
    }

    public final Completable update(final Toggles toggles) {
        Intrinsics.checkParameterIsNotNull(toggles, "toggles");
        Completable completable = Completable.fromRunnable(new Runnable() {
            @Override
            public final void run() {
                SharedPreferences.Editor edit = SharedPrefsTogglesRepository.this.sharedPrefs.edit();
                // Clearing first removes toggles that are absent from the new set instead of
                // keeping them from an earlier save.
                edit.clear();
                Map<String, Toggle> all = toggles.getAll();
                for (Map.Entry<String, Toggle> entry : all.entrySet()) {
                    edit.putBoolean(entry.getKey(), entry.getValue().isEnabled());
                }
                // apply updates memory at once and writes to disk in the background, so the
                // Completable can finish before the file is written.
                edit.apply();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromRunnable… editor.apply()\n        }");
        return completable;
    }
}

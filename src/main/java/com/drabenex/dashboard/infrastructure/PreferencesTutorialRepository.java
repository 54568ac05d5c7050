/*
 * TutorialRepository stored in the private SharedPreferences file dashboard_preferences, one
 * boolean per key.
 */
package com.drabenex.dashboard.infrastructure;

import android.content.Context;

import com.drabenex.dashboard.domain.contract.TutorialRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesTutorialRepository implements TutorialRepository {
    private final Context context;

    public PreferencesTutorialRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public boolean findTutorialStatus(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Defaults to true when the key was never written, so every tutorial starts active.
        return this.context.getSharedPreferences("dashboard_preferences", Context.MODE_PRIVATE).getBoolean(key, true);
    }

    @Override
    public void writeTutorialStatus(String key, boolean status) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate findTutorialStatus already sees the new value.
        this.context.getSharedPreferences("dashboard_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, status).apply();
    }
}

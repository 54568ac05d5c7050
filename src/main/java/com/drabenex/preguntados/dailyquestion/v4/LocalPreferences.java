/*
 * Key-value storage contract for the daily-question feature: reads that fall back to a default the
 * caller gives, four typed writes, and a clean that removes everything.
 */
package com.drabenex.preguntados.dailyquestion.v4;

import androidx.annotation.NonNull;

public interface LocalPreferences {
    void clean();

    boolean getBooleanPreference(@NonNull String key, boolean defaultValue);

    long getLongPreference(@NonNull String key, long defaultValue);

    void savePreference(@NonNull String key, int value);

    void savePreference(@NonNull String key, long value);

    void savePreference(@NonNull String key, @NonNull String value);

    void savePreference(@NonNull String key, boolean value);
}

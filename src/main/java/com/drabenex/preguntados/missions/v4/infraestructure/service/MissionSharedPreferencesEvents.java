/*
 * Keeps the missions feature's small pieces of state in a LocalPreferences under fixed string
 * keys. These are whether the user entered the mission screen, whether the mission button was
 * shown, the last mission id and the last task index. The loading-assets timestamp is the
 * exception: it lives in a static field, so every instance shares it, it is never written to
 * preferences and it starts at 0 whenever the class is loaded.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.service;

import com.drabenex.preguntados.missions.v4.core.service.MissionEvents;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class MissionSharedPreferencesEvents implements MissionEvents {

    private static long lastLoadingAssetsScreenShowMillis;
    public static final Companion Companion = new Companion(null);
    private final LocalPreferences localPreferences;

    public MissionSharedPreferencesEvents(LocalPreferences localPreferences) {
        this.localPreferences = localPreferences;
    }

    @Override
    public boolean hasTheUserEnteredInMissionScreen() {
        // The key strings are what gets stored, so renaming one leaves the values saved under the
        // old key unread.
        return this.localPreferences.getBooleanPreference("user_has_entered_mission_screen", false);
    }

    @Override
    public long getLastMissionId() {
        // Gives -1 when nothing has been saved under the key yet.
        return this.localPreferences.getLongPreference("last_mission_id", -1L);
    }

    @Override
    public void saveLastMissionId(long missionId) {
        this.localPreferences.savePreference("last_mission_id", missionId);
    }

    @Override
    public boolean wasMissionButtonDisplayed() {
        return this.localPreferences.getBooleanPreference("mission_button_was_displayed", false);
    }

    @Override
    public void saveMissionButtonDisplayed() {
        this.localPreferences.savePreference("mission_button_was_displayed", true);
    }

    @Override
    public void saveUserEnteredInMissionScreen() {
        this.localPreferences.savePreference("user_has_entered_mission_screen", true);
    }

    @Override
    public long getLastLoadingAssetsScreenShowMillis() {
        return lastLoadingAssetsScreenShowMillis;
    }

    @Override
    public void saveLastLoadingAssetsScreenShowMillis(long millis) {
        lastLoadingAssetsScreenShowMillis = millis;
    }

    @Override
    public int getLastTaskIndex() {
        // Gives 0 when no index has been saved yet.
        return this.localPreferences.getIntPreference("last_task_index", 0);
    }

    @Override
    public void saveLastTaskIndex(int index) {
        this.localPreferences.savePreference("last_task_index", index);
    }

    @Override
    public void clearAll() {
        // Only calls clean on the preferences; the static loading-assets timestamp keeps its
        // value.
        this.localPreferences.clean();
    }

    public MissionSharedPreferencesEvents() {
        // Mask 1 has bit 0 set, so this no-argument form always uses createPreferences and ignores
        // the null preferences argument.
        this(null, 1, null);
    }

    // Bit 0 of the mask selects the default missions preferences.
    public MissionSharedPreferencesEvents(LocalPreferences localPreferences, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? MissionSharedPreferencesEventsKt.createPreferences() : localPreferences);
    }

    public final LocalPreferences getLocalPreferences() {
        return this.localPreferences;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Builds the sound objects for the Android app by wiring Android services to the core interfaces.
 * createAudio pairs a media player for one raw resource with the stored user settings.
 * createTrackSoundsStatus joins an AndroidSoundsInfo, backed by the same settings file, with an
 * AmplitudeSoundsTracker that sends through the TrackAttribute action from AnalyticsFactory. Every
 * call builds new objects rather than reusing earlier ones.
 */
package com.drabenex.preguntados.sounds.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RawRes;

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.sounds.Audio;
import com.drabenex.preguntados.sounds.core.action.TrackSoundsStatus;
import com.drabenex.preguntados.sounds.infrastructure.preferences.UserConfigurationPreferences;
import com.drabenex.preguntados.sounds.infrastructure.service.AndroidSoundsInfo;
import com.drabenex.preguntados.sounds.infrastructure.tracker.AmplitudeSoundsTracker;
import com.drabenex.preguntados.sounds.media.AndroidMediaPlayer;

public final class Factory {
    private static final String DRABENEX_SHARED_PREFERENCES_FILE = "com.drabenex.preguntados.preferences";
    /**
     * Single shared instance; the private constructor keeps callers from making others.
     */
    public static final Factory INSTANCE = new Factory();

    private Factory() {
    }

    /**
     * A new player per call; the AndroidMediaPlayer constructor opens the raw resource at once, so
     * the player is ready when Audio receives it.
     */
    private final AndroidMediaPlayer newMediaPlayer(Context context, @RawRes int mediaResId) {
        return new AndroidMediaPlayer(context, mediaResId);
    }

    /**
     * Audio and AndroidSoundsInfo both read settings through this, so they see the same music and
     * sound values from the one preferences file.
     */
    private final UserConfigurationPreferences createUserConfigurationPreferences(Context context) {
        SharedPreferences createSharedPreferences = createSharedPreferences(context);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(createSharedPreferences, "createSharedPreferences(context)");
        return new UserConfigurationPreferences(createSharedPreferences);
    }

    private final SharedPreferences createSharedPreferences(Context context) {
        // Only this app can read the file. Renaming the file would
        // reset stored settings to their defaults.
        return context.getSharedPreferences(DRABENEX_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The sounds info reads volume from the context and the music and sound flags from the shared
     * preferences.
     */
    private final AndroidSoundsInfo createSoundsInfo(Context context) {
        return new AndroidSoundsInfo(context, createUserConfigurationPreferences(context));
    }

    private final TrackAttribute createTrackAttribute(Context context) {
        return AnalyticsFactory.createTrackAttributeAction(context);
    }

    private final AmplitudeSoundsTracker createSoundsTracker(Context context) {
        return new AmplitudeSoundsTracker(createTrackAttribute(context));
    }

    /**
     * Only context and type are checked for null here; the media resource id is passed on
     * unchecked.
     */
    public final Audio createAudio(Context context, Audio.Type type, @RawRes int mediaResId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        return new Audio(type, newMediaPlayer(context, mediaResId), createUserConfigurationPreferences(context));
    }

    /**
     * The status tracker reads the settings each time its invoke runs, not when it is built, so
     * one instance can be reused.
     */
    public final TrackSoundsStatus createTrackSoundsStatus(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        return new TrackSoundsStatus(createSoundsInfo(context), createSoundsTracker(context));
    }
}

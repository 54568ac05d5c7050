/*
 * Keeps one SoundManager for the process, bound to the application context. The first getInstance_
 * call wires its preferences and context and prepares the sounds; later calls return that same
 * instance.
 */
package com.drabenex.gamescommon.sounds;

import android.content.Context;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoundManager_ extends SoundManager {


    private Context context;
    private static SoundManager_ instance = null;

    public static SoundManager_ getInstance_(Context context) {
        if (instance == null) {
            // No notifier is active while the instance is built, so nothing it registers is tied
            // to a caller's view; the previous notifier is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SoundManager_(context.getApplicationContext());
            instance.initDependencies();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private SoundManager_(Context context) {
        this.context = context;
    }

    private void initDependencies() {
        mPreferences = DrabenexGamesPreferences_.getInstance_(context);
        mContext = context;
        prepareSounds();
    }

}

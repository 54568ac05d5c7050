/*
 * Hands out one shared GameLanguagesManager, built on the first request from the application
 * context. Its preferences field is set to the shared DrabenexGamesPreferences instance.
 */
package com.drabenex.gamescommon;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameLanguagesManager_
    extends GameLanguagesManager
{

    private Context context;
    private static GameLanguagesManager_ instance;

    private GameLanguagesManager_(Context context) {
        this.context = context;
    }

    public static GameLanguagesManager_ getInstance_(Context context) {
        if (instance == null) {
            // During construction the active view notifier is swapped for null and put back
            // afterwards.
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            GameLanguagesManager_.instance = new GameLanguagesManager_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return GameLanguagesManager_.instance;
    }

    /**
     * The preferences come from their own singleton keyed to the application context, so the
     * manager and its preferences live as long as the process.
     */
    private void init_() {
        preferences = DrabenexGamesPreferences_.getInstance_(context);
    }

}

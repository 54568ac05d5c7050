/*
 * Supplies one DrabenexGamesPreferences for the whole process. It is created from the application
 * context on the first request, and that same object goes to every later caller.
 */
package com.drabenex.gamescommon;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrabenexGamesPreferences_
    extends DrabenexGamesPreferences
{

    private Context context;
    private static DrabenexGamesPreferences_ instance;

    private DrabenexGamesPreferences_(Context context) {
        this.context = context;
    }

    public static DrabenexGamesPreferences_ getInstance_(Context context) {
        if (instance == null) {
            // While the instance is built, the current view notifier is swapped for null, and the
            // previous one is restored afterwards.
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            // Using getApplicationContext stops the static instance from holding on to whatever
            // Activity the first caller passed.
            DrabenexGamesPreferences_.instance = new DrabenexGamesPreferences_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return DrabenexGamesPreferences_.instance;
    }

    /**
     * appContext is set first so it is already in place when the inherited init() runs.
     */
    private void init_() {
        appContext = context;
        init();
    }

}

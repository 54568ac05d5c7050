/*
 * Lazily creates one TutorialManager_ bound to the application context rather than the caller's
 * Context. Later calls return that first instance and ignore their argument.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TutorialManager_
    extends TutorialManager
{

    private Context context;
    private static TutorialManager_ instance_;

    private TutorialManager_(Context context) {
        this.context = context;
    }

    public static TutorialManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clearing the notifier during construction keeps setup from registering with any view
            // notifier that is current at the time.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TutorialManager_(context.getApplicationContext());
            instance_.setup();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void setup() { }

}

/*
 * Lazily builds one process-wide TwitterManager_ bound to the application context, sets its
 * appContext, and runs afterInject once, on first creation only.
 */
package com.drabenex.tools.social.twitter;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwitterManager_
    extends TwitterManager
{

    private Context context; private static TwitterManager_ instance_;

    private TwitterManager_(Context context) {
        this.context = context;
    }

    public static TwitterManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is cleared while the instance is built and restored afterwards.
            OnViewChangedNotifier previousEventBusPlugin_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TwitterManager_(context.getApplicationContext());
            instance_.initialize();
            OnViewChangedNotifier.replaceNotifier(previousEventBusPlugin_);
        }
        return instance_;
    }

    private void initialize() {
        appContext = context;
        afterInject();
    }

}

/*
 * Lazily created shared instance of NotificationBadgeManager: the first getInstance_ call builds
 * it, and every later call returns that same object.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationBadgeManager_ extends NotificationBadgeManager
{

    private NotificationBadgeManager_(Context context)
    {
        this.context = context;
    }

    public static NotificationBadgeManager_ getInstance_(Context context)
    {
        if(instance_ == null)
        {
            // Clears the current notifier during construction so that nothing created inside
            // initialization attaches to a caller's notifier; it is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // Keeps the application context, so the first caller's activity or view context is not
            // retained by the shared instance.
            instance_ = new NotificationBadgeManager_(context.getApplicationContext());
            instance_.initialize();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void initialize()
    {
    }

    private Context context;
    private static NotificationBadgeManager_ instance_;
}

/*
 * Keeps one shared RecentlySearchedManager, built on the first getInstance_ call with the
 * application context, which is stored in mContext before afterInject runs.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecentlySearchedManager_ extends RecentlySearchedManager {
    private Context context_;
    private static RecentlySearchedManager_ instance_;

    private RecentlySearchedManager_(final Context context) {
        context_ = context;
    }

    public static RecentlySearchedManager_ getInstance_(final Context context) {
        if (instance_ == null) {
            // The active notifier is set aside during construction and restored afterwards, as in
            // the other singletons here.
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RecentlySearchedManager_(context.getApplicationContext());
            instance_.initFields();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return instance_;
    }

    private void initFields() {
        mContext = context_;
        afterInject();
    }
}

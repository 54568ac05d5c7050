/*
 * Lazily created singleton of DtoPersistanceManager bound to the application context. Its only
 * injected field is mContext; getInstance_ builds it on the first call and returns the same object
 * after that.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DtoPersistanceManager_
    extends DtoPersistanceManager
{

    private static DtoPersistanceManager_ instance;
    private Context context;

    private DtoPersistanceManager_(Context context) {
        this.context = context;
    }

    public static DtoPersistanceManager_ getInstance_(Context context) {
        if (instance == null) {
            // Clears the current notifier during creation and restores it afterwards.
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) null));
            instance = new DtoPersistanceManager_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void injectFields() {
        // Stores the application context, not the caller's activity.
        mContext = context;
    }

}

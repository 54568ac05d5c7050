/*
 * Builds the one CredentialsManager on the first getInstance_ call from the application context,
 * copies that context into the inherited field and then runs init, which opens the preferences
 * file.
 */
package com.drabenex.gamescommon.login.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CredentialsManager_
    extends CredentialsManager
{

    private Context context_;
    private static CredentialsManager_ instance;

    private CredentialsManager_(Context context) {
        this.context_ = context;
    }

    /**
     * Built once on the first call. Later calls return that instance whatever context they pass.
     */
    public static CredentialsManager_ getInstance_(Context context) {
        if (instance == null) {
            // The current notifier is swapped for null while the manager is built and put back
            // afterwards.
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            CredentialsManager_.instance = new CredentialsManager_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return CredentialsManager_.instance;
    }

    private void init_() {
        context = context_;
        init();
    }

}

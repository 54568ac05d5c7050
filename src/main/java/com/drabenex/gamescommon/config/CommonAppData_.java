/*
 * Provides one lazily created CommonAppData per process, built on the application context, whose
 * login data source and persistence manager fields are filled from their own shared instances on
 * the first request.
 */
package com.drabenex.gamescommon.config;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonAppData_
    extends CommonAppData
{
    private static CommonAppData_ instance_;
    private Context context_;

    private CommonAppData_(Context context) {
        this.context_ = context;
    }

    public static CommonAppData_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is cleared while the instance and its data sources
            // are built, so their setup cannot register with a caller's notifier; the previous
            // notifier is put back afterwards.
            OnViewChangedNotifier rootBlocks = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance_ = new CommonAppData_(context.getApplicationContext());
            instance_.initDataSources();
            OnViewChangedNotifier.replaceNotifier(rootBlocks);
        }
        return instance_;
    }

    private void initDataSources() {
        this.loginDataSource = LoginDataSource_.getInstance_(context_);
        this.dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context_);
    }

}

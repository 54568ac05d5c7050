/*
 * Process-wide singleton of CommonDataSource. On the first getInstance_ call it is built on the
 * application context, its managers and data sources are filled from their own singletons, it gets
 * a new CommonClient_, and then afterInject is called. Later calls return the same object whatever
 * context they pass.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;

import com.drabenex.gamescommon.datasource.client.CommonClient_;
import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonDataSource_
    extends CommonDataSource
{

    private static CommonDataSource_ instance;
    private Context context;

    private CommonDataSource_(Context context) {
        this.context = context;
    }

    public static CommonDataSource_ getInstance_(Context context) {
        if (instance == null) {
            // The current notifier is set aside during creation and restored once injection is
            // done.
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) null));
            instance = new CommonDataSource_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void injectFields() {
        appUtils = AppUtils_.getInstance_(context);
        requestLogger = RequestLogger_.getInstance_(context);
        loginDataSource = LoginDataSource_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        urlManager = URLManager_.getInstance_(context);
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context);
        friendsManager = FriendsManager_.getInstance_(context);
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(context);
        // Shares the single shop data source with anything else that asks ShopDataSouce_ for its
        // instance.
        shopDataSource = ShopDataSouce_.getInstance_(context);
        appContext = context;
        // The client is built fresh for this instance instead of being taken from a shared
        // singleton.
        commonClient = new CommonClient_(context);
        // Called last, so every injected field is already set.
        afterInject();
    }

}

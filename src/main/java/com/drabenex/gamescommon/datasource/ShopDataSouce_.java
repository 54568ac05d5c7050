/*
 * Process-wide singleton of ShopDataSouce. The first getInstance_ call creates it on the
 * application context, fills the utility, logging, login, credentials and URL fields from their
 * singletons, gives it a new ShopClient_, and then calls afterInject. Every later caller gets the
 * same instance.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;

import com.drabenex.gamescommon.datasource.client.ShopClient_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopDataSouce_
    extends ShopDataSouce
{

    private static ShopDataSouce_ instance;
    private Context context;

    private ShopDataSouce_(Context context) {
        this.context = context;
    }

    public static ShopDataSouce_ getInstance_(Context context) {
        if (instance == null) {
            // The current notifier is cleared while the instance is built and restored once
            // injection is done.
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) null));
            // Holding the application context keeps the singleton from holding on to an activity.
            instance = new ShopDataSouce_(context.getApplicationContext());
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
        appContext = context;
        // The client is created fresh for this instance, not taken from a shared singleton.
        shopClient = new ShopClient_(context);
        // Runs only after all the fields above are set.
        afterInject();
    }

}

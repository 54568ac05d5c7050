/*
 * Holds one process-wide ShopManager, created on the first getInstance_ call with the application
 * context, with its dependencies filled before init() runs.
 */
package com.drabenex.gamescommon.shop;

import android.content.Context;

import com.drabenex.gamescommon.datasource.ShopDataSouce_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopManager_
    extends ShopManager
{

    private static ShopManager_ instance;
    private Context context;

    private ShopManager_(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static ShopManager_ getInstance_(Context context) {
        if (instance == null) {
            // Clears the current notifier while building, so anything registered during
            // initialization does not attach to a fragment that is inside its onCreate.
            OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ShopManager_(context.getApplicationContext());
            instance.initFields();
            OnViewChangedNotifier.replaceNotifier(previousHelper);
        }
        return instance;
    }

    private void initFields() {
        analyticsLogger = AnalyticsLogger_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        shopDataSource = ShopDataSouce_.getInstance_(context);
        appUtils = AppUtils_.getInstance_(context);
        appContext = context;
        // Runs last so init sees every field above already set.
        init();
    }

}

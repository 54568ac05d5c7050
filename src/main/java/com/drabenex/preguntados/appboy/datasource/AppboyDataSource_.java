/*
 * Lazily creates one AppboyDataSource_ and fills its inherited collaborators with the shared
 * instances from their own getInstance_ methods before it calls init(). The instance keeps the
 * application context rather than the one passed in, and only the first caller's context is ever
 * used.
 */
package com.drabenex.preguntados.appboy.datasource;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppboyDataSource_ extends AppboyDataSource {
    private Context context;
    private static AppboyDataSource_ instance = null;

    private AppboyDataSource_(Context context) {
        this.context = context;
    }

    private void init_() {
        appUtils = AppUtils_.getInstance_(context);
        requestLogger = RequestLogger_.getInstance_(context);
        loginDataSource = LoginDataSource_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        urlManager = URLManager_.getInstance_(context);
        applicationContext = context;
        appboyClient = new AppboyClient_(context);
        // Runs last so that init() sees every field assigned above, including the new
        // AppboyClient_.
        init();
    }

    public static AppboyDataSource_ getInstance_(Context context) {
        if (instance == null) {
            // No notifier is current while init_ runs, and the caller's notifier is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);

            instance = new AppboyDataSource_(context.getApplicationContext());
            instance.init_();

            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

}

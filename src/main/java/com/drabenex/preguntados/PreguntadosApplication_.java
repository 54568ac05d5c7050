/*
 * Subclass of the application that, on creation, publishes itself in a static field, then fills
 * the inherited collaborator fields from each component's getInstance_ factory, calls afterInject,
 * and only then runs the parent's onCreate. Code elsewhere reaches the application through
 * getInstance, and tests can replace the reference with setForTesting.
 */
package com.drabenex.preguntados;

import com.drabenex.gamescommon.apprater.AppRaterManager_;
import com.drabenex.gamescommon.datasource.ChatDataSource_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.ShopDataSouce_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.shop.ShopManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.datasource.PreguntadosDataSource_;
import com.drabenex.tools.errormapper.ErrorMapper_;
import com.drabenex.tools.logging.AnalyticsLogger_;

public final class PreguntadosApplication_
    extends PreguntadosApplication
{

    /**
     * Stays null until onCreate or setForTesting assigns it.
     */
    private static PreguntadosApplication instance;

    public static PreguntadosApplication getInstance() {
        return instance;
    }

    /**
     * Call this method to set a mock version of the Application object.
     */
    public static void setForTesting(PreguntadosApplication application) {
        instance = application;
    }

    @Override
    public void onCreate() {
        // Assigned before initDataSources so that getInstance already returns this object during
        // the rest of the setup.
        instance = this;
        // Fields are filled before super.onCreate, so the parent's creation code sees them set.
        initDataSources();
        super.onCreate();
    }

    private void initDataSources() {
        loginDataSource = LoginDataSource_.getInstance_(this);
        commonDataSource = CommonDataSource_.getInstance_(this);
        chatDataSource = ChatDataSource_.getInstance_(this);
        shopDataSource = ShopDataSouce_.getInstance_(this);
        errorMapper = ErrorMapper_.getInstance_(this);
        credentialsManager = CredentialsManager_.getInstance_(this);
        appRaterManager = AppRaterManager_.getInstance_(this);
        preguntadosDataSource = PreguntadosDataSource_.getInstance_(this);
        soundManager = SoundManager_.getInstance_(this);
        shopManager = ShopManager_.getInstance_(this);
        analyticsLogger = AnalyticsLogger_.getInstance_(this);

        // Runs only after all eleven fields above are assigned.
        afterInject();
    }

}

/*
 * Final subclass that fills the inherited service fields with each service's getInstance(this)
 * singleton before the parent startup runs. onCreate records the instance and calls initServices,
 * which also obtains the injector and then runs initTools. Only after that does it call the parent
 * onCreate.
 */
package com.drabenex.preguntados.pro;

import com.drabenex.gamescommon.datasource.CommonPreferences;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.login.datasource.LoginPreferences;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.tools.base.ToolsManager;

public final class PreguntadosApplication_
    extends PreguntadosApplication
{
    private static PreguntadosApplication instance;

    private void initServices() {
        commonDataSource = CommonDataSource.getInstance(this);
        commonPreferences = CommonPreferences.getInstance(this);
        preguntadosDataSource = PreguntadosDataSource.getInstance(this);
        toolsManager = ToolsManager.getInstance(this);
        commonServiceManager = com.drabenex.gamescommon.service.CommonServiceManager.getInstance(this);
        preguntadosDataManager = com.drabenex.preguntados.data.access.PreguntadosDataManager.getInstance(this);
        appboyTracker = com.drabenex.preguntados.appboy.tracking.AppboyTracker.getInstance(this);
        loginPreferences = LoginPreferences.getInstance(this);
        appboyManager = com.drabenex.preguntados.appboy.AppboyManager.getInstance(this);
        loginDataSource = com.drabenex.gamescommon.login.datasource.LoginDataSource.getInstance(this);
        toolsStorageManager = com.drabenex.tools.data.storage.ToolsStorageManager.getInstance(this);
        commonConfigManager = com.drabenex.gamescommon.config.CommonConfigManager.getInstance(this);
        // Obtained here, ahead of the parent onCreate, so it is already set for initModules, which
        // installs modules into it.
        injector = com.drabenex.preguntados.injection.InjectorFactory.getInstance(this);
        initTools();
    }

    @Override
    public void onCreate() {
        // Stored first so the static reference is set before any service is created.
        instance = this;
        initServices();
        // Runs last, after every field above has been assigned.
        super.onCreate();
    }

}

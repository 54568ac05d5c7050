/*
 * Pro build of the application: it reports the market, marks itself pro, turns the debug tools on
 * only in debug builds and installs every injection module.
 */
package com.drabenex.preguntados.pro;

import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.injection.Injector;
import com.drabenex.preguntados.injection.Module;
import com.drabenex.tools.debug.Tools;

public class PreguntadosApplication extends BasePreguntadosApplication {

    protected Injector injector;

    @Override
    protected void initTools() {
        // DEBUG is false in this build, so Tools is disabled before the base initTools runs.
        Tools.setEnabled(BuildConfig.DEBUG);
        super.initTools();
    }

    @Override
    public void initModules() {
        // injector is assigned in PreguntadosApplication_.initServices, not in this class.
        injector.install(Module.values());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        b.a.a.a.e.a(this, new com.c.a.a_2());
    }

    @Override
    public String getMarket() {
        return BuildConfig.MARKET;
    }

    @Override
    public String getDevice() {
        return "${device}";
    }

    @Override
    public boolean isPro() {
        return true;
    }
}

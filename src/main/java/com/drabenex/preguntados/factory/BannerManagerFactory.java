/*
 * Builds the BannerManager from the context supplied by AndroidComponentsFactory.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.dashboard.impl.banner.BannerManager;

public class BannerManagerFactory {


    public static BannerManager create(){
        return BannerManager.getInstance(AndroidComponentsFactory.provideContext());
    }


}

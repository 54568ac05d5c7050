/*
 * Records whether the app runs as the PRO or LITE build, fixed once from a boolean at
 * construction.
 */
package com.drabenex.preguntados.factory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppVersion {

    /**
     * SOURCE retention drops the annotation at compile time, so only its string constants remain
     * usable at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppType {
        String PRO = "PRO";
        String LITE = "LITE";
    }

    private final String appType;

    public AppVersion(boolean pro) {
        this.appType = pro ? AppType.PRO : AppType.LITE;
    }

    public String getAppType() {
        return appType;
    }

    public boolean isPro() {
        // appType always holds one of the two constants, so equals never runs on null.
        return appType.equals(AppType.PRO);
    }
}

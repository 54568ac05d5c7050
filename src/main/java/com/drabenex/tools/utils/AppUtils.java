package com.drabenex.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.drabenex.tools.ToolModule;
import com.google.gson.Gson;

/**
 * The app's shared Gson and version name. The shared instance is the AndroidAnnotations bean
 * AppUtils_, which sets appContext.
 */
public class AppUtils {

    private final Gson gson = new Gson();

    protected Context appContext;

    public static AppUtils getInstance() {
        return getInstance(ToolModule.getContext());
    }

    public static AppUtils getInstance(Context context) {
        return AppUtils_.getInstance_(context);
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * The versionName of the installed app.
     */
    public String getVersion() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Implemented by the Application.
     */
    public interface IApplicationVersion {

        boolean isProVersion();

        boolean isBetaTesterVersion();
    }
}

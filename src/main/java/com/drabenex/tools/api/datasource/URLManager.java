package com.drabenex.tools.api.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.tools.ToolModule;

/**
 * Holds the API base URL. Until one is set it is the production URL that the application gives;
 * one set with setBaseURL (the debug screens, or a run pointed at a server on this machine) is
 * kept in the app's preferences and the data sources are asked to rebuild their clients.
 */
public class URLManager {

    private static final String PREFERENCES = "url_manager";
    private static final String BASE_URL_KEY = "base_url";

    private static URLManager instance;

    protected Context context;
    private IApplicationURLManager applicationURLManager;

    /**
     * The first call creates the shared manager; a later call only replaces its application.
     */
    public static synchronized URLManager getInstance(IApplicationURLManager applicationURLManager) {
        if (instance == null) {
            instance = new URLManager();
        }
        instance.applicationURLManager = applicationURLManager;
        return instance;
    }

    /**
     * URLManager_ sets the context first: an application that gives the URLs is taken from it.
     */
    protected void afterInject() {
        if (context instanceof IApplicationURLManager) {
            applicationURLManager = (IApplicationURLManager) context;
        }
    }

    public String getBaseURL() {
        SharedPreferences preferences = getPreferences();
        String saved = preferences == null ? null : preferences.getString(BASE_URL_KEY, null);
        return saved != null ? saved : getBaseURLByKey(URLKey.PROD);
    }

    public void setBaseURL(String baseURL) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putString(BASE_URL_KEY, baseURL).commit();
        }
        if (applicationURLManager != null) {
            applicationURLManager.refreshBaseURL();
        }
    }

    public String getBaseURLByKey(URLKey key) {
        return applicationURLManager == null ? null : applicationURLManager.getBaseURL(key);
    }

    private SharedPreferences getPreferences() {
        Context appContext = context != null ? context : ToolModule.getContext();
        return appContext == null ? null : appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

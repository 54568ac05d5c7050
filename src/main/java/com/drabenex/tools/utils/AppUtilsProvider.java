/*
 * Lazily creates one shared AppUtils with the application context from CommonModule, using
 * double-checked locking.
 */
package com.drabenex.tools.utils;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.chat.data.ChatDataSource;

public class AppUtilsProvider {

    /**
     * volatile so that a thread which reads a non-null instance also sees its appContext already
     * set.
     */
    private static volatile AppUtils instance;

    public static AppUtils getInstance() {

        if (instance == null) {

            synchronized (ChatDataSource.class) // Check for the second time.
            {
                if (instance == null) {
                    AppUtils appUtils = new AppUtils();
                    appUtils.appContext = CommonModule.provideApplicationContext();
                    instance = appUtils;
                }
            }
        }

        return instance;
    }

}

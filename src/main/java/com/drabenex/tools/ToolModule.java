/*
 * Keeps the Application as a static Context; getContext returns null until init runs.
 */
package com.drabenex.tools;

import android.app.Application;
import android.content.Context;

public class ToolModule {

    private static Context context;

    public static void init(Application app){
        context = app;
    }

    public static Context getContext(){ return context; }

}

package com.drabenex.tools.logging.flurry;

import android.content.Context;

/**
 * The AndroidAnnotations bean (FlurryManager_) for Flurry analytics; it holds the application
 * context. Nothing in the app calls it.
 */
public class FlurryManager {

    protected Context context;

    protected void afterInject() {
    }
}

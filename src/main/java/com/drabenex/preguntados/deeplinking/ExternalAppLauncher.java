package com.drabenex.preguntados.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app by its package name (cross promotion, banners): the app itself when it is
 * installed, else its store page.
 */
public class ExternalAppLauncher {

    private static final String STORE_PREFIX = "market://details?id=";

    private final Context context;

    public ExternalAppLauncher(Context context) {
        this.context = context;
    }

    public void launchApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PREFIX + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

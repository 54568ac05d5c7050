/*
 * Exposes one process-wide instance created by init with a Context, and routes every Uri query
 * through GearConfig.isAdUrl, so the ref tag and item id are returned only for ad links. It also
 * reports whether any listed shopping package is installed on the device.
 */
package com.amazon.gear.androidclientlib;

import android.content.Context;
import android.net.Uri;

public final class GearSDK {
    private static final String TAG = GearSDK.class.getName();
    private static final String REF_TAG_PREFIX = "gear_";
    // Make GearSDK instance singleton
    private static GearSDK mOrcaInstance = null;
    private Context mContext;
    private GearConfig mConfig;

    private GearSDK(Context ctx) {
        Validator.notNull(ctx, "Context cannot be null");
        mContext = ctx;
        mConfig = new GearConfig(REF_TAG_PREFIX);
    }

    /**
     * Returns null until init has run.
     */
    public static GearSDK get() {
        return mOrcaInstance;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; later calls ignore
     * their Context and return the first instance.
     */
    public static synchronized GearSDK init(Context ctx) {
        if (mOrcaInstance == null) {
            mOrcaInstance = new GearSDK(ctx);
        }
        return mOrcaInstance;
    }

    public String getAsin(Uri uri) {
        if (mConfig.isAdUrl(uri)) {
            return mConfig.getASIN(uri);
        } else {
            return null;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public String getRefTag(Uri uri) {
        if (mConfig.isAdUrl(uri)) {
            return mConfig.getRefTag(uri);
        } else {
            return null;
        }
    }

    /**
     * Stops at the first package found installed.
     */
    public boolean isAmazonShoppingAppInstalled() {
        String[] appTags = mConfig.getPackageNames();
        for (int i = 0; i < appTags.length; i++) {
            if (Util.isPackageInstalled(mContext, appTags[i]).equals(Constant.MShopInstallationStatus.YES)) {
                return true;
            }
        }
        return false;
    }

    public boolean isValidUrl(Uri uri) {
        return mConfig.isAdUrl(uri);
    }
}

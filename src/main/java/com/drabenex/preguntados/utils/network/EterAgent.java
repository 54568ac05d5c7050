/*
 * Builds the Eter-Agent identification string through the nested Builder. populateDefaults reads
 * the app version, screen size, paid flavor, network type, device, SDK level and locales, then
 * feeds them through the chainable setters. toString joins eleven fields with "|" in a fixed
 * order, and buildDefault runs both steps. The setters can override single values, but only on a
 * builder whose toString is called directly.
 */
package com.drabenex.preguntados.utils.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flavorfeatures.FlavorFeature;

import java.util.Locale;

public class EterAgent {

    /**
     * Fixed market token, always the second field of the string.
     */
    private static final String sMarketAndroid = "And-And";

    @IntRange(from = 0, to = 1)
    private int isTablet;

    private String device;
    private String os;

    @IntRange(from = 0, to = 1)
    private int isPaid;

    private String appVersion;
    private String appLanguage;

    private String osLang;
    private String osCountry;

    @IntRange(from = 0, to = 1)
    private int isWifi;

    private int version;

    public static class Builder implements EterAgentBuilder {

        private static final String sSeparator = "|";
        private final Context mContext;

        @IntRange(from = 0, to = 1) private int mIsTablet;
        @IntRange(from = 0, to = 1) private int mIsPaid;
        @IntRange(from = 0, to = 1) private int mIsWifi;

        private String mDevice;
        private String mOs;
        private String mAppVersion;
        private String mAppLang;
        private String mOsLang;
        private String mOsCountry;
        private int mVersion;

        public Builder(@NonNull Context context) {
            // Only the application context is kept, so the builder does not hold on to the passed
            // Activity or other short-lived context.
            mContext = context.getApplicationContext();
        }

        public static boolean isTabletScreen(Context context){
            // Masking screenLayout isolates the size class; LARGE or XLARGE counts as a tablet,
            // while SMALL, NORMAL or an undefined size do not.
            boolean isTabletXLScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
            boolean isTabletScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
            return isTabletXLScreen || isTabletScreen;
        }

        public final Builder populateDefaults() {
            String appVersion;
            try {
                appVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, this marker string is sent as the app version.
                appVersion = "/Version:NOT_FOUND";
                logError("Package couldn't be found" + e.getMessage());
            }


            int newIsTablet = isTabletScreen(mContext) ? 1 : 0;
            // isPaid is 1 only for the pro flavor reported by FlavorFeature.
            int newIsPaid = FlavorFeature.getApplicationVersion().isProVersion() ? 1 : 0;

            int isWifi;

            try {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getNetworkInfo returns null for a network type the device does not support. Such
                // a type counts as not connected.
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // CONNECTING counts as active, the same as CONNECTED.
                boolean is3g = mobileInfo != null && (mobileInfo.getState() == NetworkInfo.State.CONNECTED
                        || mobileInfo.getState() == NetworkInfo.State.CONNECTING);
                boolean isWifi3 = wifiInfo != null && (wifiInfo.getState() == NetworkInfo.State.CONNECTED
                        || wifiInfo.getState() == NetworkInfo.State.CONNECTING);

                // Mobile data wins over Wi-Fi: mobile CONNECTED plus Wi-Fi CONNECTED gives 0,
                // Wi-Fi alone gives 1, and neither gives 0.
                if (is3g) {
                    isWifi = 0;
                } else if (isWifi3) {
                    isWifi = 1;
                } else {
                    isWifi = 0;
                }

            } catch (Exception ex) {
                // Any failure, such as a null ConnectivityManager making getNetworkInfo throw,
                // reports 0 rather than aborting the build.
                isWifi = 0;
                logError("network type not detected");
            }

            // The protocol version is fixed at 1; os becomes "Android " plus the SDK level,
            // appLang comes from the lang_iso resource, and the default locale's country may be an
            // empty string.
            return version(1)
                    .device(Build.MANUFACTURER + " " + Build.MODEL)
                    .isTablet(newIsTablet)
                    .os("Android " + Build.VERSION.SDK_INT)
                    .isPaid(newIsPaid)
                    .appVersion(appVersion)
                    .appLang(mContext.getResources().getString(R.string.lang_iso))
                    .osLang(Locale.getDefault().getLanguage())
                    .osCountry(Locale.getDefault().getCountry())
                    .isWifi(isWifi);
        }

        public final void logError(String message){
        }

        public Builder version(@IntRange(from = 1) int version) {
            mVersion = version;
            return this;
        }

        public Builder os(@NonNull String os) {
            mOs = os;
            return this;
        }

        public Builder device(@NonNull String device) {
            mDevice = device;
            return this;
        }

        public Builder isTablet(@IntRange(from = 0, to = 1) int isTablet) {
            mIsTablet = isTablet;
            return this;
        }

        public Builder isPaid(@IntRange(from = 0, to = 1) int isPaid) {
            mIsPaid = isPaid;
            return this;
        }

        public Builder appVersion(@NonNull String appVersion) {
            mAppVersion = appVersion;
            return this;
        }

        public Builder appLang(@NonNull String appLang) {
            mAppLang = appLang;
            return this;
        }

        public Builder osLang(@NonNull String osLang) {
            mOsLang = osLang;
            return this;
        }

        public Builder osCountry(@NonNull String osCountry) {
            mOsCountry = osCountry;
            return this;
        }

        public Builder isWifi(@IntRange(from = 0, to = 1) int isWifi) {
            mIsWifi = isWifi;
            return this;
        }

        @Override
        @NonNull
        public String buildDefault() {
            // populateDefaults runs every time and overwrites values set earlier through the
            // setters, so custom values survive only when toString is called directly.
            return populateDefaults().toString();
        }

        @Override
        public String toString() {
            // Field order is fixed as
            // version|And-And|device|isTablet|os|isPaid|appVersion|appLang|osLang|osCountry|isWifi;
            // an unset String prints as "null" and an unset int as 0, so a fresh builder gives
            // "0|And-And|null|0|null|0|null|null|null|null|0".
            return mVersion + sSeparator
                    + sMarketAndroid + sSeparator
                    + mDevice + sSeparator
                    + mIsTablet + sSeparator
                    + mOs + sSeparator
                    + mIsPaid + sSeparator
                    + mAppVersion + sSeparator
                    + mAppLang + sSeparator
                    + mOsLang + sSeparator
                    + mOsCountry + sSeparator
                    + mIsWifi;
        }
    }
}

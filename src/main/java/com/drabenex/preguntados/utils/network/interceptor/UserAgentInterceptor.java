/*
 * OkHttp interceptor that sets a User-Agent on every request from the SDK level, the device
 * manufacturer and model, and the app's package and version name, looking the version up on each
 * call rather than caching it.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private Context mContext;

    /**
     * Interceptor that adds UserAgent values to the Request.
     * Android versions, manufacturer, model, package name and version name.
     *
     * @param context the context used to read the package name and version
     */
    public UserAgentInterceptor(Context context) {
        mContext = context;
    }


    @Override public Response intercept(Chain chain) throws IOException {
        String appPackageVersion;
        try {
            // Flags 0 requests basic package info; if versionName is null, string concatenation
            // writes "null" into the header.
            appPackageVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(UserAgentInterceptor.class.getSimpleName(), "Package couldn't be found" + e.getMessage());
            // A lookup failure doesn't stop the request; the header carries NOT_FOUND as the
            // version.
            appPackageVersion = "NOT_FOUND";
        }

        int version = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String pkgName = mContext.getPackageName();

        Request.Builder requestBuilder = chain.request().newBuilder();
        // With SDK 30, manufacturer M and model X this yields "Android/SDK-30(M X)
        // Package:<pkg>/Version:<ver>", with no space before the parenthesis.
        requestBuilder.header("User-Agent", "Android/SDK-" + version
                + "(" + manufacturer + " " + model +
                ") Package:" + pkgName + "/Version:" + appPackageVersion);
        return chain.proceed(requestBuilder.build());
    }
}

// Stand-in for com.safedk.android.utils.SdksMapping (SafeDK SDK, not served): names the SDKs whose
// calls the partials bridges wrap; any other package is named by itself.
package com.safedk.android.utils;

import java.util.HashMap;
import java.util.Map;

public class SdksMapping {

    private static final Map<String, String> names = new HashMap<>();

    static {
        names.put("com.appboy", "Braze");
        names.put("com.appsflyer", "AppsFlyer");
        names.put("com.bumptech.glide", "Glide");
        names.put("com.facebook", "Facebook");
        names.put("com.j256.ormlite", "OrmLite");
        names.put("com.singular.sdk", "Singular");
        names.put("org.joda.time", "JodaTime");
        names.put("twitter4j", "Twitter4j");
    }

    public static String getSdkNameByPackage(String sdkPackage) {
        String name = names.get(sdkPackage);
        return name != null ? name : sdkPackage;
    }
}

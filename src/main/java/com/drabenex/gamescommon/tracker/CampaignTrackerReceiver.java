/*
 * Handles the Play Store install-referrer broadcast. It URL-decodes the referrer extra, splits it
 * into key=value pairs and saves each pair in a private preferences file. It then builds one
 * campaign string from the utm values and saves it under the referrer key. clearPrefs empties that
 * file.
 */
package com.drabenex.gamescommon.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.drabenex.utils.Logger;

import java.net.URLDecoder;

public class CampaignTrackerReceiver extends BroadcastReceiver {

    public static final String PREF_FILE_NAME = "tracker_campaign_preferences";
    public static final String UTM_SOURCE = "utm_source";
    public static final String UTM_MEDIUM = "utm_medium";
    public static final String UTM_CAMPAIGN = "utm_campaign";
    public static final String UTM_CONTENT = "utm_content";
    public static final String UTM_TERM = "utm_term";
    public static final String REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {

                if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {

                    String referrer = intent.getStringExtra("referrer");

                    //Leave running if first exists
                    if (referrer != null) {
                        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
                        // Splits on runs of '&', so "a=1&&b=2" gives two pairs; decoding first
                        // means an encoded '&' inside a value also splits it.
                        String[] prefsSplit = URLDecoder.decode(referrer, "UTF-8").split("[&]+");

                        for (String s : prefsSplit) {
                            String[] singles = s.split("=");
                            String key = singles[0];
                            // A pair without '=' is stored with an empty value; underscores become
                            // hyphens so values cannot be confused with the '_' separator joined
                            // below.
                            String val = singles.length > 1 ? singles[1] : "";
                            prefs.edit().putString(key, val.replace("_", "-")).commit();
                        }

                        // For example, spring, web and cpc with no content or term give
                        // "spring_web_cpc"; values kept from earlier broadcasts are also read,
                        // since nothing is cleared here.
                        String referrerString = prefs.getString(UTM_CAMPAIGN, "") + "_" +
                                prefs.getString(UTM_SOURCE, "") + "_" +
                                prefs.getString(UTM_MEDIUM, "") +
                                (!prefs.getString(UTM_CONTENT, "").isEmpty() ? "_" + prefs.getString(UTM_CONTENT, "") : "") +
                                (!prefs.getString(UTM_TERM, "").isEmpty() ? "_" + prefs.getString(UTM_TERM, "") : "");

                        prefs.edit().putString(REFERRER, referrerString).commit();
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, such as a malformed escape in decode, is only logged.
            Logger.d("Exception CampaignTrackerReceiver", e.toString());
        }
    }


    /**
     * Removes every stored pair, including the combined referrer string.
     */
    public static void clearPrefs(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }
}

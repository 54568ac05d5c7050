// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the registry): only the members
// the app calls. There is no remote config server here: fetch fails, so the active values are the in-app defaults that
// setDefaults reads from an XML resource (<defaultsMap><entry><key/><value/></entry></defaultsMap>), as the service does
// before its first successful fetch. Keys without a value read false.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        info.setConfigSettings(settings);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    /** Reads the defaults map from an XML resource of the running application. */
    public void setDefaults(int resourceId) {
        Context context = currentApplication();
        if (context == null) {
            return;
        }
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText().trim();
                    if (tag.equals("value")) value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        read.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return;
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
    }

    /** No server answers here, so the fetch fails and the active values stay as they are. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forException(new IllegalStateException("No remote config server in this build"));
    }

    /** Nothing was fetched, so nothing is activated. */
    public boolean activateFetched() {
        return false;
    }

    public boolean getBoolean(String key) {
        String value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

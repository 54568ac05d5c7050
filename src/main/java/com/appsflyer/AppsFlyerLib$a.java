/*
 * Callback that handles either a failure message or a map of results. On success it merges the
 * received entries into the map it was built with, saves that map as JSON under
 * "deeplinkAttribution" through the weakly held context, and hands the map to access$6600.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$a implements q.a_2 {
    private Map a;
    private WeakReference b;

    AppsFlyerLib$a(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.a = map;
        this.b = weakReference;
    }

    // Stores the attribution data as JSON while the context is still alive.
    private void b(Map<String, String> map) {
        if (this.b.get() != null) {
            String jSONObject = new JSONObject(map).toString();
            AppsFlyerLib.access$6300((Context) this.b.get(), "deeplinkAttribution", jSONObject);
        }
    }

    @Override
    public final void a(String str) {
        // On failure, nothing at all happens unless G is set.
        if (AppsFlyerLib.G != null) {
            b(this.a);
            AppsFlyerLib.G.onAttributionFailure(str);
        }
    }

    @Override
    public final void a(Map<String, String> map) {
        for (String str : map.keySet()) {
            this.a.put(str, map.get(str));
        }
        b(this.a);
        AppsFlyerLib.access$6600(this.a);
    }
}

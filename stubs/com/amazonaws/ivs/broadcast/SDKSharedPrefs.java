// Stand-in for the Amazon IVS broadcast SDK's SDKSharedPrefs (com.amazonaws.ivs.broadcast, not served): the
// SDK's own preferences file.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.content.SharedPreferences;

public final class SDKSharedPrefs {
    private SDKSharedPrefs() {
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences("com.amazonaws.ivs.broadcast", Context.MODE_PRIVATE);
    }
}

// Stand-in for com.safedk.android.internal.special.SpecialsBridge (SafeDK SDK, not served): the
// Fabric start-up it wraps is not rebuilt (crash reporting service), so nothing is started.
package com.safedk.android.internal.special;

import android.content.Context;

public class SpecialsBridge {

    public static void fabricWith(Context context, Object kit) {
    }
}

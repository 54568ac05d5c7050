/*
 * Gives AdMetrics' event keys their own UserInfoKey subtype, adding no behaviour.
 */
package com.drabenex.preguntados.ads.v2.core.tracker;

import com.drabenex.useranalytics.UserInfoKey;

public final class AdUserInfoKey extends UserInfoKey {

    public AdUserInfoKey(String key) {
        super(key);
    }
}

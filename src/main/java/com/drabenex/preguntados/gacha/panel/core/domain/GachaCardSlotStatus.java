/*
 * Lists the two slot states and maps a stored name back to its constant.
 */
package com.drabenex.preguntados.gacha.panel.core.domain;

import android.text.TextUtils;

public enum GachaCardSlotStatus {
    EQUIPPED,
    EMPTY;

    public static GachaCardSlotStatus getByString(String status) {
        // Empty input, or a name matching no constant exactly (case counts), yields null rather
        // than an exception.
        if (TextUtils.isEmpty(status)) {
            return null;
        }
        for (GachaCardSlotStatus value : values()) {
            if (value.name().equals(status)) {
                return value;
            }
        }
        return null;
    }
}

/*
 * Reads a pill's "progress" entry as an int, giving null when the data map is missing or the value
 * is not a number.
 */
package com.drabenex.preguntados.ui.dashboard;

import com.drabenex.dashboard.domain.UiPill;

import java.util.Map;

public final class PiggyBankPillFactoryKt {
    static final Integer extractProgress(UiPill uiPill) {
        Object progress;
        Number number = null;
        Map data = uiPill.getData();
        if (data != null) {
            progress = data.get("progress");
        } else {
            progress = null;
        }
        // The instanceof check also fails for null, so a missing key and a non-number value, such
        // as the string "50", both end as null.
        if (progress instanceof Number) {
            number = (Number) progress;
        }
        if (number != null) {
            // intValue truncates toward zero. For example, 42.9 becomes 42.
            return Integer.valueOf(number.intValue());
        }
        return null;
    }
}

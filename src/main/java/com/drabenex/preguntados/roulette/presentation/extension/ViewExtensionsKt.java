/*
 * Static helpers that read and write a bonus id, quantity, type and relative index in a Bundle
 * under fixed string keys, so the code writing a bonus and the code reading it use the same keys.
 */
package com.drabenex.preguntados.roulette.presentation.extension;

import android.os.Bundle;

public final class ViewExtensionsKt {
    /**
     * A missing key reads back as 0 from getLong and getInt and as null from getString.
     */
    public static final long getBonusId(Bundle bundle) {
        return bundle.getLong("bonus_id");
    }

    public static final int getBonusQuantity(Bundle bundle) {
        return bundle.getInt("bonus_quantity");
    }

    public static final String getBonusType(Bundle bundle) {
        return bundle.getString("bonus_type");
    }

    public static final int getRelativeIndex(Bundle bundle) {
        return bundle.getInt("relative_index");
    }

    public static final void putBonusId(Bundle bundle, long bonusId) {
        bundle.putLong("bonus_id", bonusId);
    }

    public static final void putBonusQuantity(Bundle bundle, int bonusQuantity) {
        bundle.putInt("bonus_quantity", bonusQuantity);
    }

    public static final void putBonusType(Bundle bundle, String bonusType) {
        bundle.putString("bonus_type", bonusType);
    }

    public static final void putRelativeIndex(Bundle bundle, int relativeIndex) {
        bundle.putInt("relative_index", relativeIndex);
    }
}

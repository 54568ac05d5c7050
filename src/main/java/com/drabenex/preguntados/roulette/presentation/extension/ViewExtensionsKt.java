package com.drabenex.preguntados.roulette.presentation.extension;

import android.os.Bundle;

/**
 * Put and get pairs must use the same key. A missing key reads as 0 for numbers and null for the
 * type.
 */
public final class ViewExtensionsKt {
    public static final long getBonusId(Bundle $this$bonusId) {
        return $this$bonusId.getLong("bonus_id");
    }

    public static final int getBonusQuantity(Bundle $this$bonusQuantity) {
        return $this$bonusQuantity.getInt("bonus_quantity");
    }

    public static final String getBonusType(Bundle $this$bonusType) {
        String string = $this$bonusType.getString("bonus_type");
        return string;
    }

    /**
     * A missing value reads as 0, the same as the first position. The view model uses -1 for "not
     * found".
     */
    public static final int getRelativeIndex(Bundle $this$relativeIndex) {
        return $this$relativeIndex.getInt("relative_index");
    }

    public static final void putBonusId(Bundle $this$bonusId, long bonusId) {
        $this$bonusId.putLong("bonus_id", bonusId);
    }

    public static final void putBonusQuantity(Bundle $this$bonusQuantity, int bonusQuantity) {
        $this$bonusQuantity.putInt("bonus_quantity", bonusQuantity);
    }

    public static final void putBonusType(Bundle $this$bonusType, String bonusType) {
        $this$bonusType.putString("bonus_type", bonusType);
    }

    public static final void putRelativeIndex(Bundle $this$relativeIndex, int relativeIndex) {
        $this$relativeIndex.putInt("relative_index", relativeIndex);
    }
}

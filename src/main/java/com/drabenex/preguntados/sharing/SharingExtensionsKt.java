/*
 * Stores and reads a referral string under one fixed extra key, so the value put with putReferral
 * is what getReferral returns. getReferral gives null when the extra was never set.
 */
package com.drabenex.preguntados.sharing;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SharingExtensionsKt {
    @Nullable
    public static final String getReferral(@NonNull Intent $receiver) {
        return $receiver.getStringExtra("referral");
    }

    public static final void putReferral(@NonNull Intent $receiver, @NonNull String referral) {
        $receiver.putExtra("referral", referral);
    }
}

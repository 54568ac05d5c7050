/*
 * Reads, from a broadcast intent's extras, the component that the system chooser reports as
 * picked.
 */
package com.drabenex.preguntados.sharing;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class ShareSelectionReceiverKt {
    public static final String UNKNOWN = "unknown";

    /**
     * Returns null when the extra is absent, and callers must check for API 22 first.
     */
    @Nullable
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static final ComponentName getChosenComponentName(@NonNull Intent $receiver) {
        return $receiver.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    }
}

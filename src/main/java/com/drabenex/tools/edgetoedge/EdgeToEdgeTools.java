package com.drabenex.tools.edgetoedge;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Helpers for screens drawn under the system bars.
 */
public final class EdgeToEdgeTools {

    private EdgeToEdgeTools() {
    }

    /**
     * Keeps the view's content below a display cutout: its top padding becomes the padding it had
     * plus the cutout's top inset, each time the window insets are applied.
     */
    public static void applyTopCutOut(View view) {
        final int paddingTop = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
            v.setPadding(v.getPaddingLeft(), paddingTop + cutout.top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}

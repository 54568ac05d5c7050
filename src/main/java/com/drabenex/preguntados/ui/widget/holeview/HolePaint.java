/*
 * Anti-aliased paint whose DST_OUT transfer mode erases the destination wherever it draws, leaving
 * see-through holes.
 */
package com.drabenex.preguntados.ui.widget.holeview;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class HolePaint extends Paint {
    public HolePaint() {
        setAntiAlias(true);
        setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
}

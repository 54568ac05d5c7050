/*
 * Subclass of SeekBarThumb that adds nothing but an XML inflation constructor.
 */
package com.drabenex.socialmatch.ui.widgets.seekbar;

import android.content.Context;
import android.util.AttributeSet;

public class CornerThumb extends SeekBarThumb
{

    public CornerThumb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

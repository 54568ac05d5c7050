/*
 * Vertical LinearLayout that shows the ladder summary's coming-soon content from its own layout
 * resource.
 */
package com.drabenex.preguntados.ladder.presentation.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.ladder.R;

public final class ComingSoonView extends LinearLayout {
    public ComingSoonView(Context context) {
        this(context, null, 0);
    }

    public ComingSoonView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ComingSoonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation attaches the layout's views as children of this view; every constructor
        // reaches this one, so orientation is always set to vertical after inflating.
        inflate(context, R.layout.view_coming_soon, this);
        setOrientation(LinearLayout.VERTICAL);
    }
}

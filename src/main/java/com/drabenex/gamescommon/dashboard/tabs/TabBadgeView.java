package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The badge of a dashboard tab: a BadgeView (see there) that a tab layout holds.
 */
public class TabBadgeView extends BadgeView {

    public TabBadgeView(Context context) {
        super(context);
    }

    public TabBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabBadgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

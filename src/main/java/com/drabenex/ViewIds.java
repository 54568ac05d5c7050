package com.drabenex;

import com.drabenex.preguntados.R;

/**
 * The view ids that the missions floating button (missions v2) reads by name; written from its
 * calls: each is the id of the view in its layout, float_button_missions.
 */
public final class ViewIds {

    public static final int missionNotificationView = R.id.missionNotificationView;

    private ViewIds() {
    }
}

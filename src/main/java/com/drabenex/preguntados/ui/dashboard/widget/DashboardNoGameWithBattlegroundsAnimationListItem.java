/*
 * Dashboard list item for the battlegrounds no-game animation that adds no behavior to its parent
 * and routes creation through the subclass that inflates and binds its views.
 */
package com.drabenex.preguntados.ui.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DashboardNoGameWithBattlegroundsAnimationListItem extends DashboardNoGameAnimationListItem {

    public DashboardNoGameWithBattlegroundsAnimationListItem(Context context) {
        super(context);
    }

    public DashboardNoGameWithBattlegroundsAnimationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View create(Context context) {
        return DashboardNoGameWithBattlegroundsAnimationListItem_.build(context);
    }
}

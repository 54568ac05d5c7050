/*
 * Builds the piggy bank pill view for the dashboard, setting its progress from the pill's data or
 * to 0 when there is none.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.content.Context;

import com.drabenex.dashboard.domain.UiPill;
import com.drabenex.dashboard.presentation.pills.PiggyPillView;
import com.drabenex.dashboard.presentation.pills.PillView;
import com.drabenex.dashboard.presentation.viewmodel.PillViewFactory;

public final class PiggyBankPillFactory implements PillViewFactory {
    @Override
    public PillView build(Context context, UiPill uiPill) {
        PiggyPillView piggyPillView = new PiggyPillView(context, null, 0, 6, null);
        Integer extractProgress = PiggyBankPillFactoryKt.extractProgress(uiPill);
        // extractProgress gives null when the pill data has no numeric "progress"; the view then
        // shows 0.
        piggyPillView.setProgress(extractProgress != null ? extractProgress.intValue() : 0);
        return piggyPillView;
    }
}

/*
 * Click handler that forwards a tap to the follow callback of the options it holds, passing the
 * subject id fixed at construction; the clicked view is ignored.
 */
package com.drabenex.preguntados.subjects.presentation.tooltip;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final TooltipSubjectOptions listener;
    final long id;

    FollowClickListener(TooltipSubjectOptions tooltipSubjectOptions, long id) {
        listener = tooltipSubjectOptions;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        listener.follow(id);
    }
}

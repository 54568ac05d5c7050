package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import android.widget.ProgressBar;

import com.drabenex.preguntados.trivialive.IdRes;

import d.d.b.l;

/**
 * Finds the progress bar by id inside the inflated avatar layout. findViewById gives null if the
 * id is missing.
 */
final class AvatarView$progressBar$2 extends l implements d.d.a.a_2 {
    final AvatarView avatarView;

    AvatarView$progressBar$2(AvatarView avatarView) {
        super(0);
        this.avatarView = avatarView;
    }

    @Override
    public Object invoke() {
        return findProgressBar();
    }

    /**
     * The cast assumes progress_bar is a ProgressBar in the layout.
     */
    public final ProgressBar findProgressBar() {
        return (ProgressBar) avatarView.findViewById(IdRes.progress_bar);
    }
}

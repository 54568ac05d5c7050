/*
 * A Function0 used as AvatarView's lazy initializer; invoke finds the progress bar by id inside
 * that view and yields null if it is absent.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.widgets.avatar;

import android.widget.ProgressBar;

import com.drabenex.preguntados.trivialive.R;

import kotlin.jvm.functions.Function0;

final class ProgressBarFinder implements Function0<ProgressBar> {
    final AvatarView avatarView;

    @Override
    public final ProgressBar invoke() {
        return findProgressBar();
    }

    public final ProgressBar findProgressBar() {
        return this.avatarView.findViewById(R.id.progress_bar);
    }

    ProgressBarFinder(AvatarView avatarView) {
        this.avatarView = avatarView;
    }
}

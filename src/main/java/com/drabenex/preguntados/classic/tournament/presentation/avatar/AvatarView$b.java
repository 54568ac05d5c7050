/*
 * Lazily finds the avatar's progress bar. AvatarView wraps this no-argument function in a Lazy, so
 * the first getProgressBar call runs invoke, which looks up progress_bar among the inflated
 * children, and the Lazy keeps the result.
 */
package com.drabenex.preguntados.classic.tournament.presentation.avatar;

import android.widget.ProgressBar;

import com.drabenex.preguntados.classic.tournament.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AvatarView$b extends Lambda implements Function0 {
    final AvatarView avatarView;

    public final ProgressBar findProgressBar() {
        return (ProgressBar) avatarView.findViewById(R.id.progress_bar);
    }

    AvatarView$b(AvatarView viewAvatar) {
        super(0);
        this.avatarView = viewAvatar;
    }

    @Override
    public Object invoke() {
        return findProgressBar();
    }
}

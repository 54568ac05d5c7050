package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.bumptech.glide.c.b.ah;
import com.bumptech.glide.g.a.i;
import com.bumptech.glide.g.g;

import d.d.b.k;

/**
 * Ends the loading state of one AvatarView request. Both outcomes do the same thing, so the bar
 * never stays visible after a load finishes.
 */
public final class AvatarView$avatarLoadListener$1 implements g<Drawable> {
    final AvatarView avatarView;

    AvatarView$avatarLoadListener$1(AvatarView avatarView) {
        this.avatarView = avatarView;
    }

    /**
     * Failure path: 8 is View.GONE. The spinner is hidden even though no image arrived.
     */
    @Override
    public boolean a(ah exception, Object model, i<Drawable> target, boolean first) {
        ProgressBar bar = AvatarView.access$getProgressBar(avatarView);
        k.a(bar, "progressBar");
        bar.setVisibility(8);
        return false;
    }

    /**
     * Success path: the bar is hidden the same way. Both callbacks return false.
     */
    @Override
    public boolean a(Drawable drawable, Object model, i<Drawable> target, com.bumptech.glide.c.a_2 dataSource, boolean first) {
        ProgressBar bar = AvatarView.access$getProgressBar(avatarView);
        k.a(bar, "progressBar");
        bar.setVisibility(8);
        return false;
    }
}

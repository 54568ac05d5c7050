/*
 * Glide request listener that hides the owning AvatarView's progress bar when an avatar load ends.
 * It hides the bar whether the load succeeded or failed. Both callbacks return false, so Glide
 * still shows the loaded drawable or the configured error drawable.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public final class AvatarView$avatarLoadListener$1 implements RequestListener<Drawable> {
    /**
     * The owning view, whose private progress bar is reached through its static accessor.
     */
    final AvatarView avatarView;

    AvatarView$avatarLoadListener$1(AvatarView avatarView) {
        this.avatarView = avatarView;
    }

    /**
     * Failure path: the spinner is hidden even though no image arrived.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean first) {
        ProgressBar bar = AvatarView.access$getProgressBar(avatarView);
        Intrinsics.checkExpressionValueIsNotNull(bar, "progressBar");
        bar.setVisibility(View.GONE);
        return false;
    }

    /**
     * The success path does the same as the failure path, so the bar hides exactly once per
     * finished request.
     */
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean first) {
        ProgressBar bar = AvatarView.access$getProgressBar(avatarView);
        Intrinsics.checkExpressionValueIsNotNull(bar, "progressBar");
        bar.setVisibility(View.GONE);
        return false;
    }
}

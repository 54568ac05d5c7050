/*
 * Glide request listener that hides the avatar's progress bar when a load ends, whether it failed
 * or produced a drawable. AvatarView makes one for each load request. Both callbacks return false,
 * so Glide still puts the result or the error drawable into the target itself.
 */
package com.drabenex.preguntados.classic.tournament.presentation.avatar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarView$c implements RequestListener<Drawable> {
    final AvatarView avatarView;

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        ProgressBar progressBar = AvatarView.progressBarOf(this.avatarView);
        // Throws if the lazy lookup found no progress_bar view, before the visibility is changed.
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ProgressBar progressBar = AvatarView.progressBarOf(this.avatarView);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        progressBar.setVisibility(View.GONE);
        return false;
    }

    AvatarView$c(AvatarView viewAvatar) {
        this.avatarView = viewAvatar;
    }
}

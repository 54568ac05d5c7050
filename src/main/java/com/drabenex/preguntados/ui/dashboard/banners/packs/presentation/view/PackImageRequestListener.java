package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the pack dialog's loading view once its image has loaded or failed. Returning false lets
 * Glide go on with its default handling of the target.
 */
class PackImageRequestListener implements RequestListener<Drawable> {

    private final PacksDialogFragment fragment;

    PackImageRequestListener(PacksDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        hideLoading();
        return false;
    }

    private void hideLoading() {
        if (fragment.isActive() && fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}

/*
 * Glide view target for one category summary: once the image loads, it is shown in the item's
 * category image view, and a failed load is reported back to the item with that summary.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class ImageTargetCallback extends CustomViewTarget<ImageView, Drawable> {
    final SpecialCategoryButtonItem item;

    final CategorySummary summary;

    ImageTargetCallback(final SpecialCategoryButtonItem item, final CategorySummary summary, ImageView view) {
        super(view);
        this.item = item;
        this.summary = summary;
    }

    /**
     * Required by CustomViewTarget; clearing the request leaves the image view as it is.
     */
    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The error drawable is ignored, so the view keeps its current image.
        this.item.trackImageError(this.summary);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // A null resource throws here, before the view is touched.
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        this.item.getCategoryImageView().setImageDrawable(resource);
    }
}

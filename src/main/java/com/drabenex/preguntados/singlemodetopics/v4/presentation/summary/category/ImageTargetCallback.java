package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;

import d.d.a.u.l.CustomViewTarget;
import d.d.a.u.m.Transition;

import g.f0.d.Intrinsics;

/**
 * Glide target for the special category icon. Success sets the image on the item, and failure is
 * reported to the item for tracking.
 */
public final class ImageTargetCallback extends CustomViewTarget<ImageView, Drawable> {
    final SpecialCategoryButtonItem item;

    final CategorySummary summary;

    ImageTargetCallback(final SpecialCategoryButtonItem item, final CategorySummary summary, ImageView view) {
        super(view);
        this.item = item;
        this.summary = summary;
    }

    @Override
    protected void a(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Glide has already shown the error drawable. This call only records the channel id and
        // URL of the failed load.
        this.item.trackImageError(this.summary);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Intrinsics.b(resource, "resource");
        // Sets the image on the item's category image view, the same view this target was
        // constructed with.
        this.item.getCategoryImageView().setImageDrawable(resource);
    }
}

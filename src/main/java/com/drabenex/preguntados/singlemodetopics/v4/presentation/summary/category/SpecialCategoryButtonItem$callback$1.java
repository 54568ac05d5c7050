/*
 * Glide target bound to a special category's image view. A loaded drawable is placed in the
 * button's category image view, and a failed load is reported through the owning item, tagged with
 * the summary the load was started for.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;

public final class SpecialCategoryButtonItem$callback$1 extends CustomViewTarget<ImageView, Drawable> {
    final SpecialCategoryButtonItem item;
    final CategorySummary summary;

    SpecialCategoryButtonItem$callback$1(SpecialCategoryButtonItem item, CategorySummary summary, ImageView view) {
        super(view);
        this.item = item;
        this.summary = summary;
    }

    /**
     * Nothing is done when Glide clears the request, so the view keeps whatever drawable it last
     * showed.
     */
    @Override
    protected void onResourceCleared(Drawable drawable) {
    }

    // Reports the failed icon download to analytics.
    @Override
    public void onLoadFailed(Drawable drawable) {
        item.trackImageError(summary);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        item.getCategoryImageView().setImageDrawable(resource);
    }
}

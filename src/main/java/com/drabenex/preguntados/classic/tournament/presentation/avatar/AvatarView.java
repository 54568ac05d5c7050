/*
 * Custom FrameLayout that shows a round avatar picture with a spinner while the picture loads. The
 * constructor inflates its layout into itself and sets up lazy lookups of the image and the
 * progress bar. Each load method makes the spinner visible and starts a Glide request into the
 * image view, with a placeholder and an error drawable chosen from the frame. It attaches an
 * AvatarView$c listener that hides the spinner when the request finishes. Child views are looked
 * up only on first use, which comes after inflation.
 */
package com.drabenex.preguntados.classic.tournament.presentation.avatar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.preguntados.classic.tournament.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AvatarView extends FrameLayout {

    /**
     * Property metadata for the two lazily found views: index 0 is the image view and index 1 is
     * the progress bar.
     */
    static final KProperty[] $$delegatedProperties = {
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AvatarView.class), "circleImageView", "getCircleImageView()Landroid/widget/ImageView;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AvatarView.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;"))};
    private final Lazy progressBarLazy;
    private final Lazy circleImageLazy;
    private final AvatarFrames avatarFrames;

    public AvatarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The Lazy objects are created before inflation but evaluated only later, so findViewById
        // runs once the layout's views are children of this view.
        this.circleImageLazy = LazyKt.lazy((Function0) new AvatarView$a(this));
        this.progressBarLazy = LazyKt.lazy((Function0) new AvatarView$b(this));
        this.avatarFrames = new AvatarFrames();
        // attachToRoot true adds the layout's views as children of this FrameLayout, which is
        // where the lazy lookups search.
        LayoutInflater.from(context).inflate(R.layout.classic_tournament_avatar_view, this, true);
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set, bit 4 the style.
    public AvatarView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AvatarView(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style fall back, giving
        // (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and sets only the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Accessor used by the load listener to hide the progress bar.
    public static final ProgressBar progressBarOf(AvatarView view) {
        return view.getProgressBar();
    }

    /**
     * Loads a large profile picture for the id from a Facebook Graph picture URL. While it loads,
     * shop_avatar_frames is shown; if it fails, the drawable that AvatarFrames maps the frame to
     * is shown.
     */
    public final void loadFacebookAvatar(String facebookId, String frame) {
        Intrinsics.checkParameterIsNotNull(facebookId, "facebookId");
        ProgressBar progressBar = getProgressBar();
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        // The spinner is shown before the request starts because Glide may finish at once from its
        // memory cache. Showing it after into() could then leave it visible after the listener has
        // hidden it.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(getContext())
            .load("https://graph.facebook.com/" + facebookId + "/picture?type=large")
            .apply(RequestOptions.placeholderOf(R.drawable.shop_avatar_frames).error(this.avatarFrames.getDrawableResource(frame)))
            .listener(progressListener())
            .into(getCircleImageView());
    }

    /**
     * Each load gets a new listener bound to this view.
     */
    private final RequestListener<Drawable> progressListener() {
        return new AvatarView$c(this);
    }

    /**
     * Loads the frame's drawable resource instead of a remote picture. The same resource serves as
     * the error fallback.
     */
    public final void loadAvatar(String frame) {
        ProgressBar progressBar = getProgressBar();
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(getContext())
            .load(Integer.valueOf(this.avatarFrames.getDrawableResource(frame)))
            .apply(RequestOptions.placeholderOf(R.drawable.shop_avatar_frames).error(this.avatarFrames.getDrawableResource(frame)))
            .listener(progressListener())
            .into(getCircleImageView());
    }

    /**
     * The first call evaluates the Lazy; later calls return the view it stored.
     */
    private final ImageView getCircleImageView() {
        Lazy lazy = this.circleImageLazy;
        KProperty property = $$delegatedProperties[0];
        return (ImageView) lazy.getValue();
    }

    private final ProgressBar getProgressBar() {
        Lazy lazy = this.progressBarLazy;
        KProperty property = $$delegatedProperties[1];
        return (ProgressBar) lazy.getValue();
    }
}

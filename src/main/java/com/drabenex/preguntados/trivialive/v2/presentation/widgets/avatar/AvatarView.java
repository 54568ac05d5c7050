/*
 * Custom FrameLayout that shows a circular avatar with a progress bar over it while Glide loads
 * the image. The constructor inflates the avatar layout into this view, and the image and progress
 * views are found lazily on first use, after inflation. Each load call shows the bar and starts a
 * Glide request into the image view. It attaches a fresh listener that hides the bar when the
 * request ends. The frame mapper turns a frame name into a drawable resource used as the error
 * fallback.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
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


public final class AvatarView extends FrameLayout {
    /**
     * Resolved only on first access, so the lookup runs after the constructor has inflated the
     * layout.
     */
    private final Lazy circleImageView$delegate = LazyKt.lazy(new AvatarView$circleImageView$2(this));
    private final AvatarFrameMapper frameMapper = new AvatarFrameMapper();
    private final Lazy progressBar$delegate = LazyKt.lazy(new AvatarView$progressBar$2(this));

    /**
     * Property descriptors for the two lazy delegates: index 0 is the image view, index 1 the
     * progress bar.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AvatarView.class), "circleImageView", "getCircleImageView()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AvatarView.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;"))
    };

    public AvatarView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set defaults to null and the style to 0.
        this(context, null, 0, 6, null);
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attribute set is kept and only the style defaults
        // to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public AvatarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // attachToRoot is true, so the inflated children become direct children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(com.drabenex.preguntados.trivialive.R.layout.trivia_live_v2_avatar_view, this, true);
    }

    // Falls back to the default attribute set and style for every argument flagged in the mask.
    public AvatarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Gives the load listener access to the private progress bar.
    public static final ProgressBar access$getProgressBar(AvatarView view) {
        return view.getProgressBar();
    }

    private final ImageView getCircleImageView() {
        Lazy delegate = circleImageView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ImageView) delegate.getValue();
    }

    private final ProgressBar getProgressBar() {
        Lazy delegate = progressBar$delegate;
        KProperty property = $$delegatedProperties[1];
        return (ProgressBar) delegate.getValue();
    }

    private final RequestListener<Drawable> avatarLoadListener() {
        // A new listener for each request, holding this view so it can hide the progress bar.
        return new AvatarView$avatarLoadListener$1(this);
    }

    public final void loadFacebookAvatar(String facebookId, String frame) {
        Intrinsics.checkParameterIsNotNull(facebookId, "facebookId");
        ProgressBar progressBar = getProgressBar();
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        // The listener hides the bar again when the request succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);
        // The picture URL is built from the Facebook id. The shop frames drawable is the
        // placeholder while it loads, and the drawable mapped from frame is shown if the request
        // fails.
        Glide.with(getContext()).load("https://graph.facebook.com/" + facebookId + "/picture?type=large").apply(RequestOptions.placeholderOf(com.drabenex.preguntados.trivialive.R.drawable.shop_avatar_frames).error(this.frameMapper.mapToDrawable(frame))).listener(avatarLoadListener()).into(getCircleImageView());
    }

    public final void loadAvatarFrame(String frame) {
        ProgressBar progressBar = getProgressBar();
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        progressBar.setVisibility(View.VISIBLE);
        // The mapped resource id is both the image loaded and the error fallback, so a failed load
        // still shows the same frame.
        Glide.with(getContext()).load(Integer.valueOf(this.frameMapper.mapToDrawable(frame))).apply(RequestOptions.placeholderOf(com.drabenex.preguntados.trivialive.R.drawable.shop_avatar_frames).error(this.frameMapper.mapToDrawable(frame))).listener(avatarLoadListener()).into(getCircleImageView());
    }
}

/*
 * Shows a circular user avatar with a progress spinner while the image loads. showAvatar loads the
 * Facebook Graph profile picture when it gets a non-empty id, and otherwise loads a built-in
 * avatar that UserRandomImageProvider picks from the user name. Both paths go through Glide with a
 * shared placeholder, fall back to that name's avatar on error and hide the spinner through a
 * listener. showRandom instead cancels any pending load and shows a fixed drawable. The border and
 * greyscale settings act directly on the inner CircleImageView.
 */
package com.drabenex.preguntados.widgets.avatar;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.preguntados.widgets.R;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AvatarView extends FrameLayout {
    /**
     * These lookups run after the layout is inflated in the constructor and return whatever
     * findViewById gives, without a null check.
     */
    private final Lazy circleImageView$delegate;
    private final Lazy progressBar$delegate;
    private final UserRandomImageProvider userRandomImageProvider;

    public AvatarView(Context context) {
        // Mask 6 sets bits 2 and 4, so the bridge constructor uses null attributes and a zero
        // default style.
        this(context, null, 0, 6, null);
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public AvatarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.userRandomImageProvider = new UserRandomImageProvider();
        this.circleImageView$delegate = LazyKt.lazy(new CircleImageViewFinder());
        this.progressBar$delegate = LazyKt.lazy(new ProgressBarFinder());
        LayoutInflater.from(context).inflate(R.layout.widget_view_avatar, this, true);
    }

    /**
     * Bit 2 of the mask replaces the attribute set with null and bit 4 replaces the style with 0;
     * the two-argument constructor passes 4, so its attribute set is kept.
     */
    public AvatarView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    private final RequestListener<Drawable> createImageLoadListener() {
        // Hides the progress bar once loading ends, whatever the outcome
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ProgressBar progressBar = getProgressBar();
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                ProgressBar progressBar = getProgressBar();
                progressBar.setVisibility(View.GONE);
                return false;
            }
        };
    }

    private final void loadFacebookPicture(String facebookId, String userName) {
        ProgressBar progressBar = getProgressBar();
        progressBar.setVisibility(View.VISIBLE);
        // The error drawable is the same avatar that loadRandomPicture would choose for this name,
        // so a failed download looks like the case with no id.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load("https://graph.facebook.com/" + facebookId + "/picture?type=large").placeholder(R.drawable.shop_avatar_frames).error(this.userRandomImageProvider.randomImageForUser(userName));
        requestBuilder.listener(createImageLoadListener()).into(getCircleImageView());
    }

    private final void loadRandomPicture(String userName) {
        ProgressBar progressBar = getProgressBar();
        progressBar.setVisibility(View.VISIBLE);
        // The drawable resource id is passed as a boxed Integer so Glide loads it as a resource;
        // the error fallback is that same id.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(Integer.valueOf(this.userRandomImageProvider.randomImageForUser(userName))).placeholder(R.drawable.shop_avatar_frames).error(this.userRandomImageProvider.randomImageForUser(userName));
        requestBuilder.listener(createImageLoadListener()).into(getCircleImageView());
    }

    public final void convertImageToGreyScale() {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all color; the filter is set on the view, so it also applies to
        // images loaded later.
        colorMatrix.setSaturation(0.0f);
        CircleImageView circleImageView = getCircleImageView();
        circleImageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    private final CircleImageView getCircleImageView() {
        return (CircleImageView) this.circleImageView$delegate.getValue();
    }

    private final ProgressBar getProgressBar() {
        return (ProgressBar) this.progressBar$delegate.getValue();
    }

    public final void setBorderColor(@ColorInt int color) {
        CircleImageView circleImageView = getCircleImageView();
        circleImageView.setBorderColor(color);
    }

    public final void setBorderWidth(int width) {
        CircleImageView circleImageView = getCircleImageView();
        circleImageView.setBorderWidth(width);
    }

    public final void showAvatar(String facebookId, String userName) {
        // A null or empty id takes the random path; for example, an id of "" calls
        // loadRandomPicture with the same name.
        if (!(facebookId == null || facebookId.length() == 0)) {
            loadFacebookPicture(facebookId, userName);
        } else {
            loadRandomPicture(userName);
        }
    }

    public final void showRandom() {
        ProgressBar progressBar = getProgressBar();
        progressBar.setVisibility(View.GONE);
        CircleImageView circleImageView = getCircleImageView();
        // Clearing cancels any load still in flight, so a late result cannot replace the fixed
        // drawable set next.
        Glide.with(getContext()).clear(circleImageView);
        circleImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dashboard_random));
    }

    private final class CircleImageViewFinder implements Function0<CircleImageView> {
        @Override
        public CircleImageView invoke() {
            return (CircleImageView) findViewById(R.id.circle_image_view);
        }
    }

    private final class ProgressBarFinder implements Function0<ProgressBar> {
        @Override
        public ProgressBar invoke() {
            return (ProgressBar) findViewById(R.id.progress_bar);
        }
    }
}
